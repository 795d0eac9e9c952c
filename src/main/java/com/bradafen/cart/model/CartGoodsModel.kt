package com.bradafen.cart.model

import com.bradafen.common.model.CartRes

/** A cart line (one SKU) under its merchant. */
data class CartGoodsModel(var cartRes: CartRes, var saleState: Boolean) : ICartType {
    override val itemType: Int
        get() = 3
}
