/*
 * Confirmation screen shown after a card is bound, with links back to the card list or to the home
 * screen. onCreate inflates the binding, pads the title bar below the status bar with dark status
 * icons, then wires the back arrow to finish and the two buttons to routes through
 * RouterActivityStart.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.databinding.UserActivityBindCardSuccessBinding

class BindCardSuccessActivity : BaseActivity() {
    private lateinit var mBinding: UserActivityBindCardSuccessBinding

    private fun initView() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {

            }

            override fun onTitleClick(view: View?) {
            }

        })
    }

    private fun initListener() {
        mBinding.tvBackCardList.click {
            RouterActivityStart.startSingleCardActivity()
        }
        mBinding.tvBackHome.click {
            RouterActivityStart.startMainActivity()
        }
        mBinding.tvService.click {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityBindCardSuccessBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Dark status-bar icons are set on the builder before titleBar(...) pads the title bar,
        // and init() applies both.
        val barHeightPaddingTitleBar: ImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true)
        barHeightPaddingTitleBar.titleBar(mBinding.titleBar).init()
        initView()
        initListener()

    }

    companion object {
        /**
         * A plain launch with no extras, since this screen reads none.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, BindCardSuccessActivity::class.java))
        }
    }

}
