package com.bradafen.common.model

// 返回给H5的结果，000000成功
data class H5CallbackBean(var code: String)
