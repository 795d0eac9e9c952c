package com.bradafen.main.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bradafen.common.utils.TextProtrolUtils
import com.bradafen.main.R
import com.bradafen.main.databinding.MainDialogPrivacyAgreementBinding
import com.bradafen.ui.dialog.CustomDialog

/**
 * Modal dialog asking the user to accept the privacy agreement. onCreate inflates the binding,
 * fills the content text with first-launch or updated-protocol wording depending on isInit, then
 * wires the buttons. Each button reports through CallBack and then dismisses the dialog. Outside
 * touches and the back key are blocked, so only the buttons close it.
 */
class PrivacyAgreementDialog(
    context: Context,
    callBack: CallBack,
    var isInit: Boolean = true
) : CustomDialog(context) {
    /**
     * Assigned in onCreate before initView and initListener run, and reading it earlier throws.
     */
    private lateinit var mBinding: MainDialogPrivacyAgreementBinding
    private var mCallBack: CallBack = callBack

    private fun initListener() {
        mBinding.tvCancel.setOnClickListener {
            mCallBack.onDisAgree()
            dismiss()
        }
        mBinding.tvAgree.setOnClickListener {
            mCallBack.onAgree()
            dismiss()
        }
    }

    private fun initView() {
        val tvContent = this.findViewById<TextView>(R.id.permission_desc_dialog_content_tip)
        TextProtrolUtils.setSplashProtocol(tvContent)
        if (isInit) {
            TextProtrolUtils.setSplashProtocol(tvContent)
        } else {
            TextProtrolUtils.setMainProtocolUpdate(tvContent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainDialogPrivacyAgreementBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
    }

    interface CallBack {
        fun onAgree()
        fun onDisAgree()
    }

    /**
     * This empty override ignores the back key, keeping the dialog open until a button is pressed.
     */
    override fun onBackPressed() {

    }
}
