/*
 * Robolectric tests of MainActivity, each reaching it the way a returning user does: openMain
 * saves the privacy and first-launch flags, runs the splash screen and hands back the intent the
 * splash started, so the activity gets the same extras as in the app. Some tests raise a value in
 * the shared server JSON (the offered app version code or the protocol version) before starting
 * and put it back in a finally block, since every later test reads the same data. setUp points the
 * app at the server before each test, and tearDown stops Koin so the next test's app start can
 * start it again.
 */
package com.bradafen.main.activity

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.FileUtil
import com.bradafen.main.R
import com.bradafen.main.dialog.AppUpdateDialog
import com.bradafen.main.dialog.PrivacyAgreementDialog
import java.io.File
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The intent that the launcher screen opens MainActivity with on a later launch. */
    private fun openMain(): Intent {
        // With both flags saved, the splash skips the privacy dialog and the guide and goes
        // straight to MainActivity, as SplashActivityTest.laterLaunchGoesStraightToMain checks.
        SpUtils.putBoolean("privacyAgreement", true)
        SpUtils.putBoolean("isFirstIn", false)
        val splash = AppTestHelper.launch()
        AppTestHelper.idle()
        // The !! fails the test at this point if the splash started nothing.
        return AppTestHelper.startedBy(splash)!!
    }

    /** The bottom tab whose title is [title]. */
    private fun tab(root: View, title: String): View {
        val found = ArrayList<View>()
        // findViewsWithText matches every view under the bottom bar whose text contains the title,
        // ignoring case, so single() throws if the title is missing or appears more than once.
        root.findViewById<View>(R.id.bottom_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        var v = found.single()
        // Climbs from the matched text view to the BaseTabItem that holds it, because the click
        // has to go to the tab item; the loop assumes such an ancestor exists.
        while (v !is BaseTabItem) v = v.parent as View
        return v
    }

    @Test
    fun tabsFollowClicksEventsAndMainTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, openMain()).setup()
        val main = controller.get()
        val pager = main.findViewById<ViewPager>(R.id.cv_content_view)
        // The tab order here fixes the pager indexes the asserts below use: 0, 1 and 2.
        assertEquals(listOf("首页", "提货券", "我的"), AppTestHelper.texts(main.findViewById(R.id.bottom_view)))
        tab(main.window.decorView, "提货券").performClick()
        assertEquals(1, pager.currentItem)
        tab(main.window.decorView, "我的").performClick()
        assertEquals(2, pager.currentItem)
        // A sticky post with an empty payload; after the looper runs, the pager must be back on
        // tab 0 from tab 2.
        EventBus.with<String>("go_home_event").postStickyData("")
        AppTestHelper.idle()
        assertEquals(0, pager.currentItem)
        // newIntent delivers the intent through onNewIntent while the pager is on 0, so the move
        // to 2 for "my" can be seen.
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("mainTab", "my"))
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun updateOfferedByTheServerIsDownloadedAndInstalled() {
        val version = AppTestHelper.server!!.data.getAsJsonObject("appVersion")
        // A code one above the installed version makes the server offer an update.
        version.addProperty("code", AppUtils.getVersionCode() + 1)
        try {
            val main = AppTestHelper.start(openMain())
            AppTestHelper.waitUntil { AppTestHelper.showingDialog() is AppUpdateDialog }
            val dialog = AppTestHelper.showingDialog()!!
            assertTrue(AppTestHelper.texts(dialog.window!!.decorView).contains("发现新版本 V1.0.0"))
            dialog.findViewById<View>(R.id.tv_upgrade).performClick()
            var install: Intent? = null
            // The elvis keeps the first intent found, so a later poll that returns null cannot
            // overwrite it before the loop ends.
            AppTestHelper.waitUntil { install = install ?: AppTestHelper.startedBy(main); install != null }
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
            // 200 * 1024 = 204800 bytes: the download has to end up in full at this path under the
            // root.
            assertEquals(200 * 1024L, File(FileUtil.getRootPath() + "/yufu/welfare.apk").length())
        } finally {
            // Code 0 is lower than any installed version, so later tests get no update offer.
            version.addProperty("code", 0)
        }
    }

    @Test
    fun voucherGuideShowsWhenTheUpdateWasOfferedLately() {
        val version = AppTestHelper.server!!.data.getAsJsonObject("appVersion")
        version.addProperty("code", AppUtils.getVersionCode() + 1)
        // Saving the last update prompt as now should keep the update dialog from showing. The
        // guide flag starts at false, and the test waits for the activity to set it to true.
        SpUtils.putLong(MainActivity.KEY_LAST_SHOW_UPDATE_TIME, System.currentTimeMillis())
        SpUtils.put("isShowVoucherGuide", false)
        try {
            AppTestHelper.start(openMain())
            AppTestHelper.waitUntil { SpUtils.getBoolean("isShowVoucherGuide") == true }
            assertTrue(AppTestHelper.showingDialog() !is AppUpdateDialog)
        } finally {
            version.addProperty("code", 0)
        }
    }

    @Test
    fun privacyVersionBumpAsksAgain() {
        val protocol = AppTestHelper.server!!.data.getAsJsonObject("protocol")
        // Version 2 is above the agreed version, which getInt below treats as 1 when nothing is
        // saved, so the dialog asks again.
        protocol.addProperty("version", 2)
        try {
            AppTestHelper.start(openMain())
            AppTestHelper.waitUntil { AppTestHelper.showingDialog() is PrivacyAgreementDialog }
            val dialog = AppTestHelper.showingDialog()!!
            assertTrue(AppTestHelper.texts(dialog.window!!.decorView).any { it.contains("我们更新了") })
            dialog.findViewById<View>(R.id.tv_agree).performClick()
            // Agreeing saves the server's new protocol version.
            assertEquals(2, SpUtils.getInt("privacyAgreement_Version", 1))
        } finally {
            protocol.addProperty("version", 1)
        }
    }
}
