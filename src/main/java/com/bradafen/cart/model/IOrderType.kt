package com.bradafen.cart.model

/**
 * A confirm-order row: 1 merchant header, 2 goods, 3 shop remarks.
 */
interface IOrderType {
    val itemType: Int
}
