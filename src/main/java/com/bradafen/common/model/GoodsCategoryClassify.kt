package com.bradafen.common.model

// 专题页标签
data class GoodsCategoryClassify(
    var goodsCategoryId: String,
    var categoryClassifyName: String
)
