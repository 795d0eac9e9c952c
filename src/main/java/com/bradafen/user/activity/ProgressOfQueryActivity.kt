/*
 * Lists bank entries for checking the progress of a credit card application. Tapping an entry logs
 * an analytics event and then opens that bank's query page in the in-app WebActivity. onCreate
 * inflates the binding and styles the status bar before initView wires the title bar and the click
 * handlers, so the binding is ready when they run.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.webview.WebActivity
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserProgressQueryBinding

 class ProgressOfQueryActivity : BaseActivity() {

    companion object {
        /**
         * Sends no extras, so the screen always shows the same fixed entries.
         */
        fun start(context: Context) {
            val starter = Intent(context, ProgressOfQueryActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var mBinding: UserProgressQueryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserProgressQueryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        initView()

    }

    private fun initView(){
        // Colours the right title text; the title and right-title taps below are left as no-ops.
        mBinding.titleBar.setRightTitleColor(resources.getColor(R.color.common_text_black))
        mBinding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}

            override fun onRightClick(v: View?) {}
        })

        // Each handler logs under the shared "cardProcessingQuery" key with a per-bank label, then
        // opens a fixed URL with a short page title; a new bank needs its own view and a handler
        // in this same pattern.
        mBinding.userProgressQueryGdll.click {
            AnalyseUtil.fuCreditTraceEvent("cardProcessingQuery","光大银行进度查询")
            WebActivity.start(this@ProgressOfQueryActivity, "光大", "https://xyk.cebbank.com/icip/icip-applypage/queryLogin")
        }
        mBinding.userProgressQueryMsll.click {
            AnalyseUtil.fuCreditTraceEvent("cardProcessingQuery","民生银行进度查询")
            WebActivity.start(this@ProgressOfQueryActivity, "民生", "https://creditcard.cmbc.com.cn/home/cn/wap/business/account/progress/index.shtml")
        }
        mBinding.userProgressQueryZsll.click {
            AnalyseUtil.fuCreditTraceEvent("cardProcessingQuery","中信银行进度查询")
            WebActivity.start(this@ProgressOfQueryActivity, "中信", "https://creditcard.ecitic.com/citiccard/wap/cardappquery/app_inq.jsp?main=1&foot_s=0")
        }
    }
}
