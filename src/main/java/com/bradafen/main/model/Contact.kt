package com.bradafen.main.model

// 客服信息
data class Contact(var phone: String? = null)
