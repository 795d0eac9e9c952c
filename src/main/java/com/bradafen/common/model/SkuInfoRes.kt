package com.bradafen.common.model

// 预下单sku信息
data class SkuInfoRes(
    var id: Long? = null,
    var spuName: String? = null,
    var skuName: String? = null,
    var goodsImg: String? = null,
    var num: Int = 0,
    var marketPrice: String? = null,
    var salePrice: String? = null,
    var saleState: Int = 0,     //1在售
    var ifHasStock: Int = 0,    //1有货
    var goodsSpuType: Int = 1,
    var safeguard: String? = null,
    var specList: List<SkuSpec>? = null
)
