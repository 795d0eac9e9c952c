/*
 * Holds a prepay response: a URL, prepay id, merchant code and an integer SDK flag.
 */
package com.bradafen.payment.model

data class PrePayFuCardRes(
    var url: String,
    var prePayId: String,
    var thirdMerchantCode: String, //商户编码
    var ifSdk: Int  //是不是SDK打开
)
