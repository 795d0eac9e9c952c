package com.bradafen.mall.model

// 搜索筛选条件
data class SearchModel(var brandList: List<SearchBrandModel>?, var categoryList: List<SearchCategoryModel>?)
