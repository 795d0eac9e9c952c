package com.bradafen.mall.model.request

/**
 * 获取某个分类下的商品列表
 */
data class CategoryListRequest(
    /** 二级分类Id */
    var categoryId: String? = null,
    /** 分类类型 */
    var classifyType: String? = null,
    /** 三级分类id */
    var goodsCategoryId: String? = ""
)
