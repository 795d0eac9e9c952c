package com.bradafen.mall.model

// 默认搜索词
data class SearchDefaultWordModel(var keyWord: String?)
