package com.bradafen.user.model

/**
 * A supported after-sales type (RefundTypeEnum code) with its name.
 */
data class RefundReasonBean(
    var code: Int,
    var name: String?
)
