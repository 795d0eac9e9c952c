package com.bradafen.mall.model

//优惠券
data class VoucherInfoModel(
    val abandonedTotal: String? = "0",
    val abandonedTotalAmt: String? = "0",
    val availableTotal: Int? = 0,
    val availableTotalAmt: String? = "0",
    val voucherName: String? = "",
    val voucherType: Int? = 1,
    val voucherTypeName: String? = ""
)
