/*
 * Hosts an X5 WebView that loads the link passed in the arguments, either directly with request
 * headers or through a VasSonic session, and relays page events to the host through
 * IFragmentCallback. onCreateView reads the link and mode. initView then builds headers, creates
 * the Sonic session for modes 1 and 2, registers the JavaScript bridges and calls loadUrl. The
 * Sonic session must exist before loadUrl, because loadUrl picks its path by whether a client was
 * created. webListener is shared by the chrome and view clients, and the isPageLoaded flag it sets
 * decides whether pause and resume notify the page.
 */
package com.bradafen.common.webview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.sonic.sdk.SonicCacheInterceptor
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.tencent.sonic.sdk.SonicSessionConnection
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.base.BaseFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.DeviceIdUtil
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.databinding.CommonFragmentWebBinding
import com.bradafen.common.model.XClient
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.webview.vassonic.OfflinePkgSessionConnection
import com.bradafen.common.webview.vassonic.SonicJavaScriptInterface
import com.bradafen.common.webview.vassonic.SonicRuntimeImpl
import com.bradafen.common.webview.vassonic.SonicSessionClientImpl
import com.bradafen.webview.view.X5WebView
import listener.WebListener
import rxhttp.wrapper.utils.GsonUtil

class WebFragment : BaseFragment() {

    private lateinit var mBinding: CommonFragmentWebBinding
    /**
     * Comes from the "link_url" argument: "" when the key is missing, and null when the fragment
     * has no arguments at all.
     */
    private var linkUrl: String? = ""
    private var headerMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Mode 0 loads the page directly. Mode 1 uses a Sonic session, and mode 2 uses a Sonic session
     * served from an offline package. It is null only when the fragment has no arguments.
     */
    private var mode: Int? = 0
    /**
     * Stays false until the first onPageFinished, so onPause and onResume do not call page
     * handlers before the page can receive them.
     */
    private var isPageLoaded = false

    /**
     * Set only by preloadInitVasSonic. When it is null, requests are not intercepted and loadUrl
     * loads the link itself.
     */
    private var sonicSession: SonicSession? = null
    private var sonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Compared with every intercepted request URL to detect that the page finished logging out.
     */
    private val LOGOUT_SUCCEEDED: String = "scheme://logout/succeeded"

    private var mFragmentCallback: IFragmentCallback? = null

    /**
     * Implemented by the host screen, which receives title changes, requests to show its title bar
     * and the page's back-close preference.
     */
    interface IFragmentCallback {
        fun showTitle(title: String?)
        fun showTitleBar()
        fun changeTitle(title: String?)
        fun h5BackClose(close: Boolean)
    }

    fun setIFragmentCallback(fragmentCallback: IFragmentCallback) {
        mFragmentCallback = fragmentCallback
    }

    private val webListener = object : WebListener {
        override fun hindProgressBar() {
            mBinding.progress.visibility = View.GONE
        }

        override fun startProgress(newProgress: Int) {
            mBinding.progress.setWebProgress(newProgress)
        }

        override fun showTitle(title: String?) {
            mFragmentCallback?.showTitle(title)
        }

        // Tells the Sonic client that the page finished, then fires the page's load and show
        // handlers. Setting the flag afterwards enables the lifecycle notifications in onPause and
        // onResume.
        override fun onPageFinished(url: String?) {
            if (null != sonicSession) {
                sonicSession?.sessionClient?.pageFinish(url)
            }
            mBinding.webView.callHandler("nativeOnLoaded") { }
            mBinding.webView.callHandler("nativeOnShow") { }
            isPageLoaded = true
        }

        // A request for the logout URL posts sticky value 2 on "login_event" and finishes the
        // activity. The request still falls through to the Sonic check below.
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            if (url == LOGOUT_SUCCEEDED) {
                EventBus.with<Int>("login_event").postStickyData(2)
                activity?.finish()
            }
            if (null != sonicSession) {
                // The safe cast turns any non-WebResourceResponse result into null, and returning
                // null lets the WebView load the resource normally.
                return sonicSessionClient?.requestResource(url) as? WebResourceResponse
            }
            return null
        }

        // No error page is shown here; the host only restores its title bar so the user can still
        // leave.
        override fun showErrorView(errorCode: Int) {
            mFragmentCallback?.showTitleBar()
        }
    }

    override fun getPageName(): String {
        return "fragment_h5页面"
    }

    private fun initBus() {
        // The observer is tied to this fragment's lifecycle, and each "wx_pay_success" event
        // forwards the payment result to the page.
        val newGankLiveData = EventBus.with<String>("wx_pay_success")
        newGankLiveData.observe(this, Observer { notifyH5WxPaySuccess() })
    }

    private fun initRequestHeader() {
        // Comparing with true lets a null result count as not agreed. Without agreement, headerMap
        // stays empty and the page loads with no session or client headers.
        if (SpUtils.getBoolean("privacyAgreement", false) == true) {
            val accessToken = SpUtils.getString("Sp_SessionId", "")
            val phoneModel = AppUtils.getPhoneModel()
            val systemVersion = AppUtils.getSystemVersion()
            var screenWidth = DisplayUtil.getDisplayWidthInPx(BaseApplication.context)
            var screenHeight = DisplayUtil.getDisplayHeightInPx(BaseApplication.context)
            val versionName = AppUtils.getVersionName()
            val versionCode = AppUtils.getVersionCode()

            val deviceId = DeviceIdUtil.getDeviceId(BaseApplication.context)
            // The resolution field is formatted as width*height, for example "1080*2340".
            val xClient = XClient(
                AppUtils.getChannelId(),
                deviceId,
                1,
                versionCode.toString(),
                "android",
                1008,
                phoneModel ?: "",
                "${screenWidth}*${screenHeight}" ?: "",
                accessToken ?: "",
                1,
                11,
                1,
                systemVersion ?: "",
                versionName
            )

            // Both headers are set together, so X-Client is never sent without sessionId.
            if (null != accessToken) {
                headerMap["sessionId"] = accessToken ?: ""
                headerMap["X-Client"] = GsonUtil.toJson(xClient)
            }
        }
    }


    /**
     * With a Sonic client, the WebView is bound and the client is marked ready instead of calling
     * loadUrl directly. Either way, both clients get the same listener.
     */
    private fun loadUrl() {
        if (sonicSessionClient != null) {
            sonicSessionClient!!.bindWebView(mBinding.webView)
            sonicSessionClient!!.clientReady()
        } else {
            mBinding.webView.loadUrl(linkUrl, headerMap)
        }
        mBinding.webView.x5WebChromeClient.setWebListener(webListener)
        mBinding.webView.x5WebViewClient.setWebListener(webListener)
    }

    /**
     * The JavaScript expression returns the string "false" only when the page defines dsBridge. A
     * bridged page that registers nativeCanGoBack handles the back action itself. Otherwise the
     * WebView goes back in its history when goBackInPage is true, or the activity finishes.
     */
    private fun nativeCanGoBack(goBackInPage: Boolean = false) {
        mBinding.webView.evaluateJavascript("javascript:window.dsBridge === undefined") { isH5 ->
            if (!TextUtils.isEmpty(isH5) && "false" == isH5) {
                mBinding.webView.hasJavascriptMethod("nativeCanGoBack") {
                    if (it == true) {
                        mBinding.webView.callHandler("nativeCanGoBack") { }
                    } else {
                        if (goBackInPage) {
                            mBinding.webView.goBack()
                        } else {
                            activity?.finish()
                        }
                    }
                }
            } else {
                if (goBackInPage) {
                    mBinding.webView.goBack()
                } else {
                    activity?.finish()
                }
            }
        }

    }

    /**
     * 通知 H5 微信支付成功
     */
    private fun notifyH5WxPaySuccess() {
        // The call is made only if the page registered the handler, so pages without it ignore the
        // payment event.
        mBinding.webView.hasJavascriptMethod("nativeWxPaySuccess") {
            if (it) {
                mBinding.webView.callHandler("nativeWxPaySuccess") { }
            }
        }
    }


    /**
     * Runs after initRequestHeader so the session can copy headerMap. Hardware acceleration is
     * turned on for the host window first.
     */
    private fun preloadInitVasSonic() {
        // ---------------------- VasSonic -----------------------------
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // ---------------------- VasSonic -----------------------------
        // ---------------------- VasSonic XIU-------------------------
        /**
         * 由于Sonic依赖SonicRuntime一些实现，所以必须先初始化Sonic
         */
        if (!SonicEngine.isGetInstanceAllowed()) {
            // The engine is process-wide and is created only when no instance exists yet, so
            // repeated fragments reuse it.
            SonicEngine.createInstance(SonicRuntimeImpl(context), SonicConfig.Builder().build())
        }
        // ---------------------- VasSonic XIU-------------------------
        if (mode == null || mode != 0) {
            // ---------------------- VasSonic CHENG------------------------
            val builder = SonicSessionConfig.Builder()
            builder.setSupportLocalServer(true)
            builder.setCustomRequestHeaders(headerMap)
            // For the offline package, the cache interceptor returns no cached data, and every
            // connection is served by OfflinePkgSessionConnection instead of the network.
            if (mode != null && 2 == mode) {
                //离线包
                builder.setCacheInterceptor(object : SonicCacheInterceptor(null) {

                    override fun getCacheData(session: SonicSession): String? {
                        return null // offline pkg does not need cache
                    }
                })
                builder.setConnectionInterceptor(object : SonicSessionConnectionInterceptor() {

                    override fun getConnection(session: SonicSession, intent: Intent): SonicSessionConnection {
                        return OfflinePkgSessionConnection(
                            BaseApplication.context, session, intent
                        )
                    }
                })
            }


            // If createSession returns null, no client is created and loadUrl falls back to
            // loading the link directly.
            sonicSession = SonicEngine.getInstance().createSession(linkUrl ?: "", builder.build())
            if (null != sonicSession) {
                sonicSessionClient = SonicSessionClientImpl()
                sonicSession!!.bindClient(sonicSessionClient)
            }
            // ---------------------- VasSonic CHENG------------------------
        }

    }


    /**
     * Reads the binding, so calling this before onCreateView throws because mBinding is still
     * uninitialized.
     */
    fun getWebView(): X5WebView {
        return mBinding.webView
    }

    override fun initView() {
        initBus()
        // Records the load start time in the activity's intent so it can be read later from that
        // intent.
        activity?.intent?.putExtra("loadUrlTime", System.currentTimeMillis())
        //初始化请求参数
        initRequestHeader()
        // Only modes 1 and 2 create a Sonic session; mode 0 skips it.
        if (mode == 1 || mode == 2) {
            preloadInitVasSonic()
        }
        // ---------------------- VasSonic XIN------------------------
        mBinding.webView.addJavascriptInterface(
            if (activity?.intent != null) SonicJavaScriptInterface(
                sonicSessionClient, activity!!.intent
            ) else null, "sonic"
        )
        // ---------------------- VasSonic XIN------------------------
        mBinding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
        mBinding.progress.show()
        // Registers the common bridge with a null namespace. Its callbacks let the page close or
        // go back and change the title.
        mBinding.webView.addJavascriptObject(
            CommonJavaScriptInterface(activity, object : CommonJavaScriptInterface.CallBack {
                override fun backClosePage(closePage: Boolean) {
                    mFragmentCallback?.h5BackClose(closePage)
                }

                // Steps back through the WebView history while it can, and closes the activity
                // once there is nothing left to go back to.
                override fun goBack() {
                    if (mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                    } else {
                        activity?.finish()
                    }
                }

                // Empty titles are dropped. A valid title is passed to the host on the UI thread.
                override fun changeTitle(title: String?) {
                    if (title.isNullOrEmpty()) return
                    activity?.runOnUiThread {
                        mFragmentCallback?.changeTitle(title)
                    }
                }
            }), null
        )

        // Runs last so the headers, the Sonic client and every JavaScript bridge are in place
        // before the first request.
        loadUrl()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the chrome client so it can handle them.
        mBinding.webView.x5WebChromeClient.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = CommonFragmentWebBinding.inflate(layoutInflater, container, false)
        linkUrl = arguments?.getString("link_url", "")
        // Defaults to 0 when the key is missing.
        mode = arguments?.getInt("param_mode", 0)
        return mBinding.root
    }

    override fun onDestroy() {
        // The WebView is destroyed before the Sonic session. Clearing the session afterwards means
        // later listener calls skip the Sonic paths.
        mBinding.webView.destroy()
        sonicSession?.destroy()
        sonicSession = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (isPageLoaded) {
            // Tells the page it is hidden, but only after it has finished loading.
            mBinding.webView.callHandler("nativeOnHide") { }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPageLoaded) {
            // Tells the page it is visible again. The first show is sent from onPageFinished
            // instead.
            mBinding.webView.callHandler("nativeOnShow") { }
        }
    }
}
