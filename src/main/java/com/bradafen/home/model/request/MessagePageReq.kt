package com.bradafen.home.model.request

// 消息分页筛选: 消息分类
data class MessagePageReq(var categoryType: Int? = null)
