/*
 * Collects a phone number as the first step of password recovery and passes it to the code-entry
 * screen. Typing keeps the clear icon and the Next button in step: both show or enable only while
 * the field holds text. Next checks the number with RegularUtils.isMobile. If it passes, Next logs
 * an event and opens ForGetPassWordInputCodeActivity with the number; otherwise it shows a toast.
 * The screen closes from the title bar's left button or when a String is posted on the
 * "login_rest_password" bus key.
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

import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.utils.RegularUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.databinding.UserActivityForgetInputPhoneBinding

@NBSInstrumented
class ForGetPassWordInputPhoneActivity : BaseActivity() {
    companion object {
        /**
         * The only entry point here; it puts no extras, so the field always starts empty.
         */
        fun startForGotPassWordActivity(context: Context) {
            context.startActivity(Intent(context, ForGetPassWordInputPhoneActivity::class.java))
        }
    }

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Set in onCreate before any listener can read it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: UserActivityForgetInputPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and c_2.c() runs only after every view and listener is set
        // up.
        z_2.E(ForGetPassWordInputPhoneActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mBinding = UserActivityForgetInputPhoneBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }
        })

        // Clearing fires afterTextChanged with empty text, which hides this icon and disables
        // Next.
        mBinding.ivClearPhone.setOnClickListener {
            mBinding.etPhone.setText("")
        }
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, "138" gives true and "" gives false.
                val isChange = TextUtils.isEmpty(s.toString()).not() && s?.length!! > 0
                mBinding.ivClearPhone.visibility =
                    if (!isChange) View.INVISIBLE else View.VISIBLE

                // Enabled and selected always change together, so the button's two states never
                // disagree.
                mBinding.tvForgotPhoneNext.isEnabled = isChange
                mBinding.tvForgotPhoneNext.isSelected = isChange
            }
        })

        mBinding.tvForgotPhoneNext.click {
            // The text is read again on each click, so the number passed on is the one just
            // checked.
            if (RegularUtils.isMobile(mBinding.etPhone.text.toString())) {
                AnalyseUtil.loginTraceEvent("forgetPwdInputPhoneNext", "忘记密码输入手机号下一步")
                //下一步 进入验证码页面
                ForGetPassWordInputCodeActivity.startForGotPassWordInputCodeActivity(
                    this,
                    mBinding.etPhone.text.toString()
                )
            } else {
                showToast("请输入正确手机号")
            }
        }

        // Any String posted under this key finishes the screen; the payload is ignored.
        EventBus.with<String>("login_rest_password").observe(this, {
            finish()
        })
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The call before super and the call after it are a pair in each of these overrides; super
        // must stay between them.
        c_2.d(ForGetPassWordInputPhoneActivity ::class.java.name);
        super.onRestart();
        c_2.e();
    }

    override fun onResume() {
        c_2.f(ForGetPassWordInputPhoneActivity ::class.java.name);
        super.onResume();
        c_2.g();
    }

    override fun onStart() {
        b_2.l().c(ForGetPassWordInputPhoneActivity ::class.java.name);
        super.onStart();
        c_2.i();
    }

    override fun onStop() {
        // Unlike the other overrides, onStop makes only the call before super.
        b_2.l().d(ForGetPassWordInputPhoneActivity ::class.java.name);
        super.onStop();
    }
}
