package com.bradafen.common.model

// 创建订单返回
data class CreateOrderModel(
    var mainOrderSn: String,   //主订单号
    var reservePrice: String   //待支付金额
)
