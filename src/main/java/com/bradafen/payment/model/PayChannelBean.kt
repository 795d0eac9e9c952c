package com.bradafen.payment.model

/**
 * One pay channel of the cashier; code is a PayChannelEnum code, isSelect is the row's UI state.
 */
data class PayChannelBean(
    var code: Int,
    var name: String?,
    var isSelect: Boolean = false,
    var currPayTotalAmount: String? = null, //本渠道应付总额
    var serviceAmount: String? = null //服务费
)
