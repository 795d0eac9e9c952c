package com.bradafen.home.dialog

import android.content.Context
import android.os.Bundle
import com.bradafen.home.databinding.HomeDialogDisclaimerTipsBinding
import com.bradafen.ui.dialog.CustomDialog

/** Asks to let the card service sign in with the mall account; each button runs its listener, then closes. */
class AuthTipsDialog(context: Context, private val confirmListener: () -> Unit, private val cancelListener: () -> Unit) : CustomDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = HomeDialogDisclaimerTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        binding.tvCancel.setOnClickListener { cancelListener(); dismiss() }
        binding.tvConfirm.setOnClickListener { confirmListener(); dismiss() }
    }
}
