package com.bradafen.common.model

// 实名认证提交结果
data class RealNameResBean(
    var id: Long? = null
)
