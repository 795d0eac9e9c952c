package com.bradafen.payment.model.request

/**
 * 银行卡签约; cardType P1/P2, certType 01, expired yyyyMM.
 */
data class BankSignRequestBean(
    var bankNo: String,
    var cardNo: String,
    var cardType: String,
    var idNo: String,
    var certType: String,
    var cvv2: String,
    var expired: String,
    var name: String,
    var mobile: String
)
