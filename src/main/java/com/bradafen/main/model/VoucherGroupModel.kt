/*
 * One row of the paged voucher group list, with its count and total face value kept as strings.
 */
package com.bradafen.main.model

data class VoucherGroupModel (
        var total:String,   // 张数
        var totalAmt:String,    // 总面值
        var voucherId:String,   // 代金券id
        var voucherName:String?    // 代金券名称
)
