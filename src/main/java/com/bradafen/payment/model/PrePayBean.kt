/*
 * Carries a pre-pay response: order and payment order numbers plus one nullable result body per
 * channel, each defaulting to null when absent.
 */
package com.bradafen.payment.model

data class PrePayBean(
    var orderNo: String,
    var payOrderNo: String,
    /**
     * 积分返回体
     */
    var integralRes: PrePayIntegralRes? = null,

    var yfRes: PrePayYfRes? = null,
    /**
     * 微信返回体
     */
    var wxRes: PrePayWxRes? = null,
    /**
     * 福卡返回体
     */
    var fuCardRes: PrePayFuCardRes? = null,
    /**
     * 分期返回体
     */
    var instalmentsRes: PrePayInstalmentRes? = null,
    /**
     * 农行e支付的返回体
     */
    var abcRes: PrePayAbcRes? = null
)
