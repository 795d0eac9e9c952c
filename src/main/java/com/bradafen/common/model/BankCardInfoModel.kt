package com.bradafen.common.model

// 银行信息
data class BankCardInfoModel(
    var bankname: String? = null,
    var bankcode: String? = null,
    var logo: String? = null
)
