package com.bradafen.common.model

// 卡面额查询
data class CardItemQueryModel(
    var cardType: String? = null,
    var cardItems: List<String>? = null
)
