package com.bradafen.mall.model.request

/**
 * 运费计算
 */
data class GoodsDeliveryFeeRequest(
        var memberAddressId: Long,
        var spuId: Long,
)
