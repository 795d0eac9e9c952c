/*
 * Walks the voucher transfer screen, opened with a card number and a face value after SMS login.
 * The test first checks the submit button's enabled state against the two mobile fields, then the
 * toast for numbers that differ. After a matching submit it checks the server's data: the card
 * leaves the first user's vouchers, and a sharedCards entry records the card, its face value and
 * the receiving mobile. The success dialog's right button then leads to SingleCardActivity and
 * closes the transfer screen.
 */
package com.bradafen.user.activity

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Giving a voucher to a mobile (GiveCardActivity by its start method) after the app's SMS login. */
@RunWith(RobolectricTestRunner::class)
class GiveCardActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun givenToAMobileTypedTwiceThenGoneFromTheGiversVouchers() {
        AppTestHelper.useServer()
        // Clears the cached user and the stored session so the login starts logged out.
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        GiveCardActivity.start(host, "6200000000000002", "5000")
        val give = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        val submit = give.findViewById<TextView>(R.id.tv_submit)
        give.findViewById<EditText>(R.id.et_give_mobile).setText("13900000002")
        // One filled field does not enable submit; once both hold text it is enabled, whether they
        // match or not.
        assertFalse(submit.isEnabled)
        give.findViewById<EditText>(R.id.et_give_mobile_again).setText("13900000003")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The numbers differ, so submitting only shows a toast and sends nothing.
        assertEquals("两次手机号输入不一致", ShadowToast.getTextOfLatestToast())

        give.findViewById<EditText>(R.id.et_give_mobile_again).setText("13900000002")
        Thread.sleep(600) // the button drops taps within 500 ms
        submit.performClick()
        AppTestHelper.waitUntil { AppTestHelper.showingDialog()?.findViewById<TextView>(R.id.tv_tip)?.text?.toString() == "转赠成功" }
        val data = AppTestHelper.server!!.data
        // Card numbers the first stored user still holds after the transfer.
        val left = data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("vouchers").map { it.asJsonObject["cardNo"].asString }
        assertFalse(left.toString(), "6200000000000002" in left)
        val gift = data.getAsJsonArray("sharedCards").single().asJsonObject
        // The gift record carries the card number, its face value and the mobile typed into both
        // fields.
        assertEquals(listOf("6200000000000002", "5000", "13900000002"), listOf("cardNo", "cardFace", "doneMobile").map { gift[it].asString })

        AppTestHelper.showingDialog()!!.findViewById<TextView>(R.id.tv_right).performClick()
        // The start is read from the application's shadow rather than from the transfer activity.
        assertEquals(SingleCardActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(give.isFinishing)
    }
}
