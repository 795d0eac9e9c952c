package com.bradafen.common.model

// 商品展示分类
data class CategoryBean(
    var id: Long? = null,
    var name: String? = null
)
