/*
 * The confirm-order shop remarks row, itemType 3, holding an id and remark text.
 */
package com.bradafen.cart.model

data class OrderShopRemarksModel(
    var id: Long?,
    var remarks: String
) : IOrderType {
    override val itemType: Int
        get() = 3
}
