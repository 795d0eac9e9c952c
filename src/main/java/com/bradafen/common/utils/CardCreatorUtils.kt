package com.bradafen.common.utils

import android.content.Intent
import android.os.Bundle
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.ActivityStackManager
import com.bratenix.card.sdk.CardConfig

/**
 * 卡 SDK 入口：用商城会话登录卡 SDK，按 ActionType 打开卡 SDK 页面
 */
object CardCreatorUtils {
    val cardCreator = CardCreator()

    class CardCreator {
        private val pages = mapOf(
            93 to "act.scan.CardScanAct", 94 to "act.pay.CardQrCodeAct", 95 to "act.merchant.MerchantBrandActivity",
            96 to "act.common.CardManagerAct", 98 to "act.stk.buy.CardStkMoneySelectAct", 99 to "act.dzk.buy.CardChoseCardAct",
            100 to "act.common.CardAllOrderAct", 101 to "act.common.CardFukaPlaceAct", 31 to "act.gift.CardGiftRecordActivity",
            32 to "act.gift.CardGiftListAct"
        ).mapValues { "com.bratenix.card.sdk." + it.value } + (97 to "com.bratenix.paltform.credit.sdk.act.CCCreditCardListActivity")

        fun sessionId(sessionId: String?) {
            CardConfig.getInstance().sessionId = sessionId
        }

        /** 有商城会话即视为卡 SDK 已登录，随后执行 callback */
        fun autoLogin(callback: (() -> Unit)?) {
            val config = CardConfig.getInstance()
            config.loginState = !config.sessionId.isNullOrEmpty()
            if (config.loginState) callback?.invoke()
        }

        fun openCardSdk(type: Int) {
            openMerchant(type, Bundle())
        }

        fun openMerchant(type: Int, bundle: Bundle) {
            val className = pages[type] ?: return
            val context = ActivityStackManager.currentActivity ?: BaseApplication.context
            val intent = Intent().setClassName(context, className).putExtras(bundle)
            if (context === BaseApplication.context) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
