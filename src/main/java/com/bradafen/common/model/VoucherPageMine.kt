/*
 * Holds voucher totals and amounts as strings, each defaulting to "0".
 */
package com.bradafen.common.model

data class VoucherPageMine(
    val abandonedTotal:String?="0",
    val abandonedTotalAmt: String?="0",
    val availableTotal: String?="0",
    val availableTotalAmt:String?="0"
)
