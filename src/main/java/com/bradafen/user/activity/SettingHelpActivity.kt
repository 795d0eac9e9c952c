/*
 * Shows a help screen whose layout comes straight from its view binding, with no data loaded and
 * no listeners attached. onCreate inflates the binding, sets it as the content view, styles the
 * status bar, then calls an empty initView. Other screens open it through the companion launcher,
 * which passes no extras.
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
import com.bradafen.base.base.BaseActivity
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySettingHelpBinding

@m_2
class SettingHelpActivity : BaseActivity() {
    @JvmField
    var _nbs_trace: a0? = null
    companion object{
        /**
         * Starts the screen with a plain explicit Intent and no extras, so the activity never
         * reads anything from its launch Intent.
         */
        fun startSettingHelpActivity(context : Context){
            val intent = Intent(context, SettingHelpActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before setContentView, so reading it before onCreate runs would throw
     * an uninitialized-property error.
     */
    private lateinit var mBinding: UserActivitySettingHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.SettingHelpActivity")
        super.onCreate(savedInstanceState)
        mBinding = UserActivitySettingHelpBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The status bar is painted white, so dark icons are needed to keep them visible.
        // fitsSystemWindows makes the layout start below the bar instead of under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init()
        initView()
        c_2.c()
    }

    /**
     * Nothing is configured here; the inflated layout is shown as it is.
     */
    private fun initView() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d("com.bradafen.user.activity.SettingHelpActivity")
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f("com.bradafen.user.activity.SettingHelpActivity")
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c("com.bradafen.user.activity.SettingHelpActivity")
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d("com.bradafen.user.activity.SettingHelpActivity")
        super.onStop()
    }
}
