package com.bradafen.common.model

// 按规格查询的sku
data class GoodsSkuSpecInfo(
    var goodsSku: GoodsSkuInfo? = null,
    var specGroupList: ArrayList<SpecGroup>? = null
)
