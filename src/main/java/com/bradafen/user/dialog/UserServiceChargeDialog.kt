/*
 * Fills the service-charge dialog from the given amount tip and lines, and dismisses it on
 * confirm.
 */
package com.bradafen.user.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bradafen.ui.dialog.CustomDialog
import com.bradafen.user.R

/** 单卡服务费说明：金额提示 + 逐条说明 */
class UserServiceChargeDialog(context: Context, private val contents: List<String>?, private val amountTip: String?) :
    CustomDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.user_dialog_service_charge)
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_amount).apply {
            text = amountTip
            // A null or empty tip hides the amount line.
            visibility = if (amountTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Null contents give empty text; entries are joined one per line, so [a, b] shows a, then
        // b below it.
        findViewById<TextView>(R.id.tv_contents).text = contents.orEmpty().joinToString("\n")
        findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
