/*
 * Turns calls from web pages in a WebView into native Android actions: each @JavascriptInterface
 * method takes a payload from JavaScript, usually a JSON string read with JSONObject, and starts
 * WeChat payment, a share sheet, routing, analytics, clipboard copy, a toast or a page change.
 * Some methods answer at once with a String or Boolean, and getAppXClient answers through
 * handler.complete; the other methods that take a handler never call it. The host passes in a
 * FragmentActivity, used to finish the page, show dialogs and reach the UI thread, and an optional
 * CallBack that gets title, back-close and go-back requests. Methods that parse a payload stop
 * early when it is null or its string form is empty, and malformed JSON throws from the JSONObject
 * constructor.
 */
package com.bradafen.common.webview

import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.DeviceIdUtil
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.SpUtils
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.dialog.ShareBottomFragment
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.H5CallbackBean
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.XClient
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.UserManager
import k1.b_2
import org.json.JSONObject
import rxhttp.wrapper.utils.GsonUtil

/**
 * H5与Android 交互
 */
class CommonJavaScriptInterface(
    private var mActivity: FragmentActivity?,
    private var mCallBack: CallBack? = null
) {
    /**
     * Implemented by the host page; browserTitle, h5BackClosePage and navigateGoBack reach it, and
     * do nothing when no CallBack was given.
     */
    interface CallBack {
        fun backClosePage(isBackClose: Boolean)
        fun changeTitle(title: String?)
        fun goBack()
    }

    /**
     * 调用微信支付
     */
    @JavascriptInterface
    fun h5ToWxPay(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        // optString gives "" for any missing key, so an incomplete payload still builds a PayReq
        // and leaves the empty fields for WeChat to reject.
        val jsonObject = JSONObject(objectStr)
        val appId = jsonObject.optString("appId")
        val partnerId = jsonObject.optString("partnerId")
        val prepayId = jsonObject.optString("prepayId")
        val packageStr = jsonObject.optString("packageStr")
        val nonceStr = jsonObject.optString("nonceStr")
        val timeStamp = jsonObject.optString("timeStamp")
        val sign = jsonObject.optString("paySign")
        val signType = jsonObject.optString("signType")

        // The API object is created and registered with the appId from the payload on each call,
        // so every payment uses the app id the page sent.
        val wxApi = WXAPIFactory.createWXAPI(BaseApplication.application, appId)
        wxApi.registerApp(appId)
        // Checked before the request is built; when WeChat is missing, a toast is shown and no
        // request is sent.
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show("您未安装微信")
            return
        }
        val request = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageStr
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
            this.signType = signType
        }
        // The payment result is not handled here; the page reports its outcome later through
        // notifyPayStatus.
        wxApi.sendReq(request)
    }

    /**
     * 调用微信分享
     */
    @JavascriptInterface
    fun h5ToWxShare(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        val url = jsonObject.optString("url")
        val title = jsonObject.optString("title")
        val imageUrl = jsonObject.optString("imageUrl")
        val description = jsonObject.optString("description")
        // The four share fields are passed to the dialog as a map, with missing fields as empty
        // strings.
        val dialog = ShareBottomFragment()
        dialog.setParams(
            mutableMapOf(
                Pair("url", url),
                Pair("title", title),
                Pair("imageUrl", imageUrl),
                Pair("description", description)
            )
        )
        // When the activity is null the dialog is built but never shown.
        mActivity?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, "shareBottomFragment")
        }
    }

    /**
     * 跳转app内部原生界面
     */
    @JavascriptInterface
    fun jumpAppPage(data: Any?): String {
        // The reply starts as the failure code "000001" and switches to "000000" only if a
        // targetAction or scheme is acted on.
        val bean = H5CallbackBean("000001")
        if (data == null) return GsonUtil.toJson(bean)
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return GsonUtil.toJson(bean)
        val jsonObject = JSONObject(objectStr)
        val scheme = jsonObject.optString("scheme")
        // Missing or non-boolean values read as false, so the page stays open unless the flag is
        // sent.
        val isClosePage = jsonObject.optBoolean("isClosePage")
        val targetAction = jsonObject.optString("targetAction")
        // 关闭 h5界面
        if (isClosePage) {
            // Finishing comes first, so with {"isClosePage":true,"scheme":"x"} the H5 page closes
            // and the scheme is still routed, and the reply is "000000".
            mActivity?.run {
                finish()
            }
        }

        // 首页tab 跳转原生界面
        if (targetAction != "" && targetAction.isNotEmpty()) {
            // targetAction is a JSON string inside the payload, parsed a second time into
            // TargetAction for the home-tab click handler.
            val targetActionBean = GsonUtil.fromJson(targetAction, TargetAction::class.java)
            CommonComponentClickHelper.homeComponentClick(targetActionBean)
            bean.code = "000000"
        }

        //跳转指定界面
        if (scheme != "" && scheme.isNotEmpty()) {
            // Both targetAction and scheme may be present in one call, and then both navigations
            // run in that order.
            RouterActivityStart.startForScheme(scheme)
            bean.code = "000000"
        }
        return GsonUtil.toJson(bean)

    }

    /**
     * h5 通知支付状态
     */
    @JavascriptInterface
    fun notifyPayStatus(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        // A missing or non-numeric payStatus reads as 0, so only an explicit 1 posts the event.
        val code = jsonObject.optInt("payStatus") //1.支付成功；2.支付失败
        if (code == 1) {
            // Posted as sticky data so a listener that subscribes after this call still receives
            // the order success event.
            EventBus.with<String>("order_success_event").postStickyData("")
        }
    }

    /**
     * 是否已登录
     */
    @JavascriptInterface
    fun checkSession(data: Any?): Boolean {
        // The payload is ignored; the login state is read fresh on each call.
        return UserManager.isLogin()
    }

    /**
     * 登录app
     */
    @JavascriptInterface
    fun skipLoginPage(data: Any?) {
        // The login screen is opened on the UI thread because JavaScript interface methods are
        // called on a background thread.
        mActivity?.runOnUiThread {
            UserManager.toLogin(mActivity!!)
        }
    }

    /**
     * 关闭当前h5界面
     */
    @JavascriptInterface
    fun closeCurrentPage(data: Any?) {
        // Ends the activity that hosts the page; with a null activity the call does nothing.
        mActivity?.run {
            finish()
        }
    }

    /**
     * 改变标题
     */
    @JavascriptInterface
    fun browserTitle(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        val title = jsonObject.optString("title")
        // Title changes are handed to the host; a missing title is passed as an empty string.
        mCallBack?.changeTitle(title)
    }

    /**
     * 返回退出h5
     */
    @JavascriptInterface
    fun h5BackClosePage(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        // A missing flag reads as false and is still passed on to the host.
        val isBackClose = jsonObject.optBoolean("isBackClose")
        mCallBack?.backClosePage(isBackClose)
    }

    /**
     * js 调用方法
     */
    @JavascriptInterface
    fun testFun(data: Any?, handler: b_2<String>) {
        // Shows the raw payload; a null payload shows the text "null".
        ToastUtil.show("$data")
    }

    /**
     * 统计
     * objectStr = "{"eventId": "productL2_svip_applyPay_confirm", "attributes": { "productId": "H02", "productName": "星客无限年包" }}"
     */
    @JavascriptInterface
    fun eventTracking(data: Any?) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        val eventId = jsonObject.optString("eventId")
        val attributes = jsonObject.optJSONObject("attributes")
        // Attributes are flattened into string pairs, so a nested object or number becomes its
        // string form, e.g. {"n":2} gives n = "2".
        val map = HashMap<String, String>()
        if (attributes != null) {
            val keys = attributes.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val next = keys.next()
                    val value = attributes.optString(next)
                    map[next] = value
                }
            }
        }
        // Runs even when eventId is missing, sending an empty id with whatever attributes were
        // read.
        AnalyseUtil.traceEvent(eventId, map)
    }

    /**
     * 复制文本内容
     * objectStr = "复制文本"
     */
    @JavascriptInterface
    fun nativeCopy(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        // The payload is copied as plain text, with no JSON parsing, so the page sends the text
        // itself.
        AppUtils.toCopyContent(objectStr)
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    fun syncGetUserInfo(data: Any?): String {
        // Logged-out users get an empty string instead of JSON, so the page must check for ""
        // before parsing.
        val objectStr = if (UserManager.isLogin()) {
            GsonUtil.toJson(UserManager.sUserInfo)
        } else {
            ""
        }
        return objectStr
    }

    /**
     * 获取手机信息
     */
    @JavascriptInterface
    fun getAppXClient(data: Any?, handler: b_2<String>) {
        // An empty string is used when no session id is stored.
        val sessionId = SpUtils.getString("Sp_SessionId", "")
        val plantForm = "android"
        val phoneModel = AppUtils.getPhoneModel()
        val manufacturer = 1 //1 手机 2 盒子 3 Pad 4OBD
        val systemVersion = AppUtils.getSystemVersion()
        val screenWidth = DisplayUtil.getDisplayWidthInPx(BaseApplication.context)
        val screenHeight = DisplayUtil.getDisplayHeightInPx(BaseApplication.context)
        // Width and height are joined with an asterisk, e.g. a 1080 by 2340 px display gives
        // "1080*2340".
        val screenSize = "$screenWidth*$screenHeight"
        val versionName = AppUtils.getVersionName()
        val versionCode = AppUtils.getVersionCode()
        val imei1 = DeviceIdUtil.getDeviceId(BaseApplication.context)
        val appChannel = AppUtils.getChannelId()
        val os = 1 // 0:ios; 1:Android; 2:HarmonyOS; 3:tvOS
        val entry = 1008
        val androidversion = 11
        // The arguments are positional, so their order must match the XClient constructor; null
        // model, session or system version become "".
        var clientBean = XClient(
            appChannel,
            imei1,
            1,
            versionCode.toString(),
            plantForm,
            entry,
            phoneModel ?: "",
            screenSize,
            sessionId ?: "",
            manufacturer,
            androidversion,
            os,
            systemVersion ?: "",
            versionName
        )

        val objectStr = GsonUtil.toJson(clientBean)
        // The only method here that answers through the handler; the same JSON is returned
        // directly by syncGetAppXClient.
        handler.complete(objectStr)
    }

    /**
     * 获取手机信息
     */
    @JavascriptInterface
    fun syncGetAppXClient(data: Any?): String {
        // Builds the same XClient as getAppXClient, so a change to one must be made in the other
        // to keep both answers equal.
        val sessionId = SpUtils.getString("Sp_SessionId", "")
        val plantForm = "android"
        val phoneModel = AppUtils.getPhoneModel()
        val manufacturer = 1 //1 手机 2 盒子 3 Pad 4OBD
        val systemVersion = AppUtils.getSystemVersion()
        val screenWidth = DisplayUtil.getDisplayWidthInPx(BaseApplication.context)
        val screenHeight = DisplayUtil.getDisplayHeightInPx(BaseApplication.context)
        val screenSize = "$screenWidth*$screenHeight"
        val versionName = AppUtils.getVersionName()
        val versionCode = AppUtils.getVersionCode()
        val imei1 = DeviceIdUtil.getDeviceId(BaseApplication.context)
        val appChannel = AppUtils.getChannelId()
        val os = 1 // 0:ios; 1:Android; 2:HarmonyOS; 3:tvOS
        val entry = 1008
        val androidversion = 11
        var clientBean = XClient(
            appChannel,
            imei1,
            1,
            versionCode.toString(),
            plantForm,
            entry,
            phoneModel ?: "",
            screenSize,
            sessionId ?: "",
            manufacturer,
            androidversion,
            os,
            systemVersion ?: "",
            versionName
        )

        // Returned at once to the calling script instead of through a handler.
        val objectStr = GsonUtil.toJson(clientBean)
        return objectStr
    }

    /**
     * toast
     * objectStr = "{"message": "消息内容", "position": "0"（消息显示位置）}"
     */
    @JavascriptInterface
    fun showToast(data: Any?, handler: b_2<String>) {
        if (data == null) return
        val objectStr = data.toString()
        if (TextUtils.isEmpty(objectStr)) return
        val jsonObject = JSONObject(objectStr)
        val message = jsonObject.optString("message")
        val position = jsonObject.optString("position")
        // The position string goes to ToastUtil unchecked; a missing position is passed as "".
        ToastUtil.show(message, position)
    }

    /**
     * Takes no payload fields; asks the host to go back within the page.
     */
    @JavascriptInterface
    fun navigateGoBack(data: Any?) {
        // The go-back request is sent on the UI thread, and nothing happens when the activity or
        // CallBack is null.
        mActivity?.runOnUiThread() {
            mCallBack?.goBack()
        }
    }
}
