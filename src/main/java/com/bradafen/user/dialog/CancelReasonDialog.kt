/*
 * Shows the cancel reasons as radio buttons and, on confirm, passes the chosen reason id and a
 * re-add-to-cart flag to the callback. goodsSpuType, default 1, decides whether the cart checkbox
 * shows, and updateGoodsSpuType may run before or after onCreate.
 */
package com.bradafen.user.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bradafen.base.utils.ToastUtil
import com.bradafen.ui.dialog.CustomDialog
import com.bradafen.user.R
import com.bradafen.user.model.CancelReasonBean

/** 取消订单原因：选一个原因后确定，回调 (原因 id, 是否加回购物车 1/0)；加回购物车只对实物商品(goodsSpuType 1) */
class CancelReasonDialog(
    context: Context,
    private val reasons: CancelReasonBean?,
    private val callback: (reasonId: Int?, reinsertCartFlag: Int?) -> Unit
) : CustomDialog(context) {
    private lateinit var rgReason: RadioGroup
    private lateinit var cbReinsertCart: CheckBox
    private var goodsSpuType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.user_dialog_cancel_reason)
        super.onCreate(savedInstanceState)
        rgReason = findViewById(R.id.rg_reason)
        cbReinsertCart = findViewById(R.id.cb_reinsert_cart)
        reasons?.reasonList?.forEach {
            // Each button's view id is the reason id, so the checked id given to the callback is
            // the reason id itself; null reasons leave the group empty, and confirm then only
            // shows the prompt toast.
            rgReason.addView(RadioButton(context).apply { id = it.id; text = it.reason })
        }
        cbReinsertCart.visibility = if (goodsSpuType == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (rgReason.checkedRadioButtonId == View.NO_ID) {
                ToastUtil.show("请选择取消原因")
                return@setOnClickListener
            }
            dismiss()
            // Dismisses first, then calls back; the flag is 1 only for type 1 with the box
            // checked, so type 2 with a checked box gives 0.
            callback(rgReason.checkedRadioButtonId, if (goodsSpuType == 1 && cbReinsertCart.isChecked) 1 else 0)
        }
    }

    fun clearSelectReason() {
        if (::rgReason.isInitialized) rgReason.clearCheck()
    }

    fun updateGoodsSpuType(type: Int) {
        goodsSpuType = type
        if (::cbReinsertCart.isInitialized) cbReinsertCart.visibility = if (type == 1) View.VISIBLE else View.GONE
    }
}
