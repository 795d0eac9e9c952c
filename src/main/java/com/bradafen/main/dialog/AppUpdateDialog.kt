/*
 * Shows an update prompt built from an AppUpdateModel and reports the choice through CallBack.
 * Back presses and outside taps do not close it. Later dismisses it; Upgrade dismisses an optional
 * update, but when ifForce is 1 it keeps the dialog open with the button disabled so
 * updateProgressBtn can show download progress and resetDownload can enable it again.
 */
package com.bradafen.main.dialog

import android.app.Activity
import android.os.Bundle
import com.bradafen.main.databinding.MainDialogAppUpdateBinding
import com.bradafen.main.model.AppUpdateModel
import com.bradafen.ui.dialog.CustomDialog

/** 版本升级弹窗：强制更新时留在前台显示下载进度 */
class AppUpdateDialog(
    activity: Activity,
    private val model: AppUpdateModel,
    private val callBack: CallBack
) : CustomDialog(activity) {
    private lateinit var mBinding: MainDialogAppUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainDialogAppUpdateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setCancelable(false)
        // A null versionName leaves only the heading; "2.1" appends " V2.1".
        mBinding.tvTitle.text = "发现新版本" + (model.versionName?.let { " V$it" } ?: "")
        mBinding.tvContent.text = model.content ?: ""
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            callBack.onTalkLater()
        }
        mBinding.tvUpgrade.setOnClickListener {
            if (model.ifForce == 1) {
                mBinding.tvUpgrade.isEnabled = false
                updateProgressBtn(0)
            } else {
                dismiss()
            }
            // onUpgradeNow runs in both branches, after the dialog has been dismissed or switched
            // to progress mode.
            callBack.onUpgradeNow()
        }
    }

    /**
     * Must run after onCreate, since it reads mBinding without the initialization check that
     * resetDownload has.
     */
    fun updateProgressBtn(progress: Int) {
        mBinding.tvUpgrade.text = "下载中 $progress%"
    }

    fun resetDownload() {
        // Called before onCreate has inflated the binding, this returns without doing anything.
        if (!::mBinding.isInitialized) return
        mBinding.tvUpgrade.isEnabled = true
        mBinding.tvUpgrade.text = "立即升级"
    }

    interface CallBack {
        fun onTalkLater()
        fun onUpgradeNow()
    }
}
