/*
 * Hosts TabVoucherFragment in a bare FragmentActivity and checks its two states. Logged out, the
 * login panel is visible, the add button is gone and "去登录" is offered; logged in, page 1 lists the
 * user's vouchers. host clears the cached user and session id, so each test starts logged out.
 * show commits the fragment synchronously, so its view can be read at once.
 */
package com.bradafen.user.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voucher tab in a plain activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TabVoucherFragmentTest {
    @After fun tearDown() = stopKoin()

    private fun host(): FragmentActivity {
        AppTestHelper.useServer()
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun show(host: FragmentActivity): View {
        val fragment = TabVoucherFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppTestHelper.idle()
        return fragment.requireView()
    }

    @Test fun loggedOutShowsToLogin() {
        val root = show(host())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.login_content).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_add_voucher).visibility)
        assertTrue(AppTestHelper.texts(root).contains("去登录"))
    }

    @Test fun loggedInListsTheUsersUsableVouchers() {
        val host = host()
        AppTestHelper.smsLogin(host, "13800000000")
        val root = show(host)
        // Page 1 holds the usable vouchers. Waiting for "50.00" lets their load land before all
        // texts are checked together.
        root.findViewById<ViewPager>(R.id.vp_single_card_MyOrder).currentItem = 1
        AppTestHelper.waitUntil { AppTestHelper.texts(root).any { "50.00" in it } }
        val texts = AppTestHelper.texts(root).joinToString("|")
        // The joined texts double as the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(texts, "100.00" in texts && "50.00" in texts && "食品代金券" in texts)
    }
}
