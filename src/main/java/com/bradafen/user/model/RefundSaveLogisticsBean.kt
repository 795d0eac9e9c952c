package com.bradafen.user.model

/**
 * 售后寄回物流信息.
 */
data class RefundSaveLogisticsBean(
    var refundSn: String,
    var companyCode: String,
    var companyName: String?,
    var deliverySn: String
)
