package com.bradafen.mall.model

// 搜索提示词
data class SearchKeywordModel(var keyWord: String?)
