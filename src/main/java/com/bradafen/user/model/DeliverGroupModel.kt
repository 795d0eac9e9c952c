package com.bradafen.user.model

/**
 * One package of an order: its tracking number, the goods in it and their count.
 */
data class DeliverGroupModel(
    var deliverySn: String?,
    var goodsDetailList: List<OrderDetailRes>?,
    var unit: Int,
    var deliverNodeInfo: DeliverModel?
)
