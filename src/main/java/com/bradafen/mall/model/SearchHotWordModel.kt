package com.bradafen.mall.model

// 热门搜索词
data class SearchHotWordModel(var keyWord: String?)
