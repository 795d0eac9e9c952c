package cn.bradafen.welfare

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.CardCreatorUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.common.http.Url
import com.bradafen.user.R as UR
import com.bradafen.user.activity.SettingActivity
import com.bratenix.core.encrypt.WalletEncryptUtils
import com.bratenix.member.utils.Constant
import com.bratenix.member.R as MR
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.MemberApi
import server.StandInServer
import server.WalletApi
import java.time.Duration

/**
 * Shared by the start tests and the start command: the stand-in server (started once per class loader on 127.0.0.1)
 * and the app started from its launcher activity. Tests call stopKoin() in their teardown.
 */
object AppTestHelper {
    /** The stand-in server this class loader (Robolectric sandbox) started; tests read SMS codes and captchas from it. */
    var server: StandInServer? = null
        private set

    /** Starts the stand-in server once and points the app's base addresses at it (before their first use). */
    fun useServer(): String {
        val url = (server ?: StandInServer(0, null).also { server = it }).baseUrl()
        Url.BASE_URL = url
        Constant.BASE_URL = url
        Url.BASE_WAP_URL = url
        Url.BASE_MALL_WEB_URL = url
        CardCreatorUtils.requestUrl = url
        CardCreatorUtils.staticUrl = url
        com.bratenix.paysdk.PaySdk.serverUrl = url
        WalletEncryptUtils.serverPublicKey = WalletApi.publicKey() // the stand-in wallet's own key pair
        routeToThisApp()
        UserManager.sUserInfo = null // an earlier test's login in this JVM; this test's app has none
        (com.bradafen.base.bus.EventBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(com.bradafen.base.bus.EventBus) as MutableMap<*, *>)
            .clear() // an earlier test's screens still observe their events
        return url
    }

    /**
     * ARouter is initialised once per JVM and keeps the Application of that first test; the app of a later test in
     * the same class gets the context-less navigations (they start activities on it).
     */
    private fun routeToThisApp() {
        for (name in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"))
            Class.forName(name).getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** The launcher intent as the home screen sends it, resolved through the manifest. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /** A link as a browser opens it: a VIEW intent resolved through the manifest (the splash screen's filter). */
    fun linkIntent(uri: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    fun launch(intent: Intent = launcherIntent()): Activity = start(intent)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** A launch with the privacy dialog agreed to (push starts then) and the guide seen: the launcher screen, then the main screen. */
    fun mainScreen(): Activity {
        SpUtils.putBoolean("isFirstIn", false)
        val splash = launch()
        showingDialog()?.findViewById<View>(com.bradafen.main.R.id.tv_agree)?.performClick()
        idle()
        return start(startedBy(splash)!!)
    }

    /** Runs the main looper's tasks due within [ms] (delayed jumps, posted work). */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next activity that [activity] started, or null. */
    fun startedBy(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Visible texts of a view tree, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper and waits (10 s at most) until [condition] holds, for work on background threads. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            idle(50)
            Thread.sleep(20)
        }
    }

    /** The member login screen as the app opens it (UserManager.toLogin from [host]). */
    fun openLogin(host: Activity): Activity {
        UserManager.toLogin(host)
        return start(startedBy(host)!!)
    }

    /** On the login screen: types [mobile], ticks the agreement, asks for a code; returns the code the server sent. */
    fun sendSmsCode(login: Activity, mobile: String): String {
        server!!.data.getAsJsonObject("smsSent").remove(mobile)
        login.findViewById<EditText>(MR.id.member_et_login_account).setText(mobile)
        login.findViewById<View>(MR.id.member_login_cb).performClick()
        login.findViewById<View>(MR.id.member_tv_get_sms_code).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功,请注意查收！" }
        return MemberApi.lastSms(server, mobile)
    }

    /** SMS login from [host] (a new mobile is registered by it); returns once the app has stored the user. */
    fun smsLogin(host: Activity, mobile: String): Activity {
        val login = openLogin(host)
        login.findViewById<EditText>(MR.id.member_et_sms_code).setText(sendSmsCode(login, mobile))
        login.findViewById<View>(MR.id.member_login_btn).performClick()
        waitUntil { SpUtils.getString(UserManager.SP_USER_INFO, "")!!.isNotEmpty() }
        return login
    }

    /** Logs out as the user does: the settings screen's 退出登录, confirmed; returns once the app has cleared the user. */
    fun logout(host: Activity) {
        SettingActivity.startSettingActivity(host)
        val setting = start(startedBy(host)!!)
        setting.findViewById<View>(UR.id.user_setting_outlogin).performClick()
        showingDialog()!!.findViewById<View>(UR.id.tv_right).performClick()
        waitUntil { !UserManager.isLogin() }
    }
}
