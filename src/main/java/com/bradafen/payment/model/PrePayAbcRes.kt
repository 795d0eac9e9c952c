package com.bradafen.payment.model

/**
 * 农行e支付返回体: the token handed to the bank app.
 */
data class PrePayAbcRes(
    var token: String
)
