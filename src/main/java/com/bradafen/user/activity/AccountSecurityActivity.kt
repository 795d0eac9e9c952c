/*
 * Shows the account security page, which links to associated accounts and to a web-based account
 * sign-off flow. onCreate calls super first and applies the status bar style. It then wires the
 * title bar and row clicks and subscribes to the login_event bus, all between the z_2.E and c_2.c
 * hooks. mBinding is not assigned in this class, so the rows rely on the binding that
 * BaseVmActivity provides.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.webview.WebActivity
import com.bradafen.user.R
import com.bradafen.user.activity.setting.AssociatedAccountActivity
import com.bradafen.user.api.UserCenterApi
import com.bradafen.user.databinding.UserActivitySettingAccountSercurityBinding
import com.bradafen.user.viewmodel.MineViewModel

/**
 * 账户安全页面
 */
@m_2
class AccountSecurityActivity : BaseVmActivity<UserActivitySettingAccountSercurityBinding, MineViewModel>() {

    @JvmField
    var _nbs_trace: a0? = null

    companion object {
        /**
         * 启动当前页面的方便方法
         */
        fun start(context: Context) {
            // Needs only a Context; the Intent carries no extras. LOGOUT_SUCCEEDED below is a
            // public const, so other classes can read the same value.
            context.startActivity(Intent(context, AccountSecurityActivity::class.java))
        }

        /**
         * 获得注销的回跳标识
         */
        const val LOGOUT_SUCCEEDED = "scheme://logout/succeeded"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.AccountSecurityActivity")
        super.onCreate(savedInstanceState)
        // 沉浸式代码
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
        initBus()
        c_2.c()
    }

    /**
     * 动态注册BUS总线
     */
    private fun initBus() {
        // The observer is bound to this activity as lifecycle owner; only the Int 2 finishes the
        // page, and any other value is ignored because the when has no other branch.
        EventBus.with<Int>("login_event").observe(this) { role ->
            when (role) {
                2 -> {
                    finish()
                }
            }
        }
    }

    /**
     * 初始化页面控件
     */
    private fun initView() {
        // The sign-off row opens WebActivity with the sign-off address followed by ?backUrl= and
        // the LOGOUT_SUCCEEDED value, so the web page can send the user back to that value once
        // sign-off completes.
        mBinding.run {
            titleBar.setOnTitleBarListener { finish() }
            // 关联账号
            accountAssociatedLl.click {
                // Opens AssociatedAccountActivity on top of this page without finishing it, so
                // going back returns here.
                AssociatedAccountActivity.startAssociatedAccountActivity(this@AccountSecurityActivity)
            }
            // 注销账号
            accountLogoutLl.click {
                //用户注销功能,完成后回跳
                WebActivity.start(this@AccountSecurityActivity,"注销账号",  UserCenterApi.UC_MEMBER_SIGN_OFF + "?backUrl=$LOGOUT_SUCCEEDED")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d("com.bradafen.user.activity.AccountSecurityActivity")
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f("com.bradafen.user.activity.AccountSecurityActivity")
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c("com.bradafen.user.activity.AccountSecurityActivity")
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d("com.bradafen.user.activity.AccountSecurityActivity")
        super.onStop()
    }
}
