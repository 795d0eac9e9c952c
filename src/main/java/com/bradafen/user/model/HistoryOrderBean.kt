package com.bradafen.user.model

/**
 * 历史订单 (old mall).
 */
data class HistoryOrderBean(
    var orderId: Long,
    var orderSn: String?,
    var goodsList: List<HistoryOrderGoods>?
)
