package com.bradafen.user.activity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.user.fragment.OrderFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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

/** My orders (/user/MyOrder) after the app's SMS login, against the stand-in server's seeded orders. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    @After fun tearDown() = stopKoin()

    private fun loggedIn(): FragmentActivity {
        AppTestHelper.useServer()
        // Clears the cached user and the stored session so each test logs in from scratch.
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        return host
    }

    /** The list of the tab showing orders of [status], once its rows came. */
    private fun rows(orders: FragmentActivity, status: Int): RecyclerView {
        lateinit var list: RecyclerView
        AppTestHelper.waitUntil {
            // Tabs are found by the status their fragment holds, not by their position in the
            // pager.
            val f = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull { it.getOrderStatus() == status }
            // list is set inside also and only read after the && has passed that step; the wait
            // needs the real adapter, at least one item and at least one laid-out child, since
            // tests click children right away.
            f?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it }?.adapter is com.bradafen.user.adapter.OrderListAdapter &&
                (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0
        }
        return list
    }

    private fun openOrders(host: Activity, status: Int): FragmentActivity {
        ARouter.getInstance().build("/user/MyOrder").withInt("orderStatus", status).navigation(host)
        // The screen is started from the intent the router recorded on the host.
        return AppTestHelper.start(AppTestHelper.startedBy(host)!!) as FragmentActivity
    }

    @Test fun toReceiveTabListsThatStateAndOpensTheSubOrder() {
        val orders = openOrders(loggedIn(), 3)
        val list = rows(orders, 3)
        // The seeded data gives this tab exactly one order.
        assertEquals(1, list.adapter!!.itemCount)
        val row = AppTestHelper.texts(list.getChildAt(0))
        assertTrue(row.toString(), row.containsAll(listOf("坚果铺子", "待收货", "500g", "实付款 ¥177.00", "查看物流", "确认收货")))
        // Tapping the row opens the sub-order whose number is the main order number with -1
        // appended.
        list.getChildAt(0).performClick()
        val detail = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        assertTrue(detail is SubOrderDetailActivity)
        assertEquals("M202612100002-1", detail.intent.getStringExtra("subOrderSn"))
    }

    @Test fun oneItemsAfterSalesLeavesTheWholeOrderRefundWithEveryItem() {
        val orders = openOrders(loggedIn(), 3)
        rows(orders, 3).getChildAt(0).performClick()
        val detail = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        val goods = detail.findViewById<RecyclerView>(R.id.recyclerview_order_goods)
        AppTestHelper.waitUntil { goods.findViewById<android.view.View>(R.id.tv_apply_after_sales_service) != null }
        // After-sales for a single item leads to the screen for choosing a refund type.
        goods.findViewById<android.view.View>(R.id.tv_apply_after_sales_service).performClick()
        assertTrue(AppTestHelper.startedBy(detail)!!.component!!.className.endsWith("SelectRefundTypeActivity"))
        // The whole-order refund, once its confirm dialog is accepted, still lists every item of
        // the order, not only the one tried above.
        detail.findViewById<android.view.View>(R.id.tv_order_refund_apply).performClick()
        AppTestHelper.showingDialog()!!.findViewById<android.view.View>(R.id.tv_right).performClick()
        val bean = AppTestHelper.startedBy(detail)!!.getParcelableExtra<com.bradafen.user.model.OrderRefundBean>("orderRefundBean")!!
        assertEquals(listOf("坚果礼盒", "曲奇饼干"), bean.orderDetailResList!!.map { it.spuName })
    }

    @Test fun cancelAnUnpaidOrderWithAReason() {
        val orders = openOrders(loggedIn(), 1)
        val row = rows(orders, 1).getChildAt(0)
        row.findViewById<android.view.View>(R.id.tv_order_cancel).performClick()
        AppTestHelper.showingDialog()!!.findViewById<android.view.View>(R.id.tv_right).performClick()
        // Confirming the cancel opens a reason dialog, which is ready once its three reason
        // buttons have loaded.
        AppTestHelper.waitUntil { AppTestHelper.showingDialog()?.findViewById<android.widget.RadioGroup>(R.id.rg_reason)?.childCount == 3 }
        val dialog = AppTestHelper.showingDialog()!!
        // RadioGroup.check takes a view id, not an index, so this selects the button whose id is
        // 2, and that button must carry the reason asserted below.
        dialog.findViewById<android.widget.RadioGroup>(R.id.rg_reason).check(2)
        dialog.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        val order = server.Orders.find(AppTestHelper.server, "M202612100001")
        // The stored order is polled until its status turns CANCELLED, with the chosen reason
        // saved next to it.
        AppTestHelper.waitUntil { order.get("orderStatus").asInt == server.Orders.CANCELLED }
        assertEquals("地址填写错误", order.get("cancelReason").asString)
    }

    @Test fun refundOfASubOrderThenTheRefundListAndDetail() {
        val orders = openOrders(loggedIn(), 2)
        // The refund is asked for from the first row of the status-2 tab, behind a confirm dialog.
        rows(orders, 2).getChildAt(0).findViewById<android.view.View>(R.id.tv_order_refund_apply).performClick()
        AppTestHelper.showingDialog()!!.findViewById<android.view.View>(R.id.tv_right).performClick()
        val apply = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        // The apply screen is ready once it offers its two refund types.
        AppTestHelper.waitUntil { apply.findViewById<android.widget.RadioGroup>(R.id.rg_refund_type).childCount == 2 }
        apply.findViewById<android.widget.EditText>(R.id.et_reason).setText("不想要了")
        apply.findViewById<android.view.View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { apply.isFinishing }
        // The refund applies to the sub-order with the -2 suffix, which moves to AFTER_SALES once
        // the form is submitted.
        val sub = server.Orders.sub(server.Orders.find(AppTestHelper.server, "M202612100002-2"), "M202612100002-2")
        assertEquals(server.Orders.AFTER_SALES, sub.get("orderStatus").asInt)

        ARouter.getInstance().build("/user/refund_list").navigation(orders)
        val refunds = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        val list = refunds.findViewById<RecyclerView>(R.id.rvList)
        AppTestHelper.waitUntil { list.childCount > 0 }
        assertTrue(AppTestHelper.texts(list.getChildAt(0)).toString(), "待商家同意" in AppTestHelper.texts(list.getChildAt(0)))
        list.getChildAt(0).findViewById<android.view.View>(R.id.tv_go_detail).performClick()
        val detail = AppTestHelper.start(AppTestHelper.startedBy(refunds)!!)
        // Waiting for the amount line makes sure the detail has loaded before the revoke button is
        // tapped.
        AppTestHelper.waitUntil { "退款金额 ¥199.00" in AppTestHelper.texts(detail.window.decorView) }
        detail.findViewById<android.view.View>(R.id.tv_revoke).performClick()
        AppTestHelper.showingDialog()!!.findViewById<android.view.View>(R.id.tv_right).performClick()
        AppTestHelper.waitUntil { "买家撤销申请" in AppTestHelper.texts(detail.window.decorView) }
        // After the revoke, the sub-order is read again and is back at TO_SEND.
        assertEquals(server.Orders.TO_SEND, sub.get("orderStatus").asInt)
    }

    @Test fun logisticsOfAnOrderInTwoPackages() {
        val orders = openOrders(loggedIn(), 3)
        rows(orders, 3).getChildAt(0).findViewById<android.view.View>(R.id.tv_view_logistics).performClick()
        val groups = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        // The header reports the split into two packages, and the list then fills with one row per
        // waybill.
        AppTestHelper.waitUntil { "该订单已拆成2个包裹发货" in AppTestHelper.texts(groups.window.decorView) }
        val list = groups.findViewById<RecyclerView>(R.id.rvList)
        AppTestHelper.waitUntil { list.childCount == 2 }
        assertTrue(AppTestHelper.texts(list).containsAll(listOf("运单号：SF1000000001", "运单号：YT2000000002")))
        // The second package's row opens the tracking screen for its waybill.
        list.getChildAt(1).findViewById<android.view.View>(R.id.tv_go_info).performClick()
        val track = AppTestHelper.start(AppTestHelper.startedBy(groups)!!)
        AppTestHelper.idle()
        val texts = AppTestHelper.texts(track.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("圆通速递", "YT2000000002", "运输中", "运输中，已到达上海转运中心", "共2件")))
    }

    @Test fun aFailedNextPageStopsLoadingAndTheNextTryLoadsPageTwo() {
        val host = loggedIn()
        val server = AppTestHelper.server!!
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val lines = JsonParser.parseString("""[{"spuId":"1001","skuId":"10011","quantity":1,"merchant":{"id":1,"name":"裕福自营"}}]""") as JsonArray
        val stored = server.data.getAsJsonArray("orders")
        val seeded = stored.size()
        // The route table is reached by reflection so the original page handler can be saved and
        // put back later.
        val routes = StandInServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, Any>
        val page = routes.getValue("/order-api/order/page")
        try {
            // Ten more orders, each set to DONE, push the all-orders list past one page.
            repeat(10) { Orders.setState(Orders.create(StandInServer.Call(server, JsonObject()), user, lines, null), Orders.DONE) }
            val orders = openOrders(host, 0) // all orders: more than a page
            val list = rows(orders, 0)
            val refresh = list.parent as SmartRefreshLayout
            // The first page shows 10 items, and the layout must be idle before a load-more can
            // start.
            AppTestHelper.waitUntil { list.adapter!!.itemCount == 10 && refresh.state == RefreshState.None }
            var failed = false
            // Every page request now fails after setting failed.
            server.route("/order-api/order/page", StandInServer.MALL) { failed = true; throw StandInServer.ApiException("500", "系统繁忙") }
            refresh.autoLoadMore()
            // State None after the failure shows that the footer was finished rather than left
            // loading.
            AppTestHelper.waitUntil { failed && refresh.state == RefreshState.None }
            // With the handler restored, a second load-more must add rows beyond the first 10,
            // which it can only do if the failed page was not counted as loaded.
            routes["/order-api/order/page"] = page
            refresh.autoLoadMore()
            AppTestHelper.waitUntil { list.adapter!!.itemCount > 10 }
        } finally { // the tests of a class share the server
            routes["/order-api/order/page"] = page
            // Removing at index seeded again and again drops the appended orders: with N seeded
            // and N+10 stored, ten removals bring the list back to N.
            while (stored.size() > seeded) stored.remove(seeded)
        }
    }
}
