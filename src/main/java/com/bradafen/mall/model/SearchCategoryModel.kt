package com.bradafen.mall.model

// 筛选分类
data class SearchCategoryModel(var categoryId: String, var categoryName: String?)
