package com.bradafen.user.model

import com.bradafen.common.model.AddressBean

/**
 * 主订单详情; amounts are yuan.
 */
data class OrderDetailBean(
    var mainOrderSn: String,
    var orderStatus: Int?,
    var orderStatusStr: String?,
    var orderTime: Long?,
    var orderPayCountdown: Long?, //支付剩余毫秒
    var goodsSpuType: Int?,
    var memberAddressRes: AddressBean?,
    var orderSubResList: List<OrderSubRes>?,
    var goodsPrice: String?,
    var deliveryPrice: String?,
    var reservePrice: String?, //实付
    var useIntegral: Double?,
    var useSingleCardAmount: Double?,
    var couponAmount: Double?,
    var singleCardServiceAmount: String?,
    var singleCardServiceAmountContents: List<String>?,
    var singleCardServiceAmountTip: String?
)
