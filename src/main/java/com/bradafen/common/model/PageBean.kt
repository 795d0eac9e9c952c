package com.bradafen.common.model

// 分页数据
data class PageBean<T>(
    var items: MutableList<T>? = null,
    var totalNum: Int = 0,
    var traceId: String? = null
)
