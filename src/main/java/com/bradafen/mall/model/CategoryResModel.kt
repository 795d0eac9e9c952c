package com.bradafen.mall.model

// 商城分类, children 为下级分类
data class CategoryResModel(var id: String?, var name: String?, var children: List<CategoryResModel>?)
