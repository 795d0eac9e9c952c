/*
 * Shows a privacy settings screen whose title bar's left button closes the activity. onCreate
 * inflates the view binding and makes it the content view. It then sets a white status bar with
 * dark icons and fitsSystemWindows, and calls initView, initListener and initBus in that order.
 */
package com.bradafen.user.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityPrivacySettingBinding

/**
 * describe: 隐私设置
 */
class PrivacySettingActivity : BaseActivity() {

    /**
     * Lateinit, so it must be assigned by inflate in onCreate before initListener reads it, or the
     * read throws.
     */
    private lateinit var mBinding: UserActivityPrivacySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityPrivacySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
        initListener()
        initBus()
    }

    private fun initView() {

    }

    private fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }

            override fun onTitleClick(v: View?) {

            }
        })
    }

    private fun initBus() {

    }

    companion object {
        fun start(context: Context) {
            // Builds a plain intent with no extras or flags, so the context passed should be an
            // Activity.
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }
}
