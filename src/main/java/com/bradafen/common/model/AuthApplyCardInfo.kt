package com.bradafen.common.model

// 会员卡认证申请
data class AuthApplyCardInfo(
    var name: String? = null,
    var idCard: String? = null,
    var mobile: String? = null,
    var cardNo: String? = null
)
