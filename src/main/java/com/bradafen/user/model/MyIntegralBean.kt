/*
 * Response of the balance query read by IntegralViewModel.getIntegralBalance.
 */
package com.bradafen.user.model

data class MyIntegralBean(
    var balance: String? //积分余额
)
