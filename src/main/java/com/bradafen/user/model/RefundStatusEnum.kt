/*
 * Nine after-sales status codes, 0 through 8, each with a label, plus a lookup from a raw code.
 */
package com.bradafen.user.model

/**
 * 售后审核状态 (codes as RefundBean.refundStatus).
 */
enum class RefundStatusEnum(val code: Int, val value: String) {
    WAIT_MERCHANT_AGREE(0, "待商家同意"),
    MERCHANT_REFUSE(1, "商家拒绝"),
    WAIT_BUYER_RETURN(2, "待买家退货"),
    BUYER_REVOKE(3, "买家撤销申请"),
    WAIT_MERCHANT_RECEIVE(4, "待商家收货"),
    WAIT_REFUND(5, "待退款"),
    WAIT_PLATFORM_AUDIT(6, "待平台审核"),
    CLOSE(7, "售后关闭"),
    FINISH(8, "已完成")
}

/**
 * Linear search over values(); a null or unknown code, such as 9, returns null rather than
 * throwing.
 */
fun getRefundStatusByCode(code: Int?): RefundStatusEnum? = RefundStatusEnum.values().find { it.code == code }
