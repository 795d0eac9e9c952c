/*
 * Carries the user's payment password string, sent as the integralReq part of PrePayRequestBean.
 */
package com.bradafen.payment.model.request

data class PrePayIntegralBean(
    var password: String,//用户输入的6位支付密码
)
