/*
 * Opens the scanner with the camera permission granted or denied, then feeds it decoded text
 * directly through QRCodeView.decodeFrame instead of real frames. The server decides what each
 * text means: a known code opens the preview screen with its ids, and an unknown one gives a
 * message toast. The scanner is created anew in each test by open(), and every test ends by
 * stopping Koin.
 */
package com.bradafen.home.activity

import android.Manifest
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.ability.scan.core.QRCodeView
import com.bradafen.home.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.bradafen.common.R as CR

/** Scanning (route /home/scan, camera allowed) against the stand-in server, which resolves the scanned text. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private lateinit var host: FragmentActivity
    /**
     * Set by open(); using it before open() throws.
     */
    private lateinit var scan: ScanActivity

    @Before
    fun setUp() {
        AppTestHelper.useServer()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun open(camera: Boolean = true) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The permission is set before the route is followed, because the first prompt shows right
        // after the screen opens, as the refusal test checks.
        if (camera) app.grantPermissions(Manifest.permission.CAMERA) else app.denyPermissions(Manifest.permission.CAMERA)
        ARouter.getInstance().build("/home/scan").navigation(host)
        // The cast fails the test if the route opens anything other than ScanActivity.
        scan = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as ScanActivity
        AppTestHelper.idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun camera() = scan.findViewById<QRCodeView>(R.id.zxing_view)

    @Test
    fun scannedCodeOpensTheScreenTheServerNames() {
        open()
        // Feeds the text as if the camera had decoded it.
        camera().decodeFrame("yf-preview-9")
        AppTestHelper.waitUntil { scan.isFinishing }
        val next = AppTestHelper.startedBy(host)!!
        assertEquals(HomePreviewActivity::class.java.name, next.component!!.className)
        // The ids 9 and 3 come from the server's answer for this code, not from the scanned text.
        assertEquals(listOf(9, 3), listOf(next.getIntExtra("previewId", 0), next.getIntExtra("popId", 0)))
    }

    @Test
    fun unknownCodeShowsTheServersMessageThenScansAgain() {
        open()
        camera().decodeFrame("hello")
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "无法识别该二维码" }
        assertFalse(scan.isFinishing)
        // Advances the clock by 2100 ms before the second decode; the finish that follows shows
        // that scanning had resumed.
        AppTestHelper.idle(2100)
        camera().decodeFrame("yf-preview-9")
        AppTestHelper.waitUntil { scan.isFinishing }
    }

    @Test
    fun torchButtonTurnsTheLightOnAndOff() {
        open()
        val torch = scan.findViewById<View>(R.id.iv_flashlight)
        torch.performClick()
        // Each click toggles the light and swaps the button's background; both are checked as one
        // pair.
        assertEquals(listOf(true, R.mipmap.home_icon_open_flashlight), listOf(camera().isFlashlightOpen(), icon(torch)))
        torch.performClick()
        assertEquals(listOf(false, R.mipmap.home_icon_close_flashlight), listOf(camera().isFlashlightOpen(), icon(torch)))
    }

    /**
     * Returns the resource id the view's background drawable was created from.
     */
    private fun icon(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun cameraRefusedOffersTheSettings() {
        open(camera = false)
        assertTrue(AppTestHelper.texts(AppTestHelper.showingDialog()!!.window!!.decorView).contains("使用扫一扫功能需要获取相机权限"))
        // The first dialog explains why the camera is needed; its right button goes on to the
        // refusal dialog.
        AppTestHelper.showingDialog()!!.findViewById<View>(CR.id.tv_right).performClick()
        val refused = AppTestHelper.showingDialog() as AlertDialog
        assertEquals("您的照相机权限尚未开启，会影响您的正常使用，请开启相机功能", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestHelper.idle()
        val settings = AppTestHelper.startedBy(scan)!!
        // The positive button opens the system's app details screen for this package, and the
        // scanner stays open behind it.
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:" + scan.packageName), listOf(settings.action, settings.dataString))
        assertFalse(scan.isFinishing)
    }
}
