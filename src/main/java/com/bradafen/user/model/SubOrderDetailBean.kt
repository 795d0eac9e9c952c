package com.bradafen.user.model

import com.bradafen.common.model.AddressBean

/**
 * 子订单详情; amounts are yuan.
 */
data class SubOrderDetailBean(
    var orderSn: String?,
    var orderStatus: Int?,
    var orderStatusStr: String?,
    var orderTime: Long?,
    var goodsSpuType: Int?,
    var rechargeMobile: String?,
    var remark: String?,
    var cancelReason: String?,
    var memberAddressRes: AddressBean?,
    var merchantId: Long?,
    var merchantName: String?,
    var merchantImg: String?,
    var merchantMobile: String?,
    var orderDetailResList: MutableList<OrderDetailRes>?,
    var goodsPrice: String?,
    var deliveryPrice: Double?,
    var realPrice: Double?,
    var reservePrice: String?,
    var useIntegral: Double?,
    var useSingleCardAmount: Double?,
    var couponAmount: Double?,
    var singleCardServiceAmount: String?,
    var singleCardServiceAmountContents: List<String>?,
    var singleCardServiceAmountTip: String?,
    var packageCount: Int?, //包裹数
    var refundSn: String?,
    var refundStatus: Int?,
    var ifRefund: Int?,
    var ifRedeem: Int
)
