/*
 * Wraps a single nullable voucher template ID for an order refund request.
 */
package com.bradafen.user.model

data class OrderRefundReq(
    var voucherTemplateId: String?
)
