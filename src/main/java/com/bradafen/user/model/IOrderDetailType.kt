package com.bradafen.user.model

/**
 * An order-detail row: 1 sub-order header, 2 goods, 3 shop remarks.
 */
interface IOrderDetailType {
    fun getItemType(): Int
}
