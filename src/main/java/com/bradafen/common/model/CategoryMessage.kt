package com.bradafen.common.model

// 消息分类
data class CategoryMessage(
    var categoryType: String? = null,
    var categoryName: String? = null
)
