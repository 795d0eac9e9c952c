/*
 * Shows the signed-in user's stored mobile number with its middle digits masked. It lets the user
 * request a code for that number and submit what they type back to the user view model, closing
 * the screen once validation emits a result. A caller opens it through start(), which packs an
 * order number into the intent for onCreate to read. onCreate builds the binding first, then
 * initView and initListener, which both depend on it. Every request reads the mobile number from
 * UserManager.sUserInfo at the moment the user taps.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityGetcarmineBinding
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@m_2
class GetCarMineActivity : BaseActivity() {
    companion object {
        /**
         * A null orderSn is still put under the "orderSn" key, and onCreate reads it back from
         * that same key.
         */
        fun start(context: Context, orderSn: String?) {
            context.startActivity(Intent(context, GetCarMineActivity::class.java).apply {
                putExtra("orderSn", orderSn)
            })
        }
    }

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mBinding: UserActivityGetcarmineBinding

    /**
     * Set from the launching intent in onCreate, and null when the extra is absent.
     */
    private var orderSn: String? = null
    private val mViewModel: UserViewModel by viewModel()

    private val mOrderViewModel: OrderViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(GetCarMineActivity::class.java.name)
        super.onCreate(savedInstanceState)

        // mBinding is lateinit, so it must be assigned here before initView and initListener
        // dereference it.
        mBinding = UserActivityGetcarmineBinding.inflate(layoutInflater).apply {
            orderSn = intent.getStringExtra("orderSn")
            setContentView(root)
        }
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initView()
        initListener()
        c_2.c()
    }

    private fun initListener() {
        mBinding.apply {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: View?) {
                    finish()
                }

                override fun onRightClick(v: View?) {
                }

                override fun onTitleClick(v: View?) {
                }
            })

            ivClearCode.setOnClickListener {
                etCode.setText("")
            }

            etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while the field holds text. INVISIBLE rather than
                    // GONE keeps the icon's space in the layout, so the field does not shift.
                    ivClearCode.visibility = if (TextUtils.isEmpty(s.toString())) View.INVISIBLE
                    else {
                        if (s!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                }
            })

            // The countdown starts before the mobile number is checked. With no stored number the
            // timer still runs, but no request is made.
            tvSendVerificaCode.click {
                tvSendVerificaCode.startCountDown()
                UserManager.sUserInfo?.mobile?.let {
                    // The observer is empty, so nothing on screen reacts to the request's result.
                    mViewModel.getShipStockCaptcha(it).observe(
                        this@GetCarMineActivity, Observer { }
                    )
                }
            }

            tvConfirm.click {
                UserManager.sUserInfo?.mobile?.let {
                    // The observer ignores the emitted value, so any result closes the screen.
                    // With no stored mobile number, tapping confirm does nothing.
                    mViewModel.validateShipStockCaptcha(etCode.text.toString(), it).observe(
                        this@GetCarMineActivity, Observer {
                            finish()
                        }
                    )
                }
            }
        }
    }

    private fun initView() {
        mBinding.apply {
            // Enabled and selected are both set so the send button starts active.
            tvSendVerificaCode.isEnabled = true
            tvSendVerificaCode.isSelected = true
            // A null user or mobile leaves the text null, so the phone field shows nothing.
            tvPhone.text = UserManager.sUserInfo?.mobile?.let {
                SpaceStrUtils.hideMobilePhone4(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started by the send button so it does not keep running for a
        // destroyed view.
        mBinding.tvSendVerificaCode.cancelCountTown()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(GetCarMineActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(GetCarMineActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(GetCarMineActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(GetCarMineActivity::class.java.name)
        super.onStop()
    }
}
