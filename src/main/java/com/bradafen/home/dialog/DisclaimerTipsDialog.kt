/*
 * Shows a disclaimer dialog that closes only through its two buttons, each invoking its callback
 * before dismissing. onCreate inflates the binding, sets it as content, runs base setup via
 * onCreateToBottom, disables outside-touch dismissal and wires the buttons; onKeyDown swallows the
 * back key.
 */
package com.bradafen.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.bradafen.home.databinding.HomeDialogDisclaimerTipsBinding
import com.bradafen.ui.dialog.CustomDialog

class DisclaimerTipsDialog(
    context: Context,
    var confirmListener: () -> Unit,
    var cancelListener: () -> Unit
) : CustomDialog(context) {

    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws.
     */
    private lateinit var binding: HomeDialogDisclaimerTipsBinding

    private fun initView() {
        binding.tvCancel.setOnClickListener {
            cancelListener.invoke()
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = HomeDialogDisclaimerTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key does not close the dialog; only the buttons do
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
