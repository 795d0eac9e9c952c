package com.bradafen.common.model

// 可用优惠券
data class CouponBean(
    var subCode: String? = null,   //券码
    var amount: String? = null     //优惠金额
)
