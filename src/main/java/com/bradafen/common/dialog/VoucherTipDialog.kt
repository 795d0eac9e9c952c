/*
 * Shows a voucher tip dialog whose only exits are its close view and its tip text. Tapping the tip
 * text also posts 2 to the "go_tab_voucher" EventBus channel before dismissing.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.os.Bundle
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.databinding.CommonVoucherTipDialogBinding
import com.bradafen.ui.dialog.CustomDialog

/**
 * com.bradafen.common.dialog.VoucherTipDialog
 * Describe: 卡券提示弹窗
 */
class VoucherTipDialog(context: Context) : CustomDialog(context) {

    private lateinit var mBinding: CommonVoucherTipDialogBinding

    private fun initListener() {
        mBinding.voucherTipClose.click { dismiss() }
        mBinding.voucherTipTv.click {
            // The event is posted before dismiss, so receivers on this channel get the value 2.
            EventBus.with<Int>("go_tab_voucher").postStickyData(2)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CommonVoucherTipDialogBinding.inflate(layoutInflater)
        // The binding must be inflated and set as content before initListener reads its views.
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
    }

    private fun initView() {}

    /**
     * This empty override keeps the back key from cancelling the dialog, in line with
     * setCanceledOnTouchOutside(false).
     */
    override fun onBackPressed() {}
}
