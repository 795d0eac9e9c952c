/*
 * Shows a non-cancellable dialog for entering an SMS verification code. The layout is inflated in
 * the constructor, so the binding is ready before show, dismiss or any getter or setter runs.
 * Tapping the send button starts the countdown and asks the callback to send a code. Once the
 * input view reports a usable code, the callback gets it and the dialog closes. Dismissing always
 * stops the countdown.
 */
package com.bradafen.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface.OnKeyListener
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonYzmDialogBinding
import com.bradafen.common.view.CodeCountTextView

class CommonSmsCodeDialog(context: Context, callback: CallBack,smsLength:Int = 6) : Dialog(context, R.style.DialogTheme) {

    var smsLength = smsLength
    private lateinit var mBinding: CommonYzmDialogBinding
    private var mCallBack:CallBack = callback
    init {
        // Together with setCancelable(false), neither an outside tap nor the back key closes the
        // dialog. Only the cancel button or a complete code does.
        setCanceledOnTouchOutside(false) // 点击外部，不消失
        setCancelable(false)
        // Returning false leaves every key event to the default handling.
        setOnKeyListener(OnKeyListener { _, _, _ ->

            return@OnKeyListener false
        })
        initView()
    }



    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding = CommonYzmDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // 输入验证码的Dialog
        mBinding.userBankYzmTitle.text = "银行卡验证"
        mBinding.userBankYzmHint.text = "请输入银行预留手机号收到的短信验证码"
        mBinding.tvSendVerificationCode.text = "获取验证码"
        mBinding.tvSendVerificationCode.setOnClickListener {
            // 开始即倒计时
            mBinding.tvSendVerificationCode.startCountDown()
            mCallBack.sendSmsCode()
        }
        mBinding.userBankYzmCancel.setOnClickListener {
            dismiss()
        }

        mBinding.editCode.setOnTextChangeListener { code, isSmsCodeEnable ->
            if(isSmsCodeEnable){
                mCallBack.confirm(code)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        mBinding.tvSendVerificationCode.cancelCountTown()
    }

    fun getSmsEdittext():EditText{

        return mBinding.editCode
    }

    fun getSmsTextView():CodeCountTextView{

        return mBinding.tvSendVerificationCode
    }


    fun setTitle(title:String){
        mBinding.userBankYzmTitle.text = title
    }

    fun setHintTip(hintTip:String){
        mBinding.userBankYzmHint.text = hintTip
    }

    fun setSmsView(visible:Int){
        mBinding.tvSendVerificationCode.visibility = visible
    }

    override fun show() {
        super.show()
        // This runs after super.show(). Width is 82% of the display width, e.g. 1080 px gives 885
        // px, and height wraps the content.
        val params = this.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = (DisplayUtil.getDisplayWidthInPx(context) * 0.82).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.window!!.decorView.setPadding(0, 0, 0, 0)
        this.window!!.attributes = params
    }
    
    interface CallBack {
        fun confirm(smsCode: String)
         fun sendSmsCode()
    }
}
