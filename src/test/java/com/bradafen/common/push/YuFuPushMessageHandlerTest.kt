/*
 * Follows a push click or an app link through each screen it starts until customer service opens.
 * splash builds SplashActivity with a given intent and sets whether it is the task root before
 * setup, and nextStarted pops the next intent the application started. While the app runs, the
 * splash finishes and opens the target directly. Otherwise the flow passes through MainActivity,
 * which opens the target once started. The last test checks that the push device token reaches the
 * user's server record after login.
 */
package com.bradafen.common.push

import android.content.Intent
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.ability.umeng.push.PushReceiverActivity
import com.bradafen.base.utils.SpUtils
import com.bradafen.main.activity.MainActivity
import com.bradafen.main.activity.SplashActivity
import com.bradafen.user.activity.MallCustomerServiceActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** Push clicks and links: a go_custom action or a link's targetAction opens its screen, the app running or not. */
@RunWith(RobolectricTestRunner::class)
class YuFuPushMessageHandlerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A push whose click opens customer service (TargetAction type 10), as Umeng delivers it. */
    private val push = """{"msg_id":"m1","display_type":"notification",
        "body":{"title":"客服","text":"有新的回复","after_open":"go_custom","custom":"service"},
        "extra":{"needLogin":"false","type":"10","value":""}}"""

    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Starts [intent]'s splash screen; while the app runs, the splash is not the root of its task. */
    private fun splash(intent: Intent, appRunning: Boolean): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent)
        // Set on the shadow before setup, so the value is already in place when the activity is
        // created.
        shadowOf(controller.get()).setIsTaskRoot(!appRunning)
        return controller.setup().get()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun pushClickOpensItsScreenWhileTheAppRuns() {
        AppTestHelper.mainScreen()
        // Calls the Umeng click handler directly with the parsed push, as a notification tap does.
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, UMessage(JSONObject(push)))
        val toSplash = nextStarted()
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        // The splash finishes at once and opens customer service directly.
        val splash = splash(toSplash, appRunning = true)
        assertTrue(splash.isFinishing)
        assertEquals(MallCustomerServiceActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun vendorPushClickStartsTheAppAndOpensItsScreen() {
        // With these flags, the splash's next step is the main screen, as checked below.
        SpUtils.putBoolean("privacyAgreement", true)
        SpUtils.putBoolean("isFirstIn", false)
        // A vendor channel passes the push body as an extra; the receiver finishes and starts the
        // splash.
        val receiver = AppTestHelper.start(Intent(app, PushReceiverActivity::class.java).putExtra("body", push))
        AppTestHelper.idle()
        assertTrue(receiver.isFinishing)
        splash(nextStarted(), appRunning = false)
        AppTestHelper.idle()
        val toMain = nextStarted()
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // Starting the main screen is what opens the push's target.
        AppTestHelper.start(toMain)
        assertEquals(MallCustomerServiceActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun linkOpensItsScreenWhenTheAppStartsAndWhileItRuns() {
        SpUtils.putBoolean("privacyAgreement", true)
        // isFirstIn is true, yet the link is expected to reach MainActivity next.
        SpUtils.putBoolean("isFirstIn", true)
        // The targetAction is URL-encoded JSON holding the same customer service action as the
        // push.
        val action = URLEncoder.encode("""{"needLogin":false,"type":10,"value":""}""", "UTF-8")
        val link = AppTestHelper.linkIntent("yufu://open?targetAction=$action")
        assertEquals(SplashActivity::class.java.name, link.component!!.className)
        splash(link, appRunning = false)
        AppTestHelper.idle()
        val toMain = nextStarted() // a link skips the guide pages
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        AppTestHelper.start(toMain)
        assertEquals(MallCustomerServiceActivity::class.java.name, nextStarted().component!!.className)

        // Opened again while the app runs, the splash finishes and opens the target directly.
        assertTrue(splash(link, appRunning = true).isFinishing)
        assertEquals(MallCustomerServiceActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun deviceTokenGoesToTheServerAfterLogin() {
        val main = AppTestHelper.mainScreen()
        // The push token is already saved by the time the main screen is up.
        val token = SpUtils.getString("push_device_token", "")!!
        assertTrue(token.isNotEmpty())
        AppTestHelper.smsLogin(main, "13900000077")
        val server = AppTestHelper.server!!
        // Looks the user up by phone on each call, so every wait reads the current record.
        val user = { server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("mobile").asString == "13900000077" } }
        AppTestHelper.waitUntil { user().get("deviceToken")?.asString == token }
    }
}
