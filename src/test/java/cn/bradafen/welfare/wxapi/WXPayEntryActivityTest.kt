/*
 * Drives the WeChat callback activities with the same intent WeChat would send, made through the
 * SDK's MMessageActV2 channel and started in Robolectric. One test checks each pay result's toast
 * and that the page closes; the other checks that a share answer closes its page. stopKoin clears
 * the global Koin, since each app start begins it again.
 */
package cn.bradafen.welfare.wxapi

import android.content.Intent
import android.os.Bundle
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.bus.EventBus
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat's answers to the app's callback pages, built with the SDK's message channel as WeChat sends them. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The intent WeChat sends to [page] of this app with [resp]. */
    private fun fromWeChat(page: Class<*>, resp: BaseResp): Intent {
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.targetClassName = page.name
        args.token = "com.tencent.mm.openapi.token"
        args.bundle = Bundle().also { resp.toBundle(it) }
        MMessageActV2.send(app, args)
        // send only starts an activity on the app, so the shadow returns that intent, which the
        // test then starts itself.
        return shadowOf(app).nextStartedActivity.putExtra("wx_token_key", args.token) // WeChat's mark on its messages
    }

    @Test
    fun payResultsShowTheirMessageAndClose() {
        // Codes 0, -1 and -2 are success, failure and user cancel in BaseResp, and each code gets
        // its own fresh page.
        for ((code, text) in listOf(0 to "支付成功", -1 to "支付失败", -2 to "支付取消")) {
            val page = AppTestHelper.start(fromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = code }))
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            // Lets 150 ms of main-looper time pass, so a delayed finish runs before isFinishing is
            // checked.
            AppTestHelper.idle(150)
            assertTrue(page.isFinishing)
        }
        assertEquals("", EventBus.with<String>("wx_pay_success").value) // only the success told the open pages
    }

    @Test
    fun shareAnswerClosesTheCallbackPage() {
        val page = AppTestHelper.start(fromWeChat(WXEntryActivity::class.java, SendMessageToWX.Resp().apply { errCode = 0 }))
        assertTrue(page.isFinishing)
    }
}
