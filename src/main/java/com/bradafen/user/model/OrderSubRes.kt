package com.bradafen.user.model

/**
 * A sub-order (one merchant) of a main order.
 */
data class OrderSubRes(
    var orderSn: String?,
    var merchantId: Long,
    var merchantName: String?,
    var merchantImg: String?,
    var goodsSpuType: Int,
    var rechargeMobile: String?,
    var remark: String?,
    var orderDetailResList: List<OrderDetailRes>?
) : IOrderDetailType {
    override fun getItemType(): Int = 1
}
