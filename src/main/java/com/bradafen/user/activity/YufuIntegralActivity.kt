/*
 * Shows the points balance from IntegralViewModel and opens the points detail screen from its
 * link. The title bar's listener closes the screen.
 */
package com.bradafen.user.activity

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.viewmodel.IntegralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 积分中心: the balance, and the way to its details. */
@Route(path = "/user/integral")
class YufuIntegralActivity : BaseActivity() {

    private val mViewModel: IntegralViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_yufu_integral)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        // Dark status-bar icons, with ImmersionBar fitting the title bar under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleBar).init()
        titleBar.setOnTitleBarListener { finish() }
        findViewById<TextView>(R.id.tv_integral_detail).click { IntegralDetailActivity.startCardTranslActivity(this) }
        mViewModel.getIntegralBalance().observe(this) {
            // A null result or a null balance shows "0" rather than blank text.
            findViewById<TextView>(R.id.tv_integral_balance).text = it?.balance ?: "0"
        }
    }
}
