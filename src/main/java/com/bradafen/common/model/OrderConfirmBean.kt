/*
 * Carries the inputs of an order confirmation: how the order was started, goods type, chosen SKU
 * lines, address, recharge phone and overseas flag.
 */
package com.bradafen.common.model

import java.io.Serializable

class OrderConfirmBean(
        var orderType: Int, //下单类型 0购物车下单 1立即购买下单
        var goodsSpuType: Int,//商品下单类型
        var orderSkuBOList: ArrayList<OrderSkuBO> ? = null,
        var addressBean: AddressBean ?,
        var rechargePhone: String ?= "",
        var ifOverseasTao:Boolean = false

) : Serializable {
    companion object {
        // 版本ID
        private val serialVersionUID = 4L
        /**
         * These are the two values orderType takes: 0 for a cart order, 1 for buy-now.
         */
        const val ORDER_CART_BUY = 0
        const val ORDER_BUY_NOW = 1

    }
}
