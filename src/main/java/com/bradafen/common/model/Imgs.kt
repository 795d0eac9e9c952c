package com.bradafen.common.model

// sku图片
data class Imgs(var url: String?)
