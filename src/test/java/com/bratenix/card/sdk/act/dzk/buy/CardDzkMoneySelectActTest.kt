/*
 * Follows a virtual-card purchase end to end. Action 99 opens the card-style list, the first style
 * opens the amount screen, the face popup picks its first face, and the plus button makes it two
 * cards. Committing starts the pay screen. The test then reads the newest virtual order from the
 * server's data and opens it through action 100's all-orders screen to check the unpaid row the
 * list shows.
 */
package com.bratenix.card.sdk.act.dzk.buy

import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.TargetAction
import com.bratenix.card.sdk.R
import com.bratenix.card.sdk.act.common.CardAllOrderAct
import com.bratenix.card.sdk.act.dzk.order.CardDzkOrderListAct
import com.bratenix.paysdk.act.PayInitActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying virtual cards from the home's 买电子卡 (action 99): a face, two cards, the order placed and handed to paying. */
@RunWith(RobolectricTestRunner::class)
class CardDzkMoneySelectActTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitStarted(cls: Class<*>): Intent {
        // Peeks at the head of the application's started-activity queue until it targets cls, then
        // takes it. An intent for another class at the head keeps the wait from ending.
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun twoVirtualCardsAreOrderedAndTheOrderIsListedUnpaid() {
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 99, ""), "买电子卡")
        val styles = AppTestHelper.start(waitStarted(CardChoseCardAct::class.java))
        val grid = styles.findViewById<GridView>(R.id.chose_card_listView)
        // The style list fills from the server, so the first cell is clicked only once the adapter
        // has items.
        AppTestHelper.waitUntil { grid.adapter != null && grid.adapter.count > 0 }
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val buy = AppTestHelper.start(waitStarted(CardDzkMoneySelectAct::class.java))
        buy.findViewById<View>(R.id.dzk_money_face_tv).performClick()
        // The face picker is a dialog, so its views are found on the showing dialog, not the
        // activity.
        val pop = AppTestHelper.showingDialog()!!
        val faces = pop.findViewById<GridView>(R.id.dzk_money_gridview)
        faces.performItemClick(faces.adapter.getView(0, null, faces), 0, 0) // 66
        pop.findViewById<View>(R.id.dzk_custom_money_sure_btn).performClick()
        // One tap on plus raises the count from one to two, so the total is 2 × ¥66.00 = ¥132.00.
        buy.findViewById<View>(R.id.dzk_money_jia_iv).performClick()
        assertEquals("¥132.00", buy.findViewById<TextView>(R.id.dzk_money_total_tv).text.toString())

        buy.findViewById<View>(R.id.dzk_money_commit_btn).performClick()
        waitStarted(PayInitActivity::class.java)
        // The new order is the last of the server's virtual orders.
        val order = AppTestHelper.server!!.data.getAsJsonObject("cardOrders").getAsJsonArray("virtualOrders").last().asJsonObject
        // Money is stored in hundredths: face 66 becomes 6600 and the cost of two cards 13200,
        // with status 0 while unpaid.
        assertEquals(listOf("0", "6600", "2", "13200"), listOf("status", "cardFace", "cardNum", "orderCost").map { order.get(it).asString })

        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 100, ""), "全部订单")
        AppTestHelper.start(waitStarted(CardAllOrderAct::class.java)).findViewById<View>(R.id.virtual_order_layout).performClick()
        val rows = AppTestHelper.start(waitStarted(CardDzkOrderListAct::class.java)).findViewById<RecyclerView>(R.id.ordermanager_mlist)
        // The list shows four orders, the new one among them.
        AppTestHelper.waitUntil { rows.adapter?.itemCount == 4 }
        // Exact specs give the list a real size, so its rows are laid out and getChildAt(0)
        // exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        val first = AppTestHelper.texts(rows.getChildAt(0))
        // The new order is the list's first row, with its order number, unpaid state, face, count,
        // total and pay button.
        assertEquals(listOf("订单号：" + order.get("orderNo").asString, "待支付", "面值¥66.00", "x2", "¥132.00", "去支付"), first)
    }
}
