package com.bradafen.payment.model

data class PayBean(
    var payStatus: Int //支付状态, PayStatus
)
