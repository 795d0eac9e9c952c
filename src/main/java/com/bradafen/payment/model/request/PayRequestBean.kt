/*
 * Data holder pairing a non-null order number with an integer channel code.
 */
package com.bradafen.payment.model.request

data class PayRequestBean(
    var orderNo: String,
    var payChannelCode: Int
)
