package com.bradafen.home.fragment

import android.Manifest
import android.view.View
import com.tbruyelle.rxpermissions3.RxPermissions

/** The explain dialog's confirm: asks for the camera and hands the answer to CameraPermissionConsumer. */
class CameraPermissionClickListener(private val fragment: HomeRecommendFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        RxPermissions(fragment).request(Manifest.permission.CAMERA).subscribe(CameraPermissionConsumer(fragment))
    }
}
