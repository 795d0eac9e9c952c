package com.bradafen.payment.model

/**
 * 支付状态; callers read the code through getCode().
 */
enum class PayStatus(private val code: Int) {
    PAY_SUCCESS(1);

    fun getCode() = code
}
