package com.bradafen.common.model

// 规格值
data class GoodsSkuSpecValueRes(
    var specId: Long,
    var name: String? = null,
    var value: String? = null,
    var ifDefault: Int = 0,   //1已选
    var ifValid: Int = 0      //1可选
)
