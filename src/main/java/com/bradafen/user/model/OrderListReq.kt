/*
 * Carries order-list filters; the voucher template ID defaults to null when omitted.
 */
package com.bradafen.user.model

data class OrderListReq(
    var orderStatus: Int?,//	订单状态
    var voucherTemplateId:String? = null//抵用券模板ID
)
