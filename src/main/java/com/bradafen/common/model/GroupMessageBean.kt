package com.bradafen.common.model

// 分组消息
data class GroupMessageBean(
    var categoryMessageList: MutableList<CategoryMessage>? = null,
    var unreadNums: Int = 0   //未读总数
)
