/*
 * Gives a card to another user by phone number. The card number and balance arrive as intent
 * extras through start(). The phone number must be typed twice, and both fields must hold exactly
 * 11 characters before submit is enabled. On submit the two entries must match; then the card
 * number, balance and phone number go to the view model's shareSingleCard. Each emitted result
 * opens a dialog that moves on to the main screen or the card list and closes this one. mBinding
 * and mViewModel come from BaseVmActivity and are used only after super.onCreate.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.user.databinding.UserActivityGivieCardBinding
import com.bradafen.user.viewmodel.SingleCardViewModel

@m_2
class GiveCardActivity : BaseVmActivity<UserActivityGivieCardBinding, SingleCardViewModel>() {
    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Both are lateinit and are assigned in onCreate before initListener, so the submit handler
     * can read them.
     */
    private lateinit var mCardNo: String
    private lateinit var mCardBalance: String

    companion object {
        private const val KEY_CARD_NO = "cardNo"
        private const val KEY_CARD_BALANCE = "cardBalance"

        fun start(context: Context, cardNo: String, cardBalance: String) {
            context.startActivity(Intent(context, GiveCardActivity::class.java).apply {
                putExtra(KEY_CARD_NO, cardNo)
                putExtra(KEY_CARD_BALANCE, cardBalance)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(GiveCardActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Passing the title bar lets the immersion bar adjust that view for the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.titleBar)
            .init()

        // toString on a null String? returns the text "null" instead of throwing, so a missing
        // extra becomes "null".
        mCardNo = intent.getStringExtra(KEY_CARD_NO).toString()
        mCardBalance = intent.getStringExtra(KEY_CARD_BALANCE).toString()

        initView()
        initListener()
        c_2.c()
    }

    private fun initListener() {
        mBinding.apply {

            etGiveMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Submit is allowed only when both fields hold exactly 11 characters. For
                        // example, 11 and 10 characters leave it disabled. The isNotEmpty check is
                        // already implied by the length test.
                        val allowClick = s.isNotEmpty() && s.length == 11 &&
                            !TextUtils.isEmpty(etGiveMobileAgain.text.toString()) &&
                            etGiveMobileAgain.text.toString().length == 11
                        tvSubmit.isEnabled = allowClick
                        tvSubmit.isSelected = allowClick
                    }
                }
            })

            etGiveMobileAgain.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // This mirrors the other watcher, so whichever field changes last
                        // re-evaluates both lengths.
                        val allowClick = s.isNotEmpty() && s.length == 11 &&
                            !TextUtils.isEmpty(etGiveMobile.text.toString()) &&
                            etGiveMobile.text.toString().length == 11
                        tvSubmit.isEnabled = allowClick
                        tvSubmit.isSelected = allowClick
                    }
                }

            })

            tvSubmit.click {
                // The watchers only check lengths, so equality is checked here. On a mismatch no
                // request is sent and a toast says the two numbers differ.
                if (etGiveMobile.text.toString() == etGiveMobileAgain.text.toString()) {
                    val mobile = etGiveMobile.text.toString()
                    // The observer ignores the value and shows the success dialog for each result
                    // emitted.
                    mViewModel.shareSingleCard(
                        mCardNo, mCardBalance, mobile
                    ).observe(this@GiveCardActivity, Observer { showSuccessDialog() })
                } else {
                    showToast("两次手机号输入不一致")
                }
            }
        }
    }

    private fun initView() {
        mBinding.apply {
            // Submit starts disabled until both watchers find two 11-character entries.
            tvSubmit.isEnabled = false
            tvSubmit.isSelected = false

            // The title-bar listener closes the screen.
            titleBar.setOnTitleBarListener {
                finish()
            }

        }
    }

    private fun showSuccessDialog() {
        // Each button starts its destination and then calls finish, so this screen is not left on
        // the back stack. The left button goes to the main activity and the right one to the card
        // list.
        ConfirmOrCancelDialog.Build(this).setTip("转赠成功").setLeft("返回首页").setRight("查看券列表")
            .setLeftOnClickListener {
                RouterActivityStart.startMainActivity()
                finish()
            }.setRightOnClickListener {
                RouterActivityStart.startSingleCardActivity()
                finish()
            }.createDialog().show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(GiveCardActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(GiveCardActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(GiveCardActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(GiveCardActivity::class.java.name)
        super.onStop()
    }
}
