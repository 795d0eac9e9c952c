/*
 * Shows whether two external accounts are linked, with one tappable row per account. onCreate
 * inflates the view binding, makes it the content view and styles the status bar white with dark
 * icons. It then calls initView, which sets the title bar's left button to finish the activity and
 * fills both status labels from the two flags. The flags are read only once, during onCreate, so
 * changing them afterwards does not refresh the labels.
 */
package com.bradafen.user.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySettingAssociatedBinding

/**
 * describe: 关联账号界面
 */
class AssociatedAccountActivity : BaseActivity() {
    /**
     * Lateinit, so it must be assigned by inflate in onCreate before initView reads it, or the
     * read throws.
     */
    private lateinit var mBinding: UserActivitySettingAssociatedBinding
    var isAssociatedWechat = false
    var isAssociatedFukaLM = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivitySettingAssociatedBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }
        })

        //关联状态
        if (isAssociatedWechat) {
            mBinding.userAssociatedWeichatStateTv.text = "已关联"
        } else {
            mBinding.userAssociatedWeichatStateTv.text = "未关联"
        }
        if (isAssociatedFukaLM) {
            mBinding.userAssociatedFukalianmengStateTv.text = "已关联"
        } else {
            mBinding.userAssociatedFukalianmengStateTv.text = "未关联"
        }

        //微信关联点击事件
        mBinding.userAssociatedWeichatLl.click {
        }

        //富卡联盟关联点击事件
        mBinding.userAssociatedFukalianmengLl.click {
        }
    }

    companion object {
        fun startAssociatedAccountActivity(context: Context) {
            // Builds a plain intent with no extras or flags, so the context passed should be an
            // Activity.
            context.startActivity(Intent(context, AssociatedAccountActivity::class.java))
        }
    }
}
