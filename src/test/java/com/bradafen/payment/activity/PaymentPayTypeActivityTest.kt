package com.bradafen.payment.activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.payment.R
import com.bratenix.paysdk.PaySdkConfig
import com.bratenix.paysdk.act.PayInitActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Orders
import server.PayApi
import server.StandInServer

/** The cashier opened by its route for an order the logged-in user made. */
@RunWith(RobolectricTestRunner::class)
class PaymentPayTypeActivityTest {
    @After fun tearDown() = stopKoin()

    /**
     * Set by openCashier, so it is only usable after that helper has run.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<PaymentPayTypeActivity>

    /** Logs in, stores an unpaid order of one 99.00 sku and opens /pay/payAll for it. */
    private fun openCashier(orderTime: Long? = null): Pair<Activity, String> {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val server = AppTestHelper.server!!
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val lines = JsonParser.parseString("""[{"spuId":"1001","skuId":"10011","quantity":1,"merchant":{"id":1,"name":"裕福自营","mobile":"4000000000"}}]""") as JsonArray
        // The order goes into the server's data directly, with no cart or confirm screen involved;
        // the single line asks for one unit of the seeded sku.
        val order = Orders.create(StandInServer.Call(server, JsonObject()), user, lines, null)
        // A given orderTime replaces the order's creation time, so the pay countdown can start
        // nearly spent.
        orderTime?.let { order.addProperty("orderTime", it) }
        val orderNo = order["mainOrderSn"].asString
        ARouter.getInstance().build("/pay/payAll").withString("orderNo", orderNo).navigation(host)
        // The cashier is built from the intent the router recorded on the host, so it receives the
        // orderNo extra exactly as navigation set it.
        controller = Robolectric.buildActivity(PaymentPayTypeActivity::class.java, AppTestHelper.startedBy(host)!!).setup()
        val cashier = controller.get()
        // The button label only appears once the order and channel answers have come back from the
        // server.
        AppTestHelper.waitUntil { AppTestHelper.texts(cashier.window.decorView).any { "裕福支付" in it } }
        return cashier to orderNo
    }

    @Test fun cardWalletHandsTheOrderToThePayPart() {
        val (cashier, orderNo) = openCashier()
        val texts = AppTestHelper.texts(cashier.window.decorView)
        // The pay button label joins the selected channel and the amount, so its text shows which
        // channel is chosen before any tap.
        assertTrue(texts.toString(), "¥99.00" in texts && "微信支付" in texts && "裕福支付 ¥99.00" in texts)
        cashier.findViewById<View>(R.id.payment_pay_btn).performClick()
        // The pay SDK config gets its init bean only after the server has created the payment.
        AppTestHelper.waitUntil { PaySdkConfig.getInstance().payInitBean != null }
        val payment = PayApi.paymentsOf(AppTestHelper.server, orderNo).single()
        // One payment exists for the order, recorded with channel code 4 for the channel selected
        // on opening.
        assertEquals(4, payment["payChannelCode"].asInt)
        val started = AppTestHelper.startedBy(cashier)!!
        assertEquals(PayInitActivity::class.java.name, started.component!!.className)
        val bean = PaySdkConfig.getInstance().payInitBean
        // The SDK order number is the server's payOrderNo with PRE in front, so a payOrderNo of X
        // reaches the bean as PREX.
        assertEquals(listOf("MER0001", "PRE" + payment["payOrderNo"].asString), listOf(bean.merNo, bean.orderNo))
    }

    @Test fun theScreenClosesWhenThePayTimeRunsOut() {
        // The order looks created PAY_MILLIS minus 5 seconds ago, which leaves 5 seconds to pay;
        // idling 6 seconds then runs past the limit.
        val (cashier, _) = openCashier(orderTime = System.currentTimeMillis() - PayApi.PAY_MILLIS + 5_000)
        assertTrue(!cashier.isFinishing)
        AppTestHelper.idle(6_000)
        assertTrue(cashier.isFinishing)
    }

    @Test fun weChatWithoutTheWeChatAppSaysSo() {
        val (cashier, orderNo) = openCashier()
        val list = cashier.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pay_channel_list)
        // Position 1 is the second channel row, and selecting it changes the button label checked
        // on the next line.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(AppTestHelper.texts(cashier.window.decorView).contains("微信支付 ¥99.00"))
        cashier.findViewById<View>(R.id.payment_pay_btn).performClick()
        AppTestHelper.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "您未安装微信" }
        // The payment is still created on the server with channel code 1, even though the pay step
        // ends at the toast.
        assertEquals(1, PayApi.paymentsOf(AppTestHelper.server, orderNo).single()["payChannelCode"].asInt)
    }

    @Test fun theCardWalletsWebPageIsCheckedOnReturn() {
        // With fuCardSdk set to 0 in the server data, the pay button is expected to start
        // WebActivity rather than PayInitActivity.
        AppTestHelper.useServer().also { AppTestHelper.server!!.data.addProperty("fuCardSdk", 0) }
        val (cashier, orderNo) = openCashier()
        cashier.findViewById<View>(R.id.payment_pay_btn).performClick()
        AppTestHelper.waitUntil { org.robolectric.Shadows.shadowOf(cashier).peekNextStartedActivity() != null }
        val web = AppTestHelper.startedBy(cashier)!!
        assertEquals(com.bradafen.common.webview.WebActivity::class.java.name, web.component!!.className)
        val payOrderNo = PayApi.paymentsOf(AppTestHelper.server, orderNo).single()["payOrderNo"].asString
        // the page's 确认支付 link, as the web page follows it
        java.net.URL(AppTestHelper.server!!.baseUrl() + "/pay-api/pay/h5/pay?payOrderNo=" + payOrderNo).readBytes()
        // Pausing and resuming plays the user's return from the web page; the cashier must then
        // see the paid payment, finish, and open the success screen for the same order.
        controller.pause().resume()
        AppTestHelper.waitUntil { cashier.isFinishing }
        val success = AppTestHelper.startedBy(cashier)!!
        assertEquals(listOf(PaymentSuccessActivity::class.java.name, orderNo), listOf(success.component!!.className, success.getStringExtra("orderNo")))
        // The server has moved the order itself to TO_SEND once its payment was confirmed.
        assertEquals(Orders.TO_SEND, Orders.find(AppTestHelper.server, orderNo)["orderStatus"].asInt)
    }
}
