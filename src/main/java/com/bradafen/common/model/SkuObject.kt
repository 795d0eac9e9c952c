package com.bradafen.common.model

// 充值面额sku
data class SkuObject(
    var id: Long? = null,
    var spuId: Long? = null,
    var salePrice: String? = null
)
