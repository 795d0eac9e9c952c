/*
 * The merchant header row that CartFragment builds from each merchant in the cart answer.
 */
package com.bradafen.cart.model

data class CartMerchantModel(
    var merchantId: Long?,
    var merchantName: String,
    var merchantImg: String?,
    var saleState: Boolean,
    var selectState: Boolean
) : ICartType {
    override val itemType: Int
        get() = 2
}
