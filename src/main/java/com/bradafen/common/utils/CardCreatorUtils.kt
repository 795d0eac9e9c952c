/*
 * Connects the mall's login session to the card SDK and opens the SDK's pages. sessionId() stores
 * the session and calls fill(), which copies the mall user, the device id and the two address
 * fields into CardConfig and CreditCardConfig. autoLogin() then marks the SDK as logged in and
 * asks the wallet for the user's status. openCardSdk() and openMerchant() look up a type code in a
 * fixed table of activity class names, refill both configs and start that activity, so a change to
 * either address field reaches the SDK on the next open.
 */
package com.bradafen.common.utils

import android.content.Intent
import android.os.Bundle
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.base.utils.DeviceIdUtil
import com.bratenix.card.sdk.CardConfig
import com.bratenix.paltform.credit.sdk.CreditCardConfig
import com.bratenix.core.http.RxHttpManager
import com.bratenix.core.http.model.WalletReqBean
import com.bratenix.core.http.observer.ParserObserver
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 卡 SDK 入口：用商城会话登录卡 SDK，按 ActionType 打开卡 SDK 页面
 */
object CardCreatorUtils {
    /** 钱包接口地址（卡 SDK 的 requestUrl）：启动命令和测试改为替身服务地址 */
    @JvmField
    var requestUrl = "https://wallet.example"

    /** 静态资源地址（卡 SDK 的 staticUrl：图片上传等） */
    @JvmField
    var staticUrl = "https://static.example"

    val cardCreator = CardCreator()

    class CardCreator {
        // Maps a type code to an activity class name. Entries in the first map get the card SDK
        // package prefix, so 93 becomes com.bratenix.card.sdk.act.scan.CardScanAct. The 97 entry
        // is added after the prefixing, so it keeps its own full name.
        private val pages = mapOf(
            93 to "act.scan.CardScanAct", 94 to "act.pay.CardQrCodeAct", 95 to "act.merchant.MerchantSearchActivity",
            96 to "act.common.CardManagerAct", 98 to "act.stk.buy.CardStkMoneySelectAct", 99 to "act.dzk.buy.CardChoseCardAct",
            100 to "act.common.CardAllOrderAct", 101 to "act.common.CardFukaPlaceAct", 31 to "act.gift.CardGiftRecordActivity",
            32 to "act.gift.CardGiftListAct",
            17 to "act.merchant.MerchantBrandActivity", 19 to "act.history.CardPaymentHistoryAct", 35 to "act.scan.CardCouponAct",
            104 to "act.common.CardECodeActivity"
        ).mapValues { "com.bratenix.card.sdk." + it.value } + (97 to "com.bratenix.paltform.credit.sdk.act.CCCreditCardListActivity")

        fun sessionId(sessionId: String?) {
            CardConfig.getInstance().sessionId = sessionId
            fill()
        }

        /** 有商城会话即视为卡 SDK 已登录，随后执行 callback */
        fun autoLogin(callback: (() -> Unit)?) {
            val config = CardConfig.getInstance()
            // Only a non-empty session counts as logged in. On a null or empty session nothing
            // else runs and the callback is not called.
            config.loginState = !config.sessionId.isNullOrEmpty()
            if (config.loginState) {
                queryUserInfo()
                // Runs right after the user query is sent, not from its result.
                callback?.invoke()
            }
        }

        /** 钱包用户的实名等级、支付开通状态和客户号写入 CardConfig（卡 SDK 页面据此提示开通、轮询付款结果） */
        private fun queryUserInfo() {
            val config = CardConfig.getInstance()
            // Reads deviceId and requestUrl from CardConfig, and only fill() sets these here, so
            // sessionId() must run first.
            val json = Gson().toJson(WalletReqBean(config.deviceId, "QueryUserInfo.Req"))
            RxHttpManager.getInstance().doEncryptRequest(config.requestUrl + "/metwallet/index/json", json, 60, HashMap(),
                object : ParserObserver<JsonObject>() {
                    override fun onSuccess(model: JsonObject) {
                        // A missing or JSON-null field falls back to 0, or to null for
                        // personCustomId.
                        config.certStatus = model.get("payAuthLevel")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                        config.payStatus = model.get("openPaymentStatus")?.takeUnless { it.isJsonNull }?.asInt ?: 0
                        config.personCustomId = model.get("personCustomId")?.takeUnless { it.isJsonNull }?.asString
                    }

                    // On failure, the values from any earlier query stay in CardConfig.
                    override fun onError(code: String, message: String) {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {}
                })
        }

        fun openCardSdk(type: Int) {
            openMerchant(type, Bundle())
        }

        fun openMerchant(type: Int, bundle: Bundle) {
            // An unknown code returns here, before either config is touched.
            val className = pages[type] ?: return
            fill()
            val context = ActivityStackManager.currentActivity ?: BaseApplication.context
            val intent = Intent().setClassName(context, className).putExtras(bundle)
            // Starting an activity from the application context needs a new task, or the platform
            // rejects the start.
            if (context === BaseApplication.context) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 卡 SDK 配置取商城的登录用户（钱包用户号 yufuId）、设备号和地址设置 */
        private fun fill() {
            val config = CardConfig.getInstance()
            // Without a mall user, mobile and userId keep their previous values.
            UserManager.sUserInfo?.let {
                config.mobile = it.mobile
                config.userId = it.yufuId
            }
            config.deviceId = DeviceIdUtil.getDeviceId(BaseApplication.context)
            config.requestUrl = requestUrl
            config.staticUrl = staticUrl
            // 信用卡还款（97）用同一钱包通道和用户
            CreditCardConfig.getInstance().also {
                it.requestUrl = requestUrl
                it.userId = config.userId
                // The credit-card session comes from the mall user, not from the value that
                // sessionId() stored.
                it.sessionId = UserManager.sUserInfo?.sessionId
                it.deviceId = config.deviceId
            }
        }
    }
}
