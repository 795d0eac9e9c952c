package com.bradafen.user.model

/**
 * 售后详情; codes as in RefundBean.
 */
data class RefundDetailBean(
    var refundSn: String,
    var subOrderSn: String?,
    var refundType: Int,
    var refundStatus: Int,
    var closeType: Int?,
    var detailDesc: String?,
    var totalPrice: String?,
    var skuDetailList: MutableList<OrderDetailRes>?
)
