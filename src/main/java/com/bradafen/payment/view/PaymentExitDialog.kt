/*
 * Shows a centred confirmation dialog with two buttons. One button dismisses the dialog so payment
 * continues. The other calls Callback.leaveActivity and then dismisses. Touching outside and
 * pressing back do not close it, so the user can leave it only through a button. setCallback must
 * be called before the leave button is tapped, because callback is lateinit and would throw
 * otherwise.
 */
package com.bradafen.payment.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.payment.R
import com.bradafen.payment.databinding.PaymentExitDialogBinding

class PaymentExitDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    private lateinit var mBinding: PaymentExitDialogBinding
    private lateinit var callback: Callback

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Returning false leaves every key to default handling, which, with setCancelable(false),
        // does not close the dialog on back.
        setOnKeyListener { _, _, _ -> false }
        initView()
    }

    private fun initView() {
        mBinding = PaymentExitDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.paymentExitDialogCancel.text = "继续支付"
        //继续支付
        mBinding.paymentExitDialogCancel.setOnClickListener {
            dismiss()
        }
        //确认离开
        mBinding.paymenyExitDialogLeave.text = "确认离开"
        mBinding.paymenyExitDialogLeave.setOnClickListener {
            callback.leaveActivity()
            dismiss()
        }

    }

    fun getHintTv(): TextView {
        return mBinding.paymenyExitDialogHintTv
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The window attributes are changed after super.show(). The width is 82% of the screen, so a
     * 1080 px wide display gives 885 px, and the height wraps the content.
     */
    override fun show() {
        super.show()
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width =
            (DisplayUtil.getDisplayWidthInPx(context) * 0.82).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = layoutParams
    }

    interface Callback {
        fun leaveActivity()
    }

}
