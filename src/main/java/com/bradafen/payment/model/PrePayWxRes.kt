package com.bradafen.payment.model

/**
 * 微信支付参数, copied one to one into the WeChat PayReq.
 */
data class PrePayWxRes(
    var appId: String,
    var partnerId: String,
    var prepayId: String,
    var packageStr: String,
    var nonceStr: String,
    var timeStamp: String,
    var paySign: String,
    var signType: String
)
