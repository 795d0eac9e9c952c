/*
 * Shows a web page inside a screen with a title bar, opened through start() or the "/common/web"
 * route. start() puts the title, URL, share, title and back flags and the load mode into intent
 * extras, and initParams() reads them back in onCreate. The URL and mode are then handed to a
 * WebFragment as arguments. A callback lets the page change the title, show the title bar and make
 * Back close the screen. Each lifecycle override passes the class name to hooks around its super
 * call.
 */
package com.bradafen.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonActivityWebBinding
import com.bradafen.common.extension.preCreateSession
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBarClickHandler

@Route(path = "/common/web")

@m_2
class WebActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private var mTitle: String = DEFAULT_TITLE
    private var linkUrl: String = DEFAULT_URL
    private lateinit var mBinding: CommonActivityWebBinding

    private var isShare: Boolean = false
    private var isTitleFixed = false

    /**
     * Set only from the intent, and fixed for the life of the screen; mIsH5BackClose is the flag
     * the page can change at runtime.
     */
    private var isBackClose = false

    private lateinit var webFragment: WebFragment
    /**
     * Set through the fragment callback; if either flag is true, Back finishes the screen instead
     * of moving back in web history.
     */
    private var mIsH5BackClose: Boolean = false

    private var mode = MODE_DEFAULT

    companion object {
        const val DEFAULT_TITLE = ""
        const val DEFAULT_URL = ""
        const val MODE_DEFAULT = 0
        const val MODE_SONIC = 1
        const val MODE_SONIC_WITH_OFFLINE_CACHE = 2

        //页面参数，标题
        private const val TITLE = "title"

        //页面参数，地址
        const val LINK_URL = "link_url"

        //是否分享
        private const val IS_SHARE = "is_share"

        //标题是否固定(默认是false 不固定)
        private const val IS_TITLE_FIXED = "isTitleFixed"

        //点返回键是否直接关闭(默认是false)
        private const val IS_BACK_CLOSE = "isBackClose"

        //网页加载模式
        const val PARAM_MODE = "param_mode"

        /**
         * The defaults here differ from the ones in initParams(): isShare and isTitleFixed default
         * to true when start() is used, but read as false when the screen is opened without those
         * extras.
         */
        fun start(context: Context, title: String, url: String, isShare: Boolean = true, isTitleFixed: Boolean =true,
                  mode : Int = MODE_DEFAULT,isBackClose:Boolean =false
        ) {
            // Only MODE_SONIC creates a session ahead of the launch; MODE_SONIC_WITH_OFFLINE_CACHE
            // and MODE_DEFAULT go straight to the intent.
            when(mode){
                MODE_SONIC ->{
                    url.preCreateSession()
                }
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(LINK_URL, url)
            intent.putExtra(IS_SHARE, isShare)
            intent.putExtra(IS_TITLE_FIXED, isTitleFixed)
            intent.putExtra(IS_BACK_CLOSE, isBackClose)
            intent.putExtra(PARAM_MODE,mode)
            // The launch timestamp is added to the extras, but this class never reads it.
            intent.putExtra("clickTime", System.currentTimeMillis())
            context.startActivity(intent)
        }
    }

    /**
     * Must run before the fragment's argument bundle is built in onCreate, because the bundle
     * copies linkUrl and mode.
     */
    private fun initParams() {
        mTitle = intent.getStringExtra(TITLE) ?: DEFAULT_TITLE
        linkUrl = intent.getStringExtra(LINK_URL) ?: DEFAULT_URL
        isShare = intent.getBooleanExtra(IS_SHARE, false)
        isTitleFixed = intent.getBooleanExtra(IS_TITLE_FIXED, false)
        mode = intent.getIntExtra(PARAM_MODE, MODE_DEFAULT)
        isTitleFixed = intent.getBooleanExtra(IS_TITLE_FIXED, false)
        isBackClose = intent.getBooleanExtra(IS_BACK_CLOSE, false)
    }

    override fun onBackPressed() {
        when {
            isBackClose || mIsH5BackClose -> {
                finish()
            }
            else -> {
                // For example, after opening page A and following a link to B, the first Back
                // shows A again and the second one finishes the screen.
                if (webFragment.getWebView().canGoBack()) webFragment.getWebView().goBack() else finish()
            }
        }
    }


    /**
     * webFragment is lateinit and is assigned here, so onBackPressed and onStop depend on onCreate
     * having run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(WebActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mBinding = CommonActivityWebBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initParams()
        //网页
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the restored fragment is reused, so it gets the callback below.
        webFragment = supportFragmentManager.findFragmentByTag("webFragment") as? WebFragment ?: WebFragment()
        webFragment.setIFragmentCallback(object : WebFragment.IFragmentCallback {
            override fun changeTitle(title: String?) {
                mBinding.titleBar.setTitle(title)
            }

            override fun h5BackClose(isBackCloseH5: Boolean) {
                mIsH5BackClose = isBackCloseH5
            }

            override fun showTitle(title: String?) {
                // falls back to the activity's own title, not the page title passed in
                if (!TextUtils.isEmpty(mTitle)) {
                    mBinding.titleBar.setTitle(mTitle)
                } else if (!TextUtils.isEmpty(this@WebActivity.title)) {
                    mBinding.titleBar.setTitle(this@WebActivity.title)
                }
            }

            override fun showTitleBar() {
                mBinding.titleBar.visibility = View.VISIBLE
            }
        })

        val bundle = Bundle()
        bundle.putString(LINK_URL, linkUrl)
        bundle.putInt(PARAM_MODE, mode)
        webFragment.setArguments(bundle)
        // The tag must match the one used in findFragmentByTag above, or a recreated screen would
        // add a second fragment.
        if (!webFragment.isAdded) transaction.add(R.id.fl_root, webFragment,"webFragment")
        transaction.commit()
        mBinding.titleBar.setTitle(mTitle)

        // If the URL contains this marker, the bar starts hidden, but the page can still show it
        // later through showTitleBar().
        mBinding.titleBar.visibility = if (linkUrl.contains("yufuNavigationBarHidden")) View.GONE else View.VISIBLE

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.common_white)
            .keyboardEnable(true, 16)
            .init()

        // The left button uses the same Back rules as the hardware key, and the right button
        // always closes the screen.
        mBinding.titleBar.setOnTitleBarListener(object : com.bradafen.ui.title.OnTitleBarListener{
            override fun onTitleClick(v: View) {
                // Here `this` is the listener object, not the activity.
                TitleBarClickHandler.handle(this, v)
            }

            override fun onLeftClick(v: View?) {
                onBackPressed()
            }

            override fun onRightClick(v: View?) {
                finish()
            }
        })
        c_2.c()
    }

    override fun onStop() {
        b_2.l().d(WebActivity::class.java.name)
        super.onStop()
        // This runs after super on every stop, including when the app is only sent to the
        // background. It calls the page's "nativeOnUnload" handler and ignores the reply.
        webFragment.getWebView().callHandler("nativeOnUnload") {

        }
    }

    /**
     * Only delegates, so Back key handling comes from onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * These lifecycle hooks get the class name before super and a second call after it, so keep
     * that order when editing.
     */
    override fun onRestart() {
        c_2.d(WebActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(WebActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(WebActivity::class.java.name)
        super.onStart()
        c_2.i()
    }
}
