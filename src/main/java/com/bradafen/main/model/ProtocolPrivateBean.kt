package com.bradafen.main.model

// 隐私协议版本
data class ProtocolPrivateBean(var version: Int = 0)
