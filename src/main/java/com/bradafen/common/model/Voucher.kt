package com.bradafen.common.model

/***
 *  voucherType: 1卡，2码
 *  voucherName: "代金券",
 *  voucherId: "",
 */
data class Voucher(
    var voucherId:String?,
    var voucherType:Int?=1,
    var voucherName:String?,
    var voucherTypeName: String
)
