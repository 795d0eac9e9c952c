/*
 * Request body carrying an optional address, selected SKU ids and voucher template.
 */
package com.bradafen.cart.model

class CartCheckedBeanReq(
    var addressId: Long?,
    var skuIdList: List<Long>,
    var voucherTemplateId: String
) {
}
