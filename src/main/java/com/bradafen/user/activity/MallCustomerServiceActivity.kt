/*
 * Shows a customer service screen whose online row opens an in-app web page. onCreate inflates the
 * binding, styles the status bar, then runs initView and initListener, so listeners are attached
 * only after the views exist. The screen can be opened through its route path or through
 * startMallCustomerServiceActivity. Each lifecycle override wraps its super call with calls that
 * pass the class name.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.bradafen.base.extension.click
import com.bradafen.common.webview.WebActivity
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityCustomerServiceBinding

/**
 * @Description 客服页面
 */
@Route(path = "/user/customer_service")
@m_2
class MallCustomerServiceActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mBinding: UserActivityCustomerServiceBinding

    companion object {
        /**
         * 客服页面
         */
        fun startMallCustomerServiceActivity(context: Context) {
            // Starts the screen with no extras, since it reads none.
            context.startActivity(Intent(context, MallCustomerServiceActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(MallCustomerServiceActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // The binding must be inflated here, before initListener reads the rows through it.
        mBinding = UserActivityCustomerServiceBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
        initListener()
        c_2.c()
    }

    private fun initView() {
    }

    private fun initListener() {
        // A left click closes the screen. Title and right clicks do nothing.
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })

        mBinding.rlOnlineService.click {
            // Opens WebActivity titled 客服 on a fixed chat page address, with its query parameters
            // written into the string. Inside this lambda, this is the activity, which serves as
            // the context.
            WebActivity.start(this, "客服", "https://tenant.sobot.example/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&source=2")
        }
        mBinding.rlPhoneService.click {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        c_2.f(MallCustomerServiceActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onRestart() {
        c_2.d(MallCustomerServiceActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onStart() {
        b_2.l().c(MallCustomerServiceActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        // Unlike onStart, which makes a call on each side of its super call, onStop makes a call
        // only before super.onStop.
        b_2.l().d(MallCustomerServiceActivity::class.java.name)
        super.onStop()
    }
}
