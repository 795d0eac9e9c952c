/*
 * Tests two shared dialogs by opening them from real screens for a user logged in during setUp.
 * One is the logout confirmation in settings, and the other is the SMS code dialog shown by the
 * voucher tab's give action. Each test gets the dialog through AppTestHelper.showingDialog and
 * drives it by its common layout ids. The SMS test moves time on with AppTestHelper.idle to check
 * where the countdown starts, how it ends and how it resets.
 */
package com.bradafen.common.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.R
import com.bradafen.common.utils.UserManager
import com.bradafen.user.activity.SettingActivity
import com.bradafen.user.fragment.TabVoucherFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The common dialogs from the screens that open them, for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    /**
     * Bare activity that hosts the login and the fragment, set afresh before every test.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        AppTestHelper.useServer()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun logoutConfirmDialogCancelsOrConfirms() {
        SettingActivity.startSettingActivity(host)
        val setting = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        setting.findViewById<View>(com.bradafen.user.R.id.user_setting_outlogin).performClick()
        var dialog = AppTestHelper.showingDialog()!!
        assertEquals("退出登录", dialog.findViewById<TextView>(R.id.tv_tip).text.toString())
        // The left button cancels: the dialog closes and the user stays logged in.
        dialog.findViewById<View>(R.id.tv_left).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(UserManager.isLogin())

        Thread.sleep(600) // the button drops taps within 500 ms of the last one
        setting.findViewById<View>(com.bradafen.user.R.id.user_setting_outlogin).performClick()
        dialog = AppTestHelper.showingDialog()!!
        // The right button logs out, and the settings screen then finishes.
        dialog.findViewById<View>(R.id.tv_right).performClick()
        AppTestHelper.waitUntil { !UserManager.isLogin() }
        assertTrue(setting.isFinishing)
    }

    @Test
    fun smsCodeDialogCountsDownAndClosesOnAFullCode() {
        val fragment = TabVoucherFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        // Moves the pager to its second page, where the wait expects the 100.00 voucher.
        root.findViewById<ViewPager>(com.bradafen.user.R.id.vp_single_card_MyOrder).currentItem = 1
        AppTestHelper.waitUntil { AppTestHelper.texts(root).any { "100.00" in it } }
        root.findViewById<View>(com.bradafen.user.R.id.tv_give_card).performClick() // 转赠 (hidden in the row's layout)
        val dialog = AppTestHelper.showingDialog() as CommonSmsCodeDialog
        assertEquals("安全验证", dialog.findViewById<TextView>(R.id.user_bank_yzm_title).text.toString())
        val send = dialog.getSmsTextView()
        // One second in, the send button shows a seconds countdown and is disabled.
        AppTestHelper.idle(1000)
        assertTrue(send.text.toString(), Regex("\\d+s后重新获取").matches(send.text) && !send.isEnabled)
        // After 60 more seconds the countdown has run out and the label is back.
        AppTestHelper.idle(60_000)
        assertEquals("获取验证码", send.text.toString())
        // Tapping it sends again and disables the button anew.
        send.performClick()
        AppTestHelper.idle(1000)
        assertFalse(send.isEnabled)

        // Five digits keep the dialog open; the sixth closes it.
        dialog.findViewById<EditText>(R.id.edit_code).setText("12345")
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.edit_code).setText("123456")
        assertFalse(dialog.isShowing)
        assertEquals("获取验证码", send.text.toString()) // closing stops the countdown
    }
}
