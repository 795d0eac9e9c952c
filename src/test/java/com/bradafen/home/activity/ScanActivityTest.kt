package com.bradafen.home.activity

import android.Manifest
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.ability.scan.core.QRCodeView
import com.bradafen.home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Scanning (route /home/scan, camera allowed) against the stand-in server, which resolves the scanned text. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private lateinit var host: FragmentActivity
    private lateinit var scan: ScanActivity

    @Before
    fun setUp() {
        AppTestHelper.useServer()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/home/scan").navigation(host)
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
        camera().decodeFrame("yf-preview-9")
        AppTestHelper.waitUntil { scan.isFinishing }
        val next = AppTestHelper.startedBy(host)!!
        assertEquals(HomePreviewActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(9, 3), listOf(next.getIntExtra("previewId", 0), next.getIntExtra("popId", 0)))
    }

    @Test
    fun unknownCodeShowsTheServersMessageThenScansAgain() {
        camera().decodeFrame("hello")
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "无法识别该二维码" }
        assertFalse(scan.isFinishing)
        AppTestHelper.idle(2100)
        camera().decodeFrame("yf-preview-9")
        AppTestHelper.waitUntil { scan.isFinishing }
    }
}
