/*
 * Lists unavailable goods one per line beside two buttons labelled by the caller. Setters store
 * values in fields and call refresh, which writes to the views only after onCreate; onCreate also
 * calls refresh, so values set before showing appear then. Outside touches do not close it, and
 * the buttons only run their handlers, which are read at click time.
 */
package com.bradafen.cart.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.bradafen.cart.R
import com.bradafen.common.model.SkuInfoRes
import com.bradafen.ui.dialog.CustomDialog

/**
 * 不可购买商品提示：列出商品，左右两个按钮由调用方设置
 */
class OutOfStockTipDialog(context: Context) : CustomDialog(context) {

    private var mLeft: String? = null
    private var mRight: String? = null
    private var mLeftListener: (() -> Unit)? = null
    private var mRightListener: (() -> Unit)? = null
    private var mGoods: List<SkuInfoRes> = emptyList()
    /**
     * Guards refresh: the views do not exist until onCreate sets the content view.
     */
    private var created = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.cart_dialog_out_of_stock)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        created = true
        findViewById<TextView>(R.id.tv_left).setOnClickListener { mLeftListener?.invoke() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener { mRightListener?.invoke() }
        refresh()
    }

    // Buttons and goods may be set before or after the dialog is first shown.
    private fun refresh() {
        if (!created) return
        findViewById<TextView>(R.id.tv_left).text = mLeft
        findViewById<TextView>(R.id.tv_right).text = mRight
        findViewById<TextView>(R.id.tv_goods).text = mGoods.joinToString("\n") {
            (if (TextUtils.isEmpty(it.skuName)) it.spuName else it.skuName) + if (it.saleState == 0) "（已下架）" else "（无货）"
        }
    }

    fun setLeft(left: String) {
        mLeft = left
        refresh()
    }

    fun setRight(right: String) {
        mRight = right
        refresh()
    }

    fun setLeftOnClickListener(listener: () -> Unit) {
        mLeftListener = listener
    }

    fun setRightOnClickListener(listener: () -> Unit) {
        mRightListener = listener
    }

    fun updateGoods(goods: List<SkuInfoRes>) {
        mGoods = goods
        refresh()
    }
}
