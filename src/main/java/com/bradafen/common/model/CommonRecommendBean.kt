package com.bradafen.common.model

// 为你推荐：标题组件 + 分页元素
data class CommonRecommendBean(
    var component: Module? = null,
    var pageResult: PageBean<Element>? = null
)
