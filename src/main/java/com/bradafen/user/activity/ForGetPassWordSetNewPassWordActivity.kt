/*
 * Lets a user who forgot their password type a new one and submit it to reset the account for a
 * phone number. The companion starter passes the phone and user id as intent extras, and onCreate
 * reads them before wiring up the views. Typing toggles the clear icon and the save button. Saving
 * checks the text with RegularUtils.isPwd, then calls UserViewModel.resetPassword and closes the
 * screen once the returned observable emits. The eye icon flips between masked and plain text,
 * driven by the pwdHidwTpe flag.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.utils.RegularUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityForgetSetNewPasswordBinding
import com.bradafen.user.viewmodel.UserViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * <p>Description: 忘记密码设置新密码</p>.
 *
 */
@m_2
class ForGetPassWordSetNewPassWordActivity : BaseActivity() {
    @JvmField
    var _nbs_trace: a0? = null
    private lateinit var mBinding: UserActivityForgetSetNewPasswordBinding
    private val mViewModel by viewModel<UserViewModel>()
    /**
     * Filled from the "phone" extra in onCreate and sent with the new password to resetPassword,
     * so it picks the account being reset.
     */
    var phone:String = ""
    /**
     * Filled from the "userId" extra in onCreate, and falls back to 0 when the extra is missing.
     */
    private var userId:Int =0

    /**
     * 隐藏密码标识  1表示密码隐藏  2表示密码显示
     */
    private var pwdHidwTpe = 1

    companion object{

        /**
         * The extra keys "phone" and "userId" must match the keys onCreate reads, or the screen
         * gets the empty or default values.
         */
        fun startForGotPassWordSetNewPassWordActivity(context:Context,phone:String,userId:Int){
            val intent = Intent(context, ForGetPassWordSetNewPassWordActivity::class.java)
            intent.putExtra("phone",phone)
            intent.putExtra("userId",userId)
            context.startActivity(intent)
        }
    }



    /**
     * Each call flips the state. At 1 it shows plain text with the show icon and moves to 2. At 2
     * it masks the text again with the hide icon and moves back to 1. Any other value changes
     * nothing except the cursor.
     */
    private fun setPasswordEye(text: EditText) {
        when (pwdHidwTpe) {
            1 -> {
                mBinding.ivHideShowPwd.setImageResource(R.mipmap.icon_user_showpwd)
                //将内容设置为可见
                text.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pwdHidwTpe = 2
            }
            2 -> {
                mBinding.ivHideShowPwd.setImageResource(R.mipmap.icon_user_hidepwd)
                //设置为替换其内容方式
                text.transformationMethod = PasswordTransformationMethod.getInstance()
                pwdHidwTpe = 1
            }
        }
        // Puts the cursor after the last character, so for a 6-character password it lands at 6
        // after the switch.
        text.setSelection(text.text.toString().length)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(ForGetPassWordSetNewPassWordActivity::class.java.getName())
        super.onCreate(savedInstanceState)
        mBinding =  UserActivityForgetSetNewPasswordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        phone =intent.getStringExtra("phone").toString()
        userId =intent.getIntExtra("userId",0)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        // Setting empty text fires afterTextChanged, which then hides this icon and disables save.
        mBinding.ivClearPwd.setOnClickListener {
            mBinding.etNewPassword.setText("")
        }
        /**
         * 新密码输入框，根据输入内容更新清除按钮和保存按钮状态
         */
        mBinding.etNewPassword.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // isEnable is true only for non-empty text. Every edit also turns the tip back to
            // gray, which clears the highlight a failed save left on it.
            override fun afterTextChanged(s: Editable?) {
                val isEnable = !(TextUtils.isEmpty(s.toString())) && (s?.length!! > 0)
                mBinding.ivClearPwd.visibility = if (isEnable) View.VISIBLE else View.INVISIBLE
                mBinding.tvForgotPwdSave.isEnabled = isEnable
                mBinding.tvForgotPwdSave.isSelected = isEnable
                mBinding.tvPwdTip.setTextColor(
                    resources.getColor(
                        R.color.common_text_gray
                    )
                )
            }

        })
        /**
         * 重置密码
         */
        mBinding.tvForgotPwdSave.click{
            // When validation fails, the screen stays open and the tip turns to the highlight
            // color until the next edit.
            if (!RegularUtils.isPwd(mBinding.etNewPassword.text.toString())){
                showToast("请使用6~16位数字+字母组合")
                mBinding.tvPwdTip.setTextColor(
                    resources.getColor(
                        R.color.common_color_light
                    )
                )
            }else{
                AnalyseUtil.loginTraceEvent("forgetPwdSave","忘记密码设置密码")
                // The request carries the phone from the intent, not userId, along with the typed
                // password.
                var observable = mViewModel.resetPassword(mBinding.etNewPassword.text.toString(),phone)
                // The observer is tied to this activity's lifecycle and finishes the screen on the
                // first emission, whatever value it carries.
                observable.observe(this, Observer {
                    // 重置完成后关闭当前页面
                    finish()
                })
            }
        }
        /**
         * 显示密码/隐藏密码
         */
        mBinding.ivHideShowPwd.click {
            // Passes the new-password field so its masking and cursor follow the toggle.
            setPasswordEye(mBinding.etNewPassword)
        }
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    override fun onRestart() {
        c_2.d(ForGetPassWordSetNewPassWordActivity::class.java.getName());
        super.onRestart()
        c_2.e();
    }

    override fun onResume() {
        c_2.f(ForGetPassWordSetNewPassWordActivity::class.java.getName());
        super.onResume()
        c_2.g();
    }

    /**
     * Each lifecycle override calls its hooks around super in this order, so keep super between
     * them when changing these methods.
     */
    override fun onStart() {
        b_2.l().c(ForGetPassWordSetNewPassWordActivity::class.java.getName());
        super.onStart()
        c_2.i();
    }

    override fun onStop() {
        b_2.l().d(ForGetPassWordSetNewPassWordActivity::class.java.getName());
        super.onStop()
    }
}
