/*
 * Displays a settings screen from its layout. onCreate inflates the binding, sets a white status
 * bar with dark icons and calls initView, which attaches no listeners to the views.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySettingCurrencySettingBinding

class CurrencySettingActivity : BaseActivity() {
    private lateinit var mBinding: UserActivitySettingCurrencySettingBinding

    companion object {
        /**
         * Opens the screen from any Context with a plain intent that carries no extras.
         */
        fun startCurrencySettingActivity(context: Context) {
            val intent = Intent(context, CurrencySettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is lateinit, so it must be assigned here before anything reads it.
        mBinding = UserActivitySettingCurrencySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

   private fun initView() {


   }
}
