/*
 * Receives the Boolean outcome of the camera permission request made from HomePreviewActivity:
 * granted opens ScanActivity, and denied shows a dialog whose positive button calls
 * AppUtils.startSetting.
 */
package com.bradafen.home.activity

import androidx.appcompat.app.AlertDialog
import com.bradafen.common.utils.AppUtils
import io.reactivex.rxjava3.functions.Consumer

internal class CameraPermissionResultListener(private val activity: HomePreviewActivity) : Consumer<Boolean>{
    override fun accept(t: Boolean) {
        if (t) {//允许权限，扫一扫功能
            ScanActivity.start(activity)
        } else {//拒绝权限
            val builder = AlertDialog.Builder(activity).setMessage("您的照相机权限尚未开启，会影响您的正常使用，请开启相机功能")
            builder.setPositiveButton("去设置") { dialogInterface, i -> AppUtils.startSetting(activity) }
                .show()
        }
    }
}
