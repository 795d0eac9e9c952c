/*
 * Robolectric tests of member login, registration, password reset, logout and the agreement link,
 * driven through the real screens against the server that AppTestHelper.useServer sets up. Helpers
 * chain screens as a user would: each click that starts a screen is followed by next, which waits
 * for the start intent and launches that activity. SMS codes and captchas are read back from the
 * server through MemberApi. Outcomes are checked in UserManager, in preferences through SpUtils,
 * and in the server's JSON data.
 */
package com.bratenix.member.activity

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bratenix.member.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.MemberApi
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MemberLoginTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppTestHelper.useServer()
        server = AppTestHelper.server!!
        // Clearing the in-memory user stops a login from an earlier test in the same process from
        // making isLogin true.
        UserManager.sUserInfo = null
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun smsLoginOfKnownUser() {
        val login = AppTestHelper.smsLogin(host(), "13800000000")
        // The expected session id is the one stored for that mobile in the server's users array,
        // and it must also be persisted under Sp_SessionId.
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        assertEquals(user["sessionId"].asString, UserManager.sUserInfo!!.sessionId)
        assertEquals(UserManager.sUserInfo!!.sessionId, SpUtils.getString("Sp_SessionId", ""))
        assertTrue(login.isFinishing)
    }

    @Test
    fun passwordLogin() {
        passwordLogin(openLogin(), "13800000000", "abc123")
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun wrongSmsCodeIsRefusedWithTheServersMessage() {
        val login = openLogin()
        val sms = AppTestHelper.sendSmsCode(login, "13800000001")
        // Adding one modulo 1000000 and padding to six digits gives a well-formed code that surely
        // differs: 123456 becomes 123457, and 999999 becomes 000000.
        type(login, R.id.member_et_sms_code, ((sms.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        click(login, R.id.member_login_btn)
        // Waiting for the toast to change from the send confirmation lets the login reply arrive
        // before its message is read.
        waitUntil { ShadowToast.getTextOfLatestToast() != "发送成功,请注意查收！" }
        assertEquals("短信验证码错误或已失效", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun registerThenLogIn() {
        val setPwd = registerUpToPassword("13900000009")
        setPassword(setPwd, "13900000009", "pass1234", 1)
        // The screen opened after setting the password is used as the login screen, and the new
        // password must work there.
        passwordLogin(next(setPwd), "13900000009", "pass1234")
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun theReturnIconLeavesTheSetPasswordScreen() {
        val setPwd = registerUpToPassword("13900000008")
        click(setPwd, R.id.member_return)
        assertTrue(setPwd.isFinishing)
    }

    @Test
    fun resetPassword() {
        val forget = openLogin().also { click(it, R.id.member_login_forget) }.let { next(it) }
        type(forget, R.id.member_forget_phone_et, "13800000002")
        // The ID-number field sits in auth_layout, which is hidden until the app reacts to the
        // typed phone number.
        waitUntil { forget.findViewById<android.view.View>(R.id.auth_layout).visibility == android.view.View.VISIBLE }
        type(forget, R.id.member_fotget_idno_et, "11010519491231002X")
        click(forget, R.id.member_forget_send_tv)
        waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功,请注意查收" }
        // The code typed is the one the server last recorded as sent to that mobile.
        type(forget, R.id.member_forget_code_et, MemberApi.lastSms(server, "13800000002"))
        click(forget, R.id.member_forget_btn)
        // Type 2 is expected here and type 1 after registration. setPassword checks it against the
        // setPwdType extra.
        setPassword(next(forget), "13800000002", "new12345", 2)
        assertTrue(forget.isFinishing)
        passwordLogin(openLogin(), "13800000002", "new12345")
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun logout() {
        passwordLogin(openLogin(), "13800000000", "abc123")
        AppTestHelper.logout(host())
        assertFalse(UserManager.isLogin())
        // Both reads default to x, so an empty result shows the keys were written as empty, not
        // merely absent.
        assertEquals("", SpUtils.getString("Sp_SessionId", "x"))
        assertEquals("", SpUtils.getString(UserManager.SP_USER_INFO, "x"))
    }

    @Test
    fun agreementLinkOpensProtocolPage() {
        val login = openLogin()
        val privacy = login.findViewById<android.widget.TextView>(R.id.member_tv_privacy)
        val text = privacy.text as android.text.Spanned
        // The privacy text holds several clickable spans. The span whose covered text is the
        // member service agreement title is picked.
        val span = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《会员服务协议》" }
        span.onClick(privacy)
        val page = next(login)
        assertEquals("会员服务协议", page.findViewById<android.widget.TextView>(R.id.member_title).text.toString())
        // The page's url extra must start with the server base that useServer returns.
        assertTrue(page.intent.getStringExtra("url")!!.startsWith(AppTestHelper.useServer()))
    }

    /** The login screen as the app opens it: UserManager.toLogin from an activity. */
    private fun openLogin(): Activity = AppTestHelper.openLogin(host())

    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun passwordLogin(login: Activity, mobile: String, password: String) {
        // The login-type icon is tapped only when the password layout is not already visible, so a
        // screen already in password mode is left as it is.
        if (login.findViewById<android.view.View>(R.id.member_pwdlogin_layout).visibility != android.view.View.VISIBLE) click(login, R.id.member_iv_login_type)
        type(login, R.id.member_et_pwd_login_account, mobile)
        type(login, R.id.member_et_pwd, password)
        click(login, R.id.member_login_cb)
        click(login, R.id.member_login_btn)
        // Login counts as done once user info has been written to preferences.
        waitUntil { SpUtils.getString(UserManager.SP_USER_INFO, "")!!.isNotEmpty() }
        assertTrue(login.isFinishing)
    }

    /** Registering [mobile] from the login screen, up to the set-password screen it opens. */
    private fun registerUpToPassword(mobile: String): Activity {
        val login = openLogin()
        click(login, R.id.member_login_register)
        val register = next(login)
        // The captcha image must load first, so the server has issued the captcha that lastCaptcha
        // returns.
        waitUntil { register.findViewById<ImageView>(R.id.member_reg_piccode_img).drawable != null }
        type(register, R.id.member_reg_phone_et, mobile)
        type(register, R.id.member_reg_piccode_et, MemberApi.lastCaptcha(server))
        click(register, R.id.member_cb)
        click(register, R.id.member_send_tv)
        waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功,请注意查收" }
        type(register, R.id.member_reg_code_et, MemberApi.lastSms(server, mobile))
        click(register, R.id.member_register_btn)
        return next(register)
    }

    /** The set-password screen: both fields, submit, and the server takes it. */
    private fun setPassword(screen: Activity, mobile: String, password: String, type: Int) {
        assertEquals(type, screen.intent.getIntExtra("setPwdType", 0))
        type(screen, R.id.member_reg_setpwd_et, password)
        type(screen, R.id.member_reg_surepwd_et, password)
        click(screen, R.id.member_register_sure_btn)
        // Completion is judged by the password the server has stored for that mobile.
        waitUntil { MemberApi.member(server.data, mobile)?.get("password")?.asString == password }
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun click(a: Activity, id: Int) = a.findViewById<android.view.View>(id).performClick()

    /** The screen that [a] opens next, started from its intent. */
    private fun next(a: Activity): Activity {
        // Waiting uses peek, so the intent stays queued for startedBy to take.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return AppTestHelper.start(AppTestHelper.startedBy(a)!!)
    }

    private fun waitUntil(condition: () -> Boolean) = AppTestHelper.waitUntil(condition)
}
