/*
 * The confirm-order merchant header row, itemType 1, with id, name and image.
 */
package com.bradafen.cart.model

data class OrderMerchantModel(
    var merchantId: Long?,
    var merchantName: String?,
    var merchantImg: String?
) : IOrderType {
    override val itemType: Int
        get() = 1
}
