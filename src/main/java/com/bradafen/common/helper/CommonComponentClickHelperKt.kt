/*
 * Turns a clicked component's TargetAction into navigation or an in-app action, then records the
 * click for analytics. CommonComponentClickHelper.homeComponentClick is the entry point. It drops
 * null actions, sends users to login when the action needs it, and otherwise calls handleJumpType.
 * handleJumpType switches on action.type and reads action.value as a number, a plain string or a
 * JSON object, depending on the type. It starts the target and then reports a source and
 * description through AnalyseUtil.componentClick. Any exception from parsing or navigation is
 * caught and printed, and the analytics call is then skipped.
 */
@file:JvmName("CommonComponentClickHelperKt")

package com.bradafen.common.helper

import android.content.Intent
import android.net.Uri
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.model.ActionType
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.getActionNameByType
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.CardCreatorUtils
import com.bradafen.common.utils.UserManager
import com.bratenix.card.sdk.CardConfig
import org.json.JSONObject

/**
 * safeSource starts as source and safeDes as defaultDes. Each branch may overwrite them, and their
 * final values are what the analytics call receives.
 */
private fun handleJumpType(action: TargetAction, source: String = "", defaultDes: String = "") {
    try {
        var safeSource = source
        var safeDes = defaultDes
        when (action.type) {
            ActionType.H5.value -> {
                // The H5 branch sets no description, so the caller's defaultDes is reported.
                RouterActivityStart.startForScheme(action.value)
            }

            ActionType.SEARCH.value -> {
                safeDes = ActionType.SEARCH.des
                RouterActivityStart.startSearchActivity()
            }

            ActionType.GOODS_DETAIL.value -> {
                safeDes = "商品点击-" + action.value
                // toLong throws NumberFormatException for a value such as "abc". The catch below
                // absorbs it, so no screen opens and no click is recorded.
                RouterActivityStart.startGoodsDetailActivity(action.value.toLong())
            }

            ActionType.TOPIC.value -> {
                safeDes = "专题点击-" + action.value
                RouterActivityStart.startTopicActivity(action.value.toLong())
            }

            ActionType.MOBILE_CHARGE.value -> {
                safeDes = ActionType.MOBILE_CHARGE.des
                RouterActivityStart.startPhoneRechargeActivity()
            }

            ActionType.SHOP.value -> {
                safeDes = ActionType.SHOP.des
                RouterActivityStart.startShopActivity(action.value.toLong(), "", "")
            }

            ActionType.DIGITAL_FU_CARD.value -> {
                safeDes = ActionType.DIGITAL_FU_CARD.des
                RouterActivityStart.startSingleCardActivity()
            }

            ActionType.CARD_BAG.value -> {
                // CARD_BAG opens nothing. Its only effect is the analytics call, made with the
                // caller's source and defaultDes.
                safeSource = source
            }

            ActionType.QUICK_ADD_CARD.value -> {
                safeDes = ActionType.QUICK_ADD_CARD.des
                RouterActivityStart.startQuickAddSingleCardActivity(action.value)
            }

            ActionType.CUSTOMER_SERVICE.value -> {
                safeDes = ActionType.CUSTOMER_SERVICE.des
                RouterActivityStart.startCustomerService()
            }

            ActionType.ADD_ADDRESS_MANAGER.value -> {
                safeDes = ActionType.ADD_ADDRESS_MANAGER.des
                RouterActivityStart.startAddressManagerActivity(0)
            }

            ActionType.SUB_ORDER_DETAIL.value -> {
                safeDes = ActionType.SUB_ORDER_DETAIL.des
                RouterActivityStart.startSubOrderDetail(action.value)
            }

            ActionType.MAIN_ORDER_DETAIL.value -> {
                safeDes = ActionType.MAIN_ORDER_DETAIL.des
                RouterActivityStart.startUserMainOrderActivity(action.value)
            }

            ActionType.ORDER_LIST.value -> {
                safeDes = ActionType.ORDER_LIST.des
                // Here value must be an integer string, for example "2" gives 2. Anything else
                // throws into the catch.
                RouterActivityStart.startOrderActivity(action.value.toInt())
            }

            ActionType.REFUND_DETAIL.value -> {
                safeDes = ActionType.REFUND_DETAIL.des
                RouterActivityStart.startRefundDetail(action.value)
            }

            ActionType.REFUND_LIST.value -> {
                safeDes = ActionType.REFUND_LIST.des
                RouterActivityStart.startRefundList()
            }

            ActionType.DELIVER.value -> {
                safeDes = ActionType.DELIVER.des
                RouterActivityStart.startOrderDeliver(action.value)
            }

            ActionType.HOME_PREVIEW.value -> {
                safeDes = ActionType.HOME_PREVIEW.des
                val jsonValue = action.value
                // optInt gives 0 for a missing key, so {"previewId":5} yields previewId 5 and
                // popId 0. A value that is not a JSON object makes the constructor throw
                // JSONException.
                val previewId = JSONObject(jsonValue).optInt("previewId")
                val popId = JSONObject(jsonValue).optInt("popId")
                RouterActivityStart.startHomePreview(previewId, popId)
            }

            ActionType.CATEGORY_RESULT_PAGE.value -> {
                safeDes = ActionType.CATEGORY_RESULT_PAGE.des
                RouterActivityStart.startCategoryListActivity(action.value)
            }

            ActionType.OPEN_APPLET.value -> {
                safeDes = ActionType.OPEN_APPLET.des
                val jsonValue = action.value
                val appId = JSONObject(jsonValue).optString("appId")
                val path = JSONObject(jsonValue).optString("path")
                // Missing keys come back as empty strings from optString, and the mini-program
                // type is fixed at 0 in this branch.
                AppUtils.openWeChatApplet(appId, path, 0)
            }

            ActionType.H5_TO_HOME_PAGE.value -> {
                safeDes = ActionType.H5_TO_HOME_PAGE.des
                val path = action.value
                RouterActivityStart.startMainActivity(path)
            }

            ActionType.H5_TO_SYSTEM_WEB.value -> {//调用系统浏览器
                safeDes = ActionType.H5_TO_SYSTEM_WEB.des
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val url = Uri.parse(action.value)
                intent.data = url
                // NEW_TASK is required because the intent is started from the application context,
                // not from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                // If no app can handle the URL, startActivity throws. The catch then prints it and
                // analytics is skipped.
                BaseApplication.context.startActivity(intent)
            }

            ActionType.H5_TO_APPLET.value -> {//打开微信小程序
                safeDes = ActionType.H5_TO_APPLET.des
                val jsonValue = action.value
                val userName = JSONObject(jsonValue).optString("userName")
                val path = JSONObject(jsonValue).optString("path")
                val miniProgramType = JSONObject(jsonValue).optInt("miniProgramType")

                AppUtils.openWeChatApplet(userName, path, miniProgramType)
            }

            ActionType.PAY_CASHIER.value -> {//支付收银台
                safeDes = ActionType.PAY_CASHIER.des
                val orderNo = JSONObject(action.value).optString("orderNo")
                RouterActivityStart.startPaymentActivity(orderNo)
            }

            ActionType.H5_TO_CREATE_ORDER.value -> {//跳转下单页面
                safeDes = ActionType.H5_TO_CREATE_ORDER.des
                val jsonValue = action.value
                val rechargeAccount = JSONObject(jsonValue).optString("rechargeAccount")
                val num = JSONObject(jsonValue).optInt("num")
                val skuId = JSONObject(jsonValue).optLong("skuId")
                val spuId = JSONObject(jsonValue).optLong("spuId")
                val orderType = JSONObject(jsonValue).optInt("type")
                val addFrom = JSONObject(jsonValue).optString("addFrom")
                // A create-order link always describes exactly one SKU, built from the JSON
                // fields.
                val skuList = ArrayList<OrderSkuBO>()
                skuList.add(OrderSkuBO().apply {
                    this.num = num
                    this.skuId = skuId
                    this.spuId = spuId
                    this.addFrom = addFrom
                })
                // The JSON "type" is passed as count, and shopId is fixed at 1.
                RouterActivityStart.startConfirmOrder(
                    shopId = 1,
                    skuList = skuList,
                    count = orderType,
                    rechargePhone = rechargeAccount,
                )
            }

            ActionType.FUKA_MERCHANT.value -> {
                safeSource = "福卡"
                safeDes = getActionNameByType(action.type)
                // No screen is opened in this branch. Its only effect is an empty sticky post on
                // the fuka_merchant channel, for whatever observes it.
                EventBus.with<String>("fuka_merchant").postStickyData("")
            }

            // All of these card types share one path. The type itself is passed to openCardSdk,
            // and the analytics description comes from getActionNameByType with a fixed card
            // source.
            ActionType.FUKA_SCAN.value,
            ActionType.FUKA_QR_CODE.value,
            ActionType.FUKA_CARD_MANAGER.value,
            ActionType.FUKA_CREDIT_SDK.value,
            ActionType.FUKA_BUY_ENTITY_CARD.value,
            ActionType.FUKA_BUY_VIRTUAL_CARD.value,
            ActionType.FUKA_FUKA_PLACE.value,
            ActionType.FUKA_ALL_ORDER.value,
            ActionType.FUKA_GIFT_RECORD.value,
            ActionType.FUKA_GIFT_LIST.value -> {
                safeSource = "福卡"
                safeDes = getActionNameByType(action.type)
                // open the card SDK directly when logged in, otherwise log in first
                if (CardConfig.getInstance().loginState) {
                    CardCreatorUtils.cardCreator.openCardSdk(action.type)
                } else {
                    // The session id is null when there is no user info. The SDK opens only inside
                    // autoLogin's callback, so analytics is recorded before the SDK actually
                    // opens.
                    CardCreatorUtils.cardCreator.sessionId(UserManager.sUserInfo?.sessionId)
                    CardCreatorUtils.cardCreator.autoLogin {
                        CardCreatorUtils.cardCreator.openCardSdk(action.type)
                    }
                }
            }

            ActionType.H5_TO_SCAN.value -> {//扫一扫
                safeDes = ActionType.H5_TO_SCAN.des
                RouterActivityStart.startScanActivity()
            }

            else -> {
                // Unknown types show a fixed toast and still reach the analytics call with the
                // caller's source and defaultDes.
                ToastUtil.show("建设中,敬请期待")
            }
        }
        // Runs after every branch that completes without throwing, including the fallback toast.
        AnalyseUtil.componentClick(safeSource, safeDes)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 组件点击分发：需要登录且未登录时先去登录，否则按 TargetAction.type 跳转
 */
object CommonComponentClickHelper {
    /**
     * A null action returns silently. When login is required and missing, login is started from
     * the current activity (nothing happens if there is none), and this call returns without
     * dispatching the action.
     */
    fun homeComponentClick(action: TargetAction?, source: String = "", defaultDes: String = "") {
        action ?: return
        if (action.needLogin && !UserManager.isLogin()) {
            ActivityStackManager.currentActivity?.let { UserManager.toLogin(it) }
            return
        }
        handleJumpType(action, source, defaultDes)
    }
}
