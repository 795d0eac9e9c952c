package com.bradafen.user.model

data class OrderCountBean(
    var waitPayCount: Int, //待付款
    var waitSendCount: Int, //待发货
    var waitReceiveCount: Int, //待收货
    var afterSalesCount: Int //售后
)
