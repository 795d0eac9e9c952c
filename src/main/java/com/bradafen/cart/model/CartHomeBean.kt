package com.bradafen.cart.model

import com.bradafen.common.model.CartRes

/**
 * 购物车: the cart lines grouped by merchant, plus the totals of the selected lines.
 */
data class CartHomeBean(
    var merchantList: List<CartMerchantRes>? = null,
    var totalPrice: String? = null, //已选商品总价
    var selectNum: Int = 0 //已选商品件数
) {
    data class CartMerchantRes(
        var merchantId: Long?,
        var merchantName: String,
        var merchantImg: String?,
        var saleState: Boolean,
        var selectState: Boolean,
        var cartResList: List<CartRes>?
    )
}
