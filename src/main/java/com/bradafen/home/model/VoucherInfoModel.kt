/*
 * Carries voucher counts and amounts as nullable strings defaulting to "0", with voucher type
 * defaulting to 1.
 */
package com.bradafen.home.model

data class VoucherInfoModel(
    val abandonedTotal: String? = "0",
    val abandonedTotalAmt: String? = "0",
    val availableTotal: String? = "0",
    val availableTotalAmt: String? = "0",
    val voucherName: String? = "",
    val voucherType: Int? = 1,
    val voucherTypeName: String? = ""
)
