/*
 * Shows a bottom dialog with debit, credit and cancel options and reports the chosen code through
 * BankClickCallback.
 */
package com.bradafen.common.utils.photoselecter

import android.content.Context
import android.os.Bundle
import com.bradafen.common.databinding.CommonDialogChooseBankTypeBinding
import com.bradafen.ui.dialog.CustomDialog

/** 底部选择框：储蓄卡（P1）/ 信用卡（P2），选中后告诉 BankClickCallback */
class RxDialogChooseImage(context: Context, private val callback: BankClickCallback) : CustomDialog(context) {

    private lateinit var mBinding: CommonDialogChooseBankTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = CommonDialogChooseBankTypeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        super.onCreateToBottom(savedInstanceState)
        // Each choice reports its code and then closes the dialog.
        mBinding.tvDebitCard.setOnClickListener {
            callback.setBankType("P1")
            dismiss()
        }
        mBinding.tvCreditCard.setOnClickListener {
            callback.setBankType("P2")
            dismiss()
        }
        // Cancel closes without calling the callback, so the caller hears nothing.
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }

    /**
     * Receives "P1" or "P2"; the callback is fixed at construction.
     */
    interface BankClickCallback {
        fun setBankType(type: String)
    }
}
