package com.bradafen.common.model

// 专题页信息
data class TopicBean(
    var categoryTitle: String? = null,
    var backgroundImage: String? = null,
    var classifyType: String? = null,
    var goodsCategoryClassifyList: MutableList<GoodsCategoryClassify>? = null
)
