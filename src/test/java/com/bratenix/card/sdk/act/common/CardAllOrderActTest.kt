/*
 * Opens the card orders screen from home action 100 and walks both order lists against server
 * data. It checks which entry layouts are visible, and that the virtual list shows three states
 * and narrows to one row per tab. It also checks that confirming receipt of a shipped physical
 * order updates that row. next waits for a launch of a given activity class and builds it. rows
 * waits for an item count, then lays the list out at a fixed size so its rows are attached before
 * their texts are read.
 */
package com.bratenix.card.sdk.act.common

import android.app.Activity
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.TargetAction
import com.bratenix.card.sdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The card orders (home's 全部订单, action 100): virtual orders by their tabs, physical orders with their states and receipt. */
@RunWith(RobolectricTestRunner::class)
class CardAllOrderActTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The screen the app started last, once it is [cls]. */
    private fun next(cls: Class<*>): Activity {
        // Peeking leaves the launch in place, so the wait only ends when the next launch is of
        // cls.
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }
        return AppTestHelper.start(shadowOf(app).nextStartedActivity)
    }

    /** Each row's texts, once the list has [count] rows. */
    private fun rows(list: RecyclerView, count: Int): List<List<String>> {
        AppTestHelper.waitUntil { list.adapter?.itemCount == count }
        // The list is measured and laid out by hand at 1080 by 4000 pixels so its rows become
        // attached children. childCount below counts only those.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { AppTestHelper.texts(list.getChildAt(it)) }
    }

    @Test
    fun ordersAreListedByTheirState() {
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 100, ""), "全部订单")
        val all = next(CardAllOrderAct::class.java)
        // Only layouts with a nonzero height are kept, so both entries must be laid out, in this
        // order.
        assertEquals(listOf("电子卡订单", "实体卡订单"), listOf(R.id.virtual_order_layout, R.id.entity_order_layout)
            .map { all.findViewById<View>(it) }.filter { it.height > 0 }.flatMap { AppTestHelper.texts(it) })

        all.findViewById<View>(R.id.virtual_order_layout).performClick()
        val virtual = next(com.bratenix.card.sdk.act.dzk.order.CardDzkOrderListAct::class.java)
        val list = virtual.findViewById<RecyclerView>(R.id.ordermanager_mlist)
        // it[1] is each row's second text, which holds the state label.
        assertEquals(listOf("待支付", "已完成", "已关闭"), rows(list, 3).map { it[1] })
        val tabs = virtual.findViewById<GridView>(R.id.dzk_title_gridview)
        // Tab positions 1, 2 and 3 must each leave a single row whose state matches.
        for ((tab, state) in listOf(1 to "待支付", 2 to "已完成", 3 to "已关闭")) {
            // performItemClick needs the item's view, so it is taken from the grid's adapter.
            tabs.performItemClick(tabs.adapter.getView(tab, null, tabs), tab, 0)
            assertEquals(listOf(state), rows(list, 1).map { it[1] })
        }

        all.findViewById<View>(R.id.entity_order_layout).performClick()
        val entity = next(com.bratenix.card.sdk.act.stk.order.CardStkOrderListAct::class.java)
        val orders = entity.findViewById<RecyclerView>(R.id.ordermanager_mlist)
        // Each physical row reads order number, price, state and then its buttons. Only the "已发货"
        // order offers both "确认收货" and "查看物流".
        assertEquals(listOf(listOf("订单号：SK20261202000003", "¥112.00", "待支付", "去支付"),
            listOf("订单号：SK20261201000002", "¥1010.00", "已发货", "确认收货", "查看物流"),
            listOf("订单号：SK20261130000001", "¥1010.00", "已签收", "查看物流")), rows(orders, 3))
        // Row 1 is the shipped order. Its action button confirms receipt, and the reloaded row
        // must read "已签收".
        orders.getChildAt(1).findViewById<View>(R.id.stk_order_action_btn).performClick()
        AppTestHelper.waitUntil { rows(orders, 3)[1][2] == "已签收" }
    }
}
