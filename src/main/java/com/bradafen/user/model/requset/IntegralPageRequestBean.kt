package com.bradafen.user.model.requset

/**
 * type 0 all, 1 income, 2 expense.
 */
data class IntegralPageRequestBean(var type: Int)
