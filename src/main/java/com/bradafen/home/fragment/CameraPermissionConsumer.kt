/*
 * Handles the boolean result of a camera permission request for HomeRecommendFragment. When it is
 * granted, ScanActivity opens from the fragment's activity. Otherwise a dialog appears, and its
 * positive button opens the app settings through AppUtils.
 */
package com.bradafen.home.fragment

import androidx.appcompat.app.AlertDialog
import com.bradafen.common.utils.AppUtils
import com.bradafen.home.activity.ScanActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * 相机权限请求结果的回调
 */
class CameraPermissionConsumer(private val fragment: HomeRecommendFragment) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            //启动扫一扫
            ScanActivity.start(fragment.requireActivity())
        } else {
            AlertDialog.Builder(fragment.requireContext()).setMessage("您的照相机权限尚未开启，会影响您的正常使用，请开启相机功能")
                .setPositiveButton("去设置"
                ) { _, _ ->
                    AppUtils.startSetting(fragment.requireContext())
                }.show()
        }
    }
}
