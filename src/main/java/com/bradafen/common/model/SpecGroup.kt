package com.bradafen.common.model

// 规格组
data class SpecGroup(
    var specName: String? = null,
    var goodsSkuSpecValueResList: ArrayList<GoodsSkuSpecValueRes>? = null
)
