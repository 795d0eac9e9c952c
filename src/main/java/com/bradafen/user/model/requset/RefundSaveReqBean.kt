package com.bradafen.user.model.requset

/**
 * 申请售后: refundType is a RefundTypeEnum code.
 */
data class RefundSaveReqBean(
    var orderSn: String,
    var refundType: Int,
    var skuIdList: List<Long>?,
    var reason: String?,
    var detailDesc: String?,
    var imgList: List<String>? = null
)
