/*
 * Shows a voucher's value, title and card number, and lets the user copy the number, cancel, or
 * confirm binding through the given callback. The views are filled in onCreate, which super.show()
 * triggers. The window size is set first in onStart and then again in show. Unlike the SMS dialog,
 * an outside tap closes this one.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonDialogVoucherBindBinding
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.ui.dialog.CustomDialog

class CommonVoucherBindDialog(
    singleBean: SingleCardBean,
    context: Context,
    var giftVoucherBindCallback:()->Unit
) : CustomDialog(context,R.style.DialogTheme) {

    private var mSingleCardBean:SingleCardBean = singleBean
    private lateinit var mBinding:CommonDialogVoucherBindBinding

    private fun initView() {
        val voucherType = mSingleCardBean.voucherType
        // Any type except 2 shows the balance in the large slot. cardBalance is divided by 100
        // before formatting, so 12345 becomes "123.45". Type 2 shows the name there instead and a
        // count of one as the title.
        if (voucherType == null || voucherType != 2) {
           val balance= (mSingleCardBean.cardBalance.toDouble()/100).toString()
            val balanceAmount=  AmountUtils.getAmountValue(balance)
            mBinding.giftVoucherBalance.text = balanceAmount.changeMoneyStyle()
            mBinding.giftVoucherTitle.text = mSingleCardBean.voucherName
        }else {
            mBinding.giftVoucherBalance.text = mSingleCardBean.voucherName
            mBinding.giftVoucherTitle.text = "1张"
        }

        mBinding.giftVoucherNoTv.text = mSingleCardBean.cardNoShow

        mBinding.giftVoucherCopyTv.click {
            // Nothing is copied when cardNoShow is null.
            mSingleCardBean.cardNoShow?.let { AppUtils.toCopyContent(it) }
        }

        mBinding.giftVoucherCancelTv.click {
            dismiss()
        }

        mBinding.giftVoucherConfirmTv.click {
            giftVoucherBindCallback.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate, and initView runs after it, so mBinding exists
        // when the views are filled.
        mBinding = CommonDialogVoucherBindBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        initView()
    }
    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        // This 750 dp height holds only until show() replaces it with WRAP_CONTENT after
        // super.show() returns.
        lp?.height = DisplayUtil.dp2px(750f)
        window?.attributes = lp
    }

    override fun show() {
        super.show()
        val params = this.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = (DisplayUtil.getDisplayWidthInPx(context) * 0.82).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.window!!.decorView.setPadding(0, 0, 0, 0)
        this.window!!.attributes = params
    }
}
