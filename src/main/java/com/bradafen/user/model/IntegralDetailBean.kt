package com.bradafen.user.model

/**
 * 积分明细 row: type 1 income, 2 expense.
 */
data class IntegralDetailBean(
    var title: String?,
    var amount: String?,
    var type: Int,
    var createTime: String?
)
