package com.bradafen.user.model

/**
 * One order of the order list; amounts are yuan.
 */
data class OrderListBean(
    var mainOrderSn: String,
    var orderSn: String,
    var orderStatus: Int?,
    var goodsSpuType: Int,
    var merchantName: String?,
    var merchantMobile: String?,
    var orderDetailResList: MutableList<OrderDetailRes>?,
    var realPrice: Double?,
    var deliveryPrice: Double?,
    var useIntegral: Double?,
    var useSingleCardAmount: Double?,
    var orderPayCountdown: Long?,
    var refundSn: String?,
    var ifRedeem: Int
)
