/*
 * Carries one verifyId string, sent as the yfReq part of PrePayRequestBean.
 */
package com.bradafen.payment.model.request

data class PrePayYuFuBean(
    var verifyId: String//如果在快捷支付页面中获取的,
)
