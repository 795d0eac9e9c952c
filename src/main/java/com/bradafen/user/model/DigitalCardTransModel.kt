package com.bradafen.user.model

/**
 * 数字卡交易记录 row.
 */
data class DigitalCardTransModel(
    var transTime: String?,
    var transAmount: String?,
    var transTypeName: String?,
    var merchantName: String?
)
