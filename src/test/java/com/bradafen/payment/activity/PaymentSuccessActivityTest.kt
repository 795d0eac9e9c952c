package com.bradafen.payment.activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.payment.R
import com.bradafen.user.activity.OrderActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Orders
import server.StandInServer

/** The pay-success screen opened by its route for an order the logged-in user has paid. */
@RunWith(RobolectricTestRunner::class)
class PaymentSuccessActivityTest {
    @After fun tearDown() = stopKoin()

    /** Logged in, the success screen of a paid order once its feed shows. */
    private fun successScreen(): Activity {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val server = AppTestHelper.server!!
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val lines = JsonParser.parseString("""[{"spuId":"1001","skuId":"10011","quantity":1,"merchant":{"id":1,"name":"裕福自营"}}]""") as JsonArray
        val order = Orders.create(StandInServer.Call(server, JsonObject()), user, lines, null)
        // The order is put straight into TO_SEND, as it would be after a completed payment.
        Orders.setState(order, Orders.TO_SEND)
        ARouter.getInstance().build("/pay/paySuccess").withString("orderNo", order["mainOrderSn"].asString).navigation(host)
        val success = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        // A product name from the feed shows that its first page has loaded.
        AppTestHelper.waitUntil { "坚果礼盒" in AppTestHelper.texts(success.window.decorView) }
        return success
    }

    @Test fun showsSuccessTheFeedAndLeadsToTheOrders() {
        val success = successScreen()
        val texts = AppTestHelper.texts(success.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("支付成功", "查看订单", "返回首页")))
        success.findViewById<View>(R.id.payment_success_order_tv).performClick()
        AppTestHelper.waitUntil { success.isFinishing }
        val started = AppTestHelper.startedBy(success)!!
        assertEquals(OrderActivity::class.java.name, started.component!!.className)
        // View orders opens OrderActivity on orderStatus 0 and finishes the success screen.
        assertEquals(0, started.getIntExtra("orderStatus", -1))
    }

    @Test fun failedLoadMoreEndsAndStepsThePageBack() {
        val success = successScreen()
        val server = AppTestHelper.server!!
        // The feed fails; the pages asked for are kept.
        val mallApi = Class.forName("server.MallApi")
        val pages = mutableListOf<Int>()
        // Replaces the feed route on the shared server; each call records the page it was asked
        // for and then fails.
        server.route("/goods-api/recommend/page/v2", StandInServer.MALL) { c ->
            pages += c.integer("page", 0)
            throw StandInServer.ApiException("500", "系统繁忙")
        }
        try {
            val refresh = success.findViewById<SmartRefreshLayout>(R.id.payment_success_refreshlayout)
            refresh.autoLoadMore()
            // The footer is finished and the page steps back, so the next load-more asks for page 2 again.
            AppTestHelper.waitUntil { pages.size == 1 && !refresh.isLoading }
            // Page 2 is the one asked for, because page 1 came with the screen.
            assertEquals(listOf(2), pages)
            // mPage is read by reflection: after the failure it is back at 1, so the next
            // load-more raises it to 2 again instead of skipping to 3.
            assertEquals(1, success.javaClass.getDeclaredField("mPage").apply { isAccessible = true }.get(success))
        } finally {
            // Re-registers the mall routes so the other tests of this class get the real feed
            // back.
            mallApi.getDeclaredMethod("register", StandInServer::class.java).apply { isAccessible = true }.invoke(null, server)
        }
    }

    @Test fun twoQuickTapsOnViewOrderOpenOneOrderList() {
        val success = successScreen()
        success.findViewById<View>(R.id.payment_success_order_tv).performClick()
        success.findViewById<View>(R.id.payment_success_order_tv).performClick()
        AppTestHelper.waitUntil { success.isFinishing }
        Thread.sleep(500) // the second tap's answer
        AppTestHelper.idle()
        // One OrderActivity start is expected, and the second startedBy read finding nothing shows
        // the second tap started no other screen.
        assertEquals(OrderActivity::class.java.name, AppTestHelper.startedBy(success)!!.component!!.className)
        assertEquals(null, AppTestHelper.startedBy(success))
    }
}
