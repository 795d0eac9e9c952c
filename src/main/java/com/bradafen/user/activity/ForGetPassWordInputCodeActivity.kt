/*
 * Second step of a password reset: shows the masked phone from the intent, sends an SMS code on
 * demand, and checks the entered code with the view model. A successful check opens the
 * new-password screen with the phone and the returned number, then closes this one. The send
 * button's countdown starts on each tap and is cancelled in onDestroy.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.view.CodeCountTextView
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 忘记密码 step 2: the SMS code sent to the phone; a valid code leads to setting the new password. */
class ForGetPassWordInputCodeActivity : BaseActivity() {

    private val mViewModel by viewModel<UserViewModel>()
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_forget_input_code)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(findViewById(R.id.viewStatusBar)).init()
        phone = intent.getStringExtra("phone") ?: ""
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener { finish() }
        // The phone is passed through hideMobilePhone4 for display only; requests use the value
        // kept in phone.
        findViewById<TextView>(R.id.tv_code_phone).text = "验证码将发送至 " + SpaceStrUtils.hideMobilePhone4(phone)
        val send = findViewById<CodeCountTextView>(R.id.tv_send_code)
        send.click {
            // The countdown starts before the request, whatever its outcome.
            send.startCountDown()
            // The observer body is empty; nothing is shown for the result.
            mViewModel.getResetPasswordCaptcha(phone).observe(this) {}
        }
        findViewById<TextView>(R.id.tv_code_next).click {
            val code = findViewById<EditText>(R.id.et_code).text.toString()
            // Only an empty code is refused here; anything else is left to captchaForgetPassword.
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@click
            }
            mViewModel.captchaForgetPassword(code, phone).observe(this) {
                // A null result is passed on as 0.
                ForGetPassWordSetNewPassWordActivity.startForGotPassWordSetNewPassWordActivity(this, phone, it ?: 0)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the send button's countdown when the screen is destroyed, through cancelCountTown.
        findViewById<CodeCountTextView>(R.id.tv_send_code).cancelCountTown()
    }

    companion object {
        fun startForGotPassWordInputCodeActivity(context: Context, phone: String) {
            context.startActivity(Intent(context, ForGetPassWordInputCodeActivity::class.java).putExtra("phone", phone))
        }
    }
}
