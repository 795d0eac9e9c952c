/*
 * Tests the three ways the splash screen can end. On a first launch with no saved agreement it
 * shows the privacy dialog. Agreeing saves privacyAgreement, opens GuideActivity and finishes the
 * splash. Declining finishes it with nothing started and nothing saved. When both flags are
 * already saved, it opens MainActivity with no dialog. Each test starts from the server setup and
 * stops Koin afterwards.
 */
package com.bradafen.main.activity

import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstLaunchShowsPrivacyDialogAndAgreeOpensGuide() {
        val splash = AppTestHelper.launch()
        // Nothing is saved yet, so the dialog is already up right after launch, before the looper
        // is idled.
        val dialog = AppTestHelper.showingDialog()!!
        assertTrue(AppTestHelper.texts(dialog.window!!.decorView).any { it.contains("《裕福利用户服务协议》") })
        dialog.findViewById<android.view.View>(R.id.tv_agree).performClick()
        AppTestHelper.idle()
        assertEquals(true, SpUtils.getBoolean("privacyAgreement", false))
        assertEquals(GuideActivity::class.java.name, AppTestHelper.startedBy(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun decliningPrivacyClosesTheApp() {
        val splash = AppTestHelper.launch()
        AppTestHelper.showingDialog()!!.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        AppTestHelper.idle()
        assertTrue(splash.isFinishing)
        // A null here means the splash finished without starting any follow-up screen.
        assertEquals(null, AppTestHelper.startedBy(splash))
        assertEquals(false, SpUtils.getBoolean("privacyAgreement", false))
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        SpUtils.putBoolean("privacyAgreement", true)
        SpUtils.putBoolean("isFirstIn", false)
        val splash = AppTestHelper.launch()
        // Checked before idling, so no dialog shows even briefly on this path.
        assertEquals(null, AppTestHelper.showingDialog())
        AppTestHelper.idle()
        assertEquals("com.bradafen.main.activity.MainActivity", AppTestHelper.startedBy(splash)!!.component!!.className)
    }

    @Test
    fun agreementLinksHaveTheirPage() {
        AppTestHelper.launch()
        // TextProtrolUtils.gotoUrl -> startProtocolActivity opens /common/protocol
        val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/protocol")
        // completion looks up the route table and fills the postcard's destination without
        // starting anything, so the target class can be checked directly.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
        assertEquals("com.bradafen.common.webview.WebActivity", postcard.destination.name)
    }
}
