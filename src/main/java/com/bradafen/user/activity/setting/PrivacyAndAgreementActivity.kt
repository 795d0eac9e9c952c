/*
 * Shows a privacy and agreement screen with three agreement rows, where tapping the user service
 * agreement row hands that agreement's name to TextProtrolUtils.gotoUrl. onCreate inflates the
 * view binding, makes it the content view and gives the status bar a white colour with dark icons
 * and fitsSystemWindows. It then runs initView, initListener and initBus in that order. The title
 * bar's left button finishes the activity.
 */
package com.bradafen.user.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.utils.TextProtrolUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityPrivacyAgreementBinding

/**
 * describe: 隐私与协议
 */
class PrivacyAndAgreementActivity : BaseActivity() {
    /**
     * Lateinit, so it is assigned in onCreate before initListener reads it; touching it earlier
     * throws.
     */
    private lateinit var mBinding: UserActivityPrivacyAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityPrivacyAgreementBinding.inflate(layoutInflater)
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

        //用户服务协议
        mBinding.rlUserRegisterAgreement.click {
            // Passes the agreement's display name rather than an address.
            TextProtrolUtils.gotoUrl("裕福利用户服务协议")
        }

        //支付服务协议
        mBinding.rlPayAgreement.click {
        }

        //隐私政策
        mBinding.rlPrivacyAgreement.click {
        }
    }

    private fun initBus() {

    }

    companion object {
        fun start(context: Context) {
            // Builds a plain intent with no extras or flags, so the context passed should be an
            // Activity.
            context.startActivity(Intent(context, PrivacyAndAgreementActivity::class.java))
        }
    }
}
