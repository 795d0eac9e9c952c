/*
 * Runs WebActivity and its web fragment under Robolectric, where the web view's shadow loads and
 * runs nothing, so the tests act as the page's script would. The helpers form a chain: webView
 * reaches the system WebView, page fetches the last loaded URL again with the same extra headers,
 * load pulls the page's JSON list of calls and passes each entry to run, and tap passes one
 * button's call to run. run finds the "_bridge" object the app registered on the web view and
 * calls its call(method, argument, callback) method by reflection. setUp points the app at
 * AppTestHelper's server, and tearDown stops Koin so the next test does not meet a running Koin
 * context.
 */
package com.bradafen.common.webview

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.bus.EventBus
import com.bradafen.common.R
import com.bradafen.common.dialog.ShareBottomFragment
import com.bradafen.common.http.Url
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.user.activity.SingleCardActivity
import com.google.gson.JsonObject
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.activity.MallCustomerServiceActivity
import com.bradafen.webview.view.X5WebView
import com.bratenix.member.activity.MemLoginActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.Orders
import server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Web pages of the stand-in server in WebActivity. The X5 core is not there, so the X5 web view wraps the system
 * WebView, whose Robolectric shadow loads and runs nothing: a page's bridge calls are made here as its script makes
 * them, through the object the app registered on the web view (window._bridge).
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * A getter, so each use reads the application of the current test rather than one captured
     * when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The X5WebView holds the system WebView in its view property; the cast to WebView is what
     * lets shadowOf return Robolectric's web view shadow.
     */
    private fun webView(web: Activity) = web.findViewById<X5WebView>(R.id.web_view).view as WebView

    /**
     * Reads the TitleBar's text. It is empty until a bridge call from the page sets it, as the
     * first test shows.
     */
    private fun title(web: Activity) = web.findViewById<TitleBar>(R.id.titleBar).titleView.text.toString()

    /** The page the web view loaded, fetched with the headers it sent. */
    private fun page(web: Activity): String {
        // The shadow keeps only the URL and the headers of the last load, not the content, so the
        // page has to be fetched again.
        val view = shadowOf(webView(web))
        val http = URL(view.lastLoadedUrl).openConnection() as HttpURLConnection
        // The web view's extra headers are copied onto the request so the server answers as it did
        // to the web view; for example, the balance page includes the card line only when the
        // request carries the sessionId header.
        view.lastAdditionalHttpHeaders?.forEach { (k, v) -> http.setRequestProperty(k, v) }
        // Reads the whole body into memory and decodes it as UTF-8.
        return http.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /** One bridge call [method, argument, callback] as the page's run() makes it; the bridge's answer. */
    private fun run(web: Activity, call: JsonArray): String? {
        val bridge = shadowOf(webView(web)).getJavascriptInterface("_bridge")
        // A JSON null becomes "", a primitive becomes its raw string without quotes, and an object
        // or array becomes its JSON text. For example, ["m","abc"] passes abc, while ["m",{"a":1}]
        // passes {"a":1}.
        val arg = call[1].let { if (it.isJsonNull) "" else if (it.isJsonPrimitive) it.asString else it.toString() }
        // The callback is an optional third element of the call; if it is missing, the bridge gets
        // "".
        val callback = if (call.size() > 2) call[2].asString else ""
        // The bridge's class is not known statically here, so its public call(String, String,
        // String) method is looked up by reflection.
        val method = bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
        // isAccessible is set so the call passes access checks on the method's class. The result
        // is the bridge's String answer, or null.
        return method.apply { isAccessible = true }.invoke(bridge, call[0].asString, arg, callback) as String?
    }

    /** The page's load-time bridge calls (its script#bridge-calls), made in order; their answers. */
    private fun load(web: Activity): List<String?> {
        // The lazy (.*?) stops at the first </script>, and '.' does not match newlines, so the
        // JSON must be on one line. The !! fails the test when the page has no such script.
        val json = Regex("<script id=\"bridge-calls\" type=\"application/json\">(.*?)</script>").find(page(web))!!.groupValues[1]
        // The page writes "</" as "<\/" so the JSON can sit inside a script element, and that is
        // undone before parsing. The calls run in array order, and the answers come back in the
        // same order; callers depend on this when they read answers[1] and answers[2].
        return JsonParser.parseString(json.replace("<\\/", "</")).asJsonArray.map { run(web, it.asJsonArray) }
    }

    /** Taps the page's button [label]: its data-bridge call. */
    private fun tap(web: Activity, label: String): String? {
        // The label is put into the pattern unescaped, so it must contain no regex metacharacters.
        // The attribute is single-quoted, so the JSON inside it uses double quotes.
        val attr = Regex("<button data-bridge='([^']*)'[^>]*>$label</button>").find(page(web))!!.groupValues[1]
        // The HTML entities are undone with &amp; last, so "&amp;lt;" becomes "&lt;" and is not
        // decoded a second time into "<".
        return run(web, JsonParser.parseString(attr.replace("&#39;", "'").replace("&lt;", "<").replace("&amp;", "&")).asJsonArray)
    }

    /**
     * Reads the first item of the primary clip; the !! fails the test when nothing has been
     * copied.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun agreementLinkOpensItsPageThatSetsTheTitleAndBackGoesThroughHistory() {
        AppTestHelper.launch()
        // The launch shows the privacy dialog first. Its text view holds the agreement link as a
        // clickable span.
        val text = AppTestHelper.showingDialog()!!.findViewById<TextView>(com.bradafen.main.R.id.permission_desc_dialog_content_tip)
        // Keeps only the spans whose covered text is exactly the agreement's title, so other links
        // in the same text are ignored.
        val spans = (text.text as Spannable).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).filter { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() == "《裕福利用户服务协议》" } }
        spans.first().onClick(text)
        // Clicking the span only queues an intent; AppTestHelper.start turns it into a running
        // WebActivity.
        val web = AppTestHelper.start(shadowOf(app).nextStartedActivity)
        AppTestHelper.idle()
        val url = shadowOf(webView(web)).lastLoadedUrl
        assertTrue(url, url.endsWith("/yf_h5_multiply/yf_h5_agreement_yfl_registered_members.html"))
        // Before the page's calls run, the title bar is blank; the title seen next comes from the
        // page through the bridge.
        assertEquals("", title(web))
        load(web)
        AppTestHelper.idle()
        assertEquals("裕福利用户服务协议", title(web))

        shadowOf(webView(web)).pushEntryToHistory(url) // the engine's history: the page, then a link in it
        shadowOf(webView(web)).pushEntryToHistory(AppTestHelper.server!!.baseUrl() + "/yf_h5_multiply/yf_h5_agreement_yfl_privacy_policy.html")
        // With two history entries the shadow reports canGoBack, so back is handed to the web
        // view, shown by one goBack call, and the screen stays open.
        web.onBackPressed()
        assertEquals(1, shadowOf(webView(web)).goBackInvocations)
        assertTrue(!web.isFinishing)
        tap(web, "返回") // navigateGoBack with no page left to go back to
        AppTestHelper.idle()
        assertTrue(web.isFinishing)
    }

    @Test
    fun recreatedScreenKeepsOneWebPage() {
        // Marks the privacy agreement as accepted before the customer service screen is started.
        com.bradafen.base.utils.SpUtils.putBoolean("privacyAgreement", true)
        RouterActivityStart.startCustomerServiceActivity()
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        // Recreating restores the fragments from saved state. The count below checks that the
        // activity does not add a second WebFragment on top of the restored one.
        controller.recreate()
        val web = controller.get() as FragmentActivity
        assertEquals(1, web.supportFragmentManager.fragments.count { it is WebFragment })
        load(web)
        AppTestHelper.idle()
        assertEquals("客服中心", title(web))
    }

    @Test
    fun customerServicePageJumpsCopiesAndClosesOnBack() {
        com.bradafen.base.utils.SpUtils.putBoolean("privacyAgreement", true)
        RouterActivityStart.startCustomerServiceActivity()
        val web = AppTestHelper.start(shadowOf(app).nextStartedActivity)
        val headers = shadowOf(webView(web)).lastAdditionalHttpHeaders
        // The X-Client header is JSON text, and the check only looks for the appId pair inside it.
        assertTrue(headers.toString(), headers!!["X-Client"]!!.contains("\"appId\":1008"))
        load(web)
        AppTestHelper.idle()
        assertEquals("客服中心", title(web))

        // The bridge answers "code" "000000" after a jump; the started intent shows where the jump
        // went.
        assertEquals("{\"code\":\"000000\"}", tap(web, "在线客服"))
        assertEquals(MallCustomerServiceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("{\"code\":\"000000\"}", tap(web, "我的订单")) // a scheme link that needs login
        assertEquals(MemLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(web, "复制号码")
        assertEquals("4000000000", clipboard())

        // These two entries make canGoBack true, so the finish below shows that the page's own
        // back handling wins over the web history.
        shadowOf(webView(web)).pushEntryToHistory("x")
        shadowOf(webView(web)).pushEntryToHistory("y")
        web.onBackPressed() // the page asked back to close it
        assertTrue(web.isFinishing)
    }

    @Test
    fun loggedInBalancePageGetsTheSessionAndTheUserAndLogoutUrlCloses() {
        val main = AppTestHelper.mainScreen()
        AppTestHelper.smsLogin(main, "13800000000")
        RouterActivityStart.startSingleCardActivity()
        val cards = AppTestHelper.start(shadowOf(app).nextStartedActivity)
        cards.findViewById<View>(com.bradafen.user.R.id.ll_get_card_balance).performClick()
        val web = AppTestHelper.start(AppTestHelper.startedBy(cards)!!)
        // The session the server stored for its first user, which is the user smsLogin just
        // created or reused.
        val session = AppTestHelper.server!!.data.getAsJsonArray("users")[0].asJsonObject["sessionId"].asString
        assertEquals(session, shadowOf(webView(web)).lastAdditionalHttpHeaders!!["sessionId"])
        val html = page(web)
        assertTrue(html, html.contains("食品代金券 尾号0001 余额 100.00"))

        val answers = load(web)
        assertEquals("true", answers[1]) // checkSession
        assertTrue(answers[2], answers[2]!!.contains("\"sessionId\":\"$session\"")) // syncGetUserInfo
        AppTestHelper.idle()
        // This answer is not returned by run: the app evaluates script that calls the page's
        // onXClient callback after the main looper runs.
        val xClient = shadowOf(webView(web)).lastEvaluatedJavascript // getAppXClient answers through the page's callback
        assertTrue(xClient, xClient.startsWith("onXClient(") && xClient.contains(session))

        // Loading the logout URL is simulated by calling the client's interception hook directly,
        // since the shadow never requests anything.
        shadowOf(webView(web)).webViewClient.shouldInterceptRequest(webView(web), "scheme://logout/succeeded")
        assertTrue(web.isFinishing)
        // After the logout URL, login_event holds 2, the value that logout posts.
        assertEquals(2, EventBus.with<Int>("login_event").value)
    }

    @Test
    fun activityPageSharedByCopyingItsLink() {
        val base = AppTestHelper.server!!.baseUrl()
        RouterActivityStart.startWebActivity("$base/yf_h5_multiply/yf_h5_activity_theme.html?activityId=2")
        val web = AppTestHelper.start(shadowOf(app).nextStartedActivity) as FragmentActivity
        load(web)
        tap(web, "分享")
        AppTestHelper.idle()
        // The share sheet is found by its fragment tag after idle lets the transaction commit.
        val sheet = web.supportFragmentManager.findFragmentByTag("shareBottomFragment") as ShareBottomFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.sheet_recyclerview)
        assertEquals(listOf("微信好友", "朋友圈", "复制链接"), AppTestHelper.texts(list))
        // The third row is the copy-link option. The clipboard then holds the full page URL, query
        // included.
        list.getChildAt(2).performClick()
        assertEquals("$base/yf_h5_multiply/yf_h5_activity_theme.html?activityId=2", clipboard())
    }

    @Test
    fun balancePageWithoutSessionReportsItsShowAsksForLoginAndCloses() {
        // A bare FragmentActivity acts as the host, so WebActivity.start is reached without the
        // app's own screens.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WebActivity.start(host, "查询余额", Url.BASE_WAP_URL + SingleCardActivity.CHECK_BALANCE_PAGE)
        val web = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        load(web)
        // The list holds exactly one log entry for the analytics tag, so the page's show event is
        // reported once, with login=0.
        assertEquals(listOf("balance_query_show {login=0}"), ShadowLog.getLogsForTag("MobclickAgent").map { it.msg })
        tap(web, "去登录")
        AppTestHelper.idle()
        assertEquals(MemLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(web, "关闭")
        assertTrue(web.isFinishing)
    }

    @Test
    fun cardWalletCashierPageWithoutWeChatThenPaidToastsAndClosesTheCashier() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val server = AppTestHelper.server!!.also { it.data.addProperty("fuCardSdk", 0) } // the card wallet's H5 page
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val lines = JsonParser.parseString("""[{"spuId":"1001","skuId":"10011","quantity":1,"merchant":{"id":1,"name":"裕福自营"}}]""") as JsonArray
        // The order is created directly in the server's data with an empty request object, not
        // through the app's order flow.
        val orderNo = Orders.create(StandInServer.Call(server, JsonObject()), user, lines, null)["mainOrderSn"].asString
        ARouter.getInstance().build("/pay/payAll").withString("orderNo", orderNo).navigation(host)
        val cashier = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        // Waits until the cashier has loaded its pay options from the server.
        AppTestHelper.waitUntil { AppTestHelper.texts(cashier.window.decorView).any { "裕福支付" in it } }
        cashier.findViewById<View>(com.bradafen.payment.R.id.payment_pay_btn).performClick()
        // The pay click opens the card wallet's web page asynchronously, so the test waits for an
        // intent to be queued.
        AppTestHelper.waitUntil { shadowOf(cashier).peekNextStartedActivity() != null }
        val web = AppTestHelper.start(AppTestHelper.startedBy(cashier)!!)
        load(web)
        tap(web, "微信支付")
        AppTestHelper.idle()
        // The toast is shown because the test device has no WeChat installed.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast())

        // Takes the href of the page's confirm link out of the same fetched HTML.
        val link = Regex("<a href=\"([^\"]*)\">确认支付</a>").find(page(web))!!.groupValues[1]
        webView(web).loadUrl(link) // the page's link, followed by the engine
        load(web)
        AppTestHelper.idle()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // Besides its text, the toast must be centred.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)
        assertTrue(cashier.isFinishing) // told by the page's pay status, not by a check on return
    }
}
