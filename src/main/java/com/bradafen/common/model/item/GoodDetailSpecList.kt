package com.bradafen.common.model.item

// 查询sku时的规格项
data class GoodDetailSpecList(
    var specId: Long? = null,
    var name: String? = null,
    var value: String? = null
)
