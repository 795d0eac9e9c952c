/*
 * Maps after-sales close codes 0 through 4 to labels; match a closeType by its code.
 */
package com.bradafen.user.model

/**
 * 售后关闭类型 (codes as RefundBean.closeType).
 */
enum class RefundCloseTypeEnum(val code: Int, val value: String) {
    BUYER_REVOKE(0, "买家撤销"),
    AFTER_SALES_REFUSE(1, "拒绝申请"),
    EXPIRED(2, "过期关闭"),
    MERCHANT_CLOSE(3, "商家手动关闭"),
    TAKE_DELIVERY_REFUSE(4, "审核不通过关闭")
}
