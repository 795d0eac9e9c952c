/*
 * Request body for changing one cart SKU by a given count.
 */
package com.bradafen.cart.model.request

data class CartUpdateRequest(
    var addressId: Long?,
    var skuId: Long,
    var updateNum: Int,
    var voucherTemplateId: String
)
