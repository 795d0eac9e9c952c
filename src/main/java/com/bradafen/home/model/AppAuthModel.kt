package com.bradafen.home.model

// 第三方应用授权: appId 1 为自动登录, ifAgreed 1 已同意
data class AppAuthModel(var appId: Int = 0, var ifAgreed: Int = 0)
