/*
 * The confirm-order goods row, itemType 2, pairing SKU info with a recharge phone string.
 */
package com.bradafen.cart.model

import com.bradafen.common.model.SkuInfoRes

data class OrderGoodsModel(
    var goodsInfo: SkuInfoRes,
    var rechargePhone: String
) : IOrderType {
    override val itemType: Int
        get() = 2
}
