package com.bradafen.common.model

// 登录用户信息
data class UserInfo(
    var id: String?,
    var mobile: String?,
    var nickname: String?,
    var yufuId: String?,
    var status: Int = 0,
    var sessionId: String?
)
