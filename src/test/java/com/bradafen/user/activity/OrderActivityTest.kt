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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My orders (/user/MyOrder) after the app's SMS login, against the stand-in server's seeded orders. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    @After fun tearDown() = stopKoin()

    private fun loggedIn(): FragmentActivity {
        AppTestHelper.useServer()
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
            val f = orders.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().firstOrNull { it.getOrderStatus() == status }
            f?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it }?.adapter is com.bradafen.user.adapter.OrderListAdapter &&
                (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0
        }
        return list
    }

    private fun openOrders(host: Activity, status: Int): FragmentActivity {
        ARouter.getInstance().build("/user/MyOrder").withInt("orderStatus", status).navigation(host)
        return AppTestHelper.start(AppTestHelper.startedBy(host)!!) as FragmentActivity
    }

    @Test fun toReceiveTabListsThatStateAndOpensTheSubOrder() {
        val orders = openOrders(loggedIn(), 3)
        val list = rows(orders, 3)
        assertEquals(1, list.adapter!!.itemCount)
        val row = AppTestHelper.texts(list.getChildAt(0))
        assertTrue(row.toString(), row.containsAll(listOf("坚果铺子", "待收货", "500g", "实付款 ¥177.00", "查看物流", "确认收货")))
        list.getChildAt(0).performClick()
        val detail = AppTestHelper.start(AppTestHelper.startedBy(orders)!!)
        assertTrue(detail is SubOrderDetailActivity)
        assertEquals("M202612100002-1", detail.intent.getStringExtra("subOrderSn"))
    }
}
