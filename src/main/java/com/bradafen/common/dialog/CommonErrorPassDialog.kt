/*
 * A centred modal dialog shown after a wrong payment password, offering "forgot password" and
 * "retry". Each button calls the matching CommonDialogClickCallback method, logs an analytics
 * event tagged with the from value, and then dismisses. The views are inflated in the constructor,
 * and show() sizes the window afterwards.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonErrorPassDialogBinding

/**
 * 密码错误弹框
 */
class CommonErrorPassDialog(context: Context, from: String = "") :
    Dialog(context, R.style.DialogTheme) {

    private lateinit var mBinding: CommonErrorPassDialogBinding
    /**
     * setCallback must be called before the user taps a button, since using this lateinit field
     * unset throws.
     */
    private lateinit var callback: CommonDialogClickCallback
    private val mFrom: String = from

    init {
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        // The listener returns false, so no key is consumed; together with setCancelable(false),
        // Back does not close the dialog.
        this.setOnKeyListener { dialog, keyCode, event -> false }
        initView()
    }

    private fun initView() {
        mBinding = CommonErrorPassDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.paymentErrorPassDialogForget.text = "忘记密码?"

        // The callback runs before dismiss(), so the caller reacts while this dialog is still
        // showing.
        mBinding.paymentErrorPassDialogForget.setOnClickListener {
            callback.forgetPass()
            AnalyseUtil.payPasswordDialogEvent("忘记密码", mFrom)
            this.dismiss()
        }
        mBinding.paymentErrorPassDialogRetry.text = "重试"
        mBinding.paymentErrorPassDialogRetry.setOnClickListener {
            callback.tryRepeatPassword()
            AnalyseUtil.payPasswordDialogEvent("重试", mFrom)
            this.dismiss()
        }
    }

    fun setCallback(callback: CommonDialogClickCallback) {
        this.callback = callback
    }

    override fun show() {
        super.show()
        val window = this.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        // Window attributes are changed after super.show(), once the window exists. Example: a
        // 1080 px wide display gives (1080 × 0.82).toInt() = 885 px.
        lp.width = (DisplayUtil.getDisplayWidthInPx(context) * 0.82).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window?.attributes = lp
    }
}
