/*
 * Describes one prepay call: an order number, an integer channel code, and four channel-specific
 * sub-requests that default to null, so a request can omit any of them.
 */
package com.bradafen.payment.model.request

data class PrePayRequestBean(
    var orderNo: String,  //支付订单号
    var payChannelCode: Int,  //4=>汇购宝余额支付（不需要签约）,3=>给付宝支付,2=>微信支付,5=>分期付
    var integralReq: PrePayIntegralBean? = null,  //不需要签约
    var yfReq: PrePayYuFuBean? = null,
    var wxReq: PrePayWxBean? = null,
    var instalmentsReq:PrePayInstalmentBean? = null

    )
