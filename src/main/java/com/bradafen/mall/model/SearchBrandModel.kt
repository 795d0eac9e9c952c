package com.bradafen.mall.model

// 筛选品牌
data class SearchBrandModel(var brandId: Long, var brandName: String?)
