package com.bradafen.common.model

// 实名认证信息
data class RealNameModel(
    var name: String = "",
    var idCard: String = ""
)
