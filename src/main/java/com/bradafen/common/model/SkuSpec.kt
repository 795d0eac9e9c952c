package com.bradafen.common.model

import java.io.Serializable

// sku属性
data class SkuSpec(
    var name: String? = null,
    var value: String? = null
) : Serializable
