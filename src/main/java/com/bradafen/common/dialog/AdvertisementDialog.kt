/*
 * Dialog that shows popAd.image loaded through Coil. Touching outside does not close it, so only
 * the image or the close button can end it.
 */
package com.bradafen.common.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import coil.load
import com.bradafen.common.R
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.PopAdBean
import com.bradafen.ui.dialog.CustomDialog

/** Pop-up ad: its image opens the ad's target action; the close button only closes. */
class AdvertisementDialog(activity: Activity, private val popAd: PopAdBean) : CustomDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.common_dialog_advertisement)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        val image = findViewById<ImageView>(R.id.iv_ad)
        image.load(popAd.image)
        image.setOnClickListener {
            // With no targetAction the tap only dismisses; otherwise the action runs first with
            // fixed source labels.
            popAd.targetAction?.let { CommonComponentClickHelper.homeComponentClick(it, "首页弹框", "弹框广告") }
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
