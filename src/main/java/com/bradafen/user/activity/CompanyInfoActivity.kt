/*
 * Shows a company information screen. Its back control finishes the activity, and each of its
 * three rows opens the same web page under Url.BASE_WAP_URL in RouterActivityStart's web activity.
 * The rows differ only in the type query, which is icp, sp or license, and in the title passed
 * with it.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.http.Url
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityCompanyInfoBinding

class CompanyInfoActivity : BaseActivity() {
    private lateinit var mBinding: UserActivityCompanyInfoBinding

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras, so callers need only a
         * Context.
         */
        fun start(context: Context) {
            val intent = Intent(context, CompanyInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityCompanyInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Before the listeners are attached, the status bar is set to white with dark icons and
        // fitted to system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initListener()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化点击回调
     */
    private fun initListener() {
        mBinding.fucardmallBack.setOnClickListener {
            finish()
        }

        // All three rows share this page path, so changing it means editing each of the three
        // URLs.
        mBinding.llCompanyIcp.setOnClickListener {
            RouterActivityStart.startWebActivity(
                Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_icp_sp_edi_yfl.html?type=icp",
                "电商ICP+EDI经营许可证"
            )
        }

        mBinding.llCompanySp.setOnClickListener {
            RouterActivityStart.startWebActivity(
                Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_icp_sp_edi_yfl.html?type=sp",
                "SP经营许可证"
            )
        }

        mBinding.llCompanyLicense.setOnClickListener {
            RouterActivityStart.startWebActivity(
                Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_icp_sp_edi_yfl.html?type=license",
                "公司资质"
            )
        }
    }
}
