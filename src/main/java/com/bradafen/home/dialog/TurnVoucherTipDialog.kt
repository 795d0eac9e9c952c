/*
 * Shows a one-button tip dialog: onCreate inflates the binding, sets it as content, runs base
 * setup and disables outside-touch dismissal, and the confirm button invokes confirmListener
 * before dismissing.
 */
package com.bradafen.home.dialog

import android.content.Context
import android.os.Bundle
import com.bradafen.home.databinding.HomeDialogTurnVoucherTipBinding
import com.bradafen.ui.dialog.CustomDialog

class TurnVoucherTipDialog(context: Context, var confirmListener: () -> Unit) :
    CustomDialog(context) {

    /**
     * Valid only after onCreate assigns it, which is why initView is called last there.
     */
    private lateinit var binding: HomeDialogTurnVoucherTipBinding

    private fun initView() {
        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = HomeDialogTurnVoucherTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        initView()
    }
}
