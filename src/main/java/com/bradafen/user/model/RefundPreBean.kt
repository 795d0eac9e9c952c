package com.bradafen.user.model

/**
 * 退款申请预览: the largest refundable amount and the goods it covers.
 */
data class RefundPreBean(
    var orderSn: String?,
    var maxRefundPrice: String?,
    var skuDetailList: MutableList<OrderDetailRes>?
)
