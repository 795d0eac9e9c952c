package com.bradafen.mall.model

// 运费及库存: stockState 0 无货
data class DeliveryFeeBean(var deliveryFee: String?, var stockState: Int = 1)
