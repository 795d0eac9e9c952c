package com.bradafen.common.model

// 首页弹框广告
data class PopAdBean(
    var id: Int = 0,
    var image: String? = null,
    var targetAction: TargetAction? = null
)
