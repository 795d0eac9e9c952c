/*
 * Two after-sales types, codes 0 and 1; the lookup returns null for null or any other code.
 */
package com.bradafen.user.model

/**
 * 售后类型 (codes as RefundBean.refundType).
 */
enum class RefundTypeEnum(val code: Int, val value: String) {
    REFUND_MONEY(0, "仅退款"),
    REFUND_GOODS_MONEY(1, "退货退款")
}

fun getRefundTypeByCode(code: Int?): RefundTypeEnum? = RefundTypeEnum.values().find { it.code == code }
