/*
 * A centred modal dialog that collects a payment password and can show an amount and a custom
 * title. The binding is inflated in the constructor, so setAmount and setTitle work before show().
 * When the input view reports the entry complete, the password goes to
 * CommonDialogClickCallback.checkPassSuccess and the dialog closes. The close icon dismisses it
 * without any callback.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonPasswordDialogBinding

/**
 * 支付密码输入
 */
class CommonPasswordDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    /**
     * setPasswordCallBack must be called before input completes, because the listener dereferences
     * this field with !!.
     */
    private var callBack: CommonDialogClickCallback? = null
    private lateinit var mBinding: CommonPasswordDialogBinding

    init {
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        this.setOnKeyListener { dialog, keyCode, event -> false }
        initView()
    }

    private fun initView() {
        mBinding = CommonPasswordDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.paymentPassTitleTv.text = "请输入支付密码"
        mBinding.paymentPassCloseImg.setOnClickListener { this.dismiss() }
        // The callback fires only once isComplete is true, so partial input is never passed on.
        mBinding.paymentPassInputTv.setOnTextChangeListener { psw, isComplete ->
            if (isComplete) {//密码全部输入成功，返回
                callBack!!.checkPassSuccess(psw)
                this.dismiss()
            }
        }
    }

    /**
     * 设置金额
     */
    public fun setAmount(amount: String) {
        // This writes straight to the inflated view and can be called before or after show().
        mBinding.paymentPassAmountTv.text = amount
    }

    fun setPasswordCallBack(callBack: CommonDialogClickCallback) {
        this.callBack = callBack
    }

    /**
     * 设置标题
     */
    public fun setTitle(title: String) {
        mBinding.paymentPassTitleTv.text = title
    }

    override fun show() {
        super.show()
        val window = this.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        // As in CommonErrorPassDialog, the width is 82% of the display width, for example 885 px
        // on a 1080 px display, with the height wrapping the content.
        lp.width = (DisplayUtil.getDisplayWidthInPx(context) * 0.82).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window?.attributes = lp
    }
}
