/*
 * Shows service charge notes: the contents one per line, then the tip, and a confirm button that
 * only dismisses the dialog.
 */
package com.bradafen.cart.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bradafen.cart.R
import com.bradafen.ui.dialog.CustomDialog

/**
 * 提货券手续费说明
 */
class ServiceChargeDialog(context: Context, private val contents: List<String>, private val tip: String) : CustomDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so CustomDialog's own onCreate runs with this
        // content already in place.
        setContentView(R.layout.cart_dialog_service_charge)
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_contents).text = contents.joinToString("\n")
        findViewById<TextView>(R.id.tv_tip).text = tip
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
