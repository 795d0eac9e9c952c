package com.bradafen.user.model

/**
 * Status codes are unchecked Ints; totalPrice and the times stay Strings. Only skuDetailList and
 * ifRedeem may be null, so readers must handle those two.
 */
data class RefundBean (
        var refundSn: String, //申请售后单号
        var subOrderSn: String, //子单号
        var refundType: Int, //售后类型 0-仅退款 1-退货退款
        var refundStatus: Int, //审核状态 0-待商家同意 1-商家拒绝 2-待买家退货 3-买家撤销申请 4-待商家收货 5-待退款 6-待平台审核 7-售后关闭（只显示客户取消或拒绝） 8-已完成
        var detailDesc: String, // 描述
        var skuDetailList: MutableList<OrderDetailRes>?, //商品列表
        var payRefundStatus: Int, //退款状态 0待退款  1退款中  2退款成功  3退款失败
        var refundSuccessTime: String, //退款成功时间
        var revokeTime: String, //申请售后撤销时间 或者 货物驳回时间
        var autoRefundCountdown: Long, //商家同意售后/退货/退款的退款中状态的自动触发倒计时,到时间后refundStatus 自动变为已完成
        var totalPrice: String, //申请售后的总金额
        var closeType: Int, //0 买家撤销； 1 拒绝申请 ； 2 过期关闭; 3 商家手动关闭；4 审核不通过关闭；
        var ifRedeem: Int?, //0 不是； 1 是

)
