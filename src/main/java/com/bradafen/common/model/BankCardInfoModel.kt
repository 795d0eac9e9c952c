package com.bradafen.common.model

// 银行信息
data class BankCardInfoModel(
    var bankname: String = "",
    var bankcode: String = "",
    var logo: String? = null
)
