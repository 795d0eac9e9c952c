/*
 * Follows getting a done virtual order's card secrets. Action 100 opens all orders, the virtual
 * order list loads three orders, and the second row's button opens the secret screen prefilled
 * with the login number. A wrong SMS code must raise an error dialog. After it is dismissed, the
 * code the server sent is entered, and the card list must show the order's two cards.
 */
package com.bratenix.card.sdk.act.dzk.order

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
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
import server.CardOrderApi

/** A done virtual order's 获取卡密: the SMS code the wallet sent shows the order's cards. */
@RunWith(RobolectricTestRunner::class)
class CardDzkSelectPwdActTest {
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
        // Peeks at the head of the application's started-activity queue until it targets cls, then
        // takes and starts it. An intent for another class at the head keeps the wait from ending.
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }
        return AppTestHelper.start(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theSmsCodeShowsTheCardsOfTheOrder() {
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 100, ""), "全部订单")
        next(com.bratenix.card.sdk.act.common.CardAllOrderAct::class.java).findViewById<View>(R.id.virtual_order_layout).performClick()
        val orders = next(CardDzkOrderListAct::class.java).findViewById<RecyclerView>(R.id.ordermanager_mlist)
        AppTestHelper.waitUntil { orders.adapter?.itemCount == 3 }
        orders.measure(0, 0)
        // A laid-out size makes the rows exist as children before one is clicked.
        orders.layout(0, 0, 1080, 4000)
        orders.getChildAt(1).findViewById<View>(R.id.dzk_order_btn).performClick() // 获取卡密/赠送 of the done order
        val secret = next(CardDzkSelectPwdAct::class.java)
        // The phone field is prefilled with the logged-in number.
        assertEquals("13800000000", secret.findViewById<TextView>(R.id.dzk_select_cardpwd_phone_et).text.toString())
        secret.findViewById<View>(R.id.dzk_select_cardpwd_phone_yzm_send).performClick()
        // lastSms stays null until the send reaches the server.
        AppTestHelper.waitUntil { CardOrderApi.lastSms(AppTestHelper.server, "13800000000") != null }
        secret.findViewById<EditText>(R.id.dzk_select_cardpwd_phone_yzm_et).setText("000000")
        secret.findViewById<View>(R.id.dzk_select_pwd_btn).performClick()
        // The error text is searched among all texts of the dialog's window, so the check does not
        // depend on which of the dialog's views holds it.
        AppTestHelper.waitUntil { AppTestHelper.showingDialog()?.let { AppTestHelper.texts(it.window!!.decorView).contains("验证码错误") } == true }
        // The error dialog is dismissed so it does not stay over the screen for the second
        // attempt.
        AppTestHelper.showingDialog()!!.dismiss()
        secret.findViewById<EditText>(R.id.dzk_select_cardpwd_phone_yzm_et).setText(CardOrderApi.lastSms(AppTestHelper.server, "13800000000"))
        secret.findViewById<View>(R.id.dzk_select_pwd_btn).performClick()
        val cards = next(CardDzkPwdListActivity::class.java).findViewById<ListView>(R.id.dzk_select_pwd_list)
        // Each row is built through getView and its face text read; both cards of the order have
        // face ¥66.00.
        assertEquals(listOf("面值 ¥66.00", "面值 ¥66.00"), (0 until cards.adapter.count).map {
            cards.adapter.getView(it, null, cards).findViewById<TextView>(R.id.dzk_pwd_face_value).text.toString()
        })
    }
}
