/*
 * Enumerates payment channels, each pairing a numeric code from 1 to 7 with a display label.
 */
package com.bradafen.payment.model

/**
 * 付款方式类型
 */
enum class PayChannelEnum(val code: Int, val value: String) {
    WX(1, "微信支付"),
    BANK(2, "银行卡支付"),
    INTEGRAL(3, "积分支付"),
    FU_CARD(4, "裕福支付"),
    INSTALMENT(5, "信用卡分期支付"),
    ADD_BANK_CARD(6, "添加银行卡支付"),
    AGRICULTURAL_BANK(7, "农行e支付")
}
