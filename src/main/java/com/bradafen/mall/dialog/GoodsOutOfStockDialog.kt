/*
 * Bottom dialog for goods that cannot be delivered, whose address, service and cart buttons
 * forward to the callback set through setActionCallBack. onCreate fills the goods name and wires
 * the clicks, while the cart label follows cartCount.
 */
package com.bradafen.mall.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.mall.R
import com.bradafen.ui.dialog.CustomDialog

/**
 * 无货弹窗：当前地址无货时提示，可更换地址、联系客服或去购物车
 */
class GoodsOutOfStockDialog(context: Context, private val mGoodsDetailBean: GoodsDetailBean) : CustomDialog(context) {

    interface OutOfStockCallBack {
        fun changeAddress()
        fun customerService()
        fun goCart()
    }

    /**
     * Clicks before setActionCallBack is called do nothing.
     */
    private var mCallBack: OutOfStockCallBack? = null

    /** Shown on the cart button; set by the owner after show. */
    var cartCount: Int = 0
        set(value) {
            field = value
            // findViewById gives null before onCreate sets the layout, so early writes only store
            // the value; 3 shows "购物车(3)", while 0 or less shows "购物车".
            findViewById<TextView>(R.id.tv_go_cart)?.text = if (value > 0) "购物车($value)" else "购物车"
        }

    fun setActionCallBack(callBack: OutOfStockCallBack) {
        mCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.mall_dialog_out_of_stock)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_goods_name).text = mGoodsDetailBean.name
        findViewById<TextView>(R.id.tv_change_address).setOnClickListener { mCallBack?.changeAddress() }
        findViewById<TextView>(R.id.tv_service).setOnClickListener { mCallBack?.customerService() }
        findViewById<TextView>(R.id.tv_go_cart).setOnClickListener { mCallBack?.goCart() }
        // Reassigning runs the setter again so a count stored before onCreate reaches the freshly
        // inflated label.
        cartCount = cartCount
    }
}
