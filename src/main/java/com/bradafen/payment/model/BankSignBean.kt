package com.bradafen.payment.model

data class BankSignBean(
    var signToken: String //签约令牌, sent back with the sms code
)
