/*
 * Carries one third-party user id string, sent as the wxReq part of PrePayRequestBean.
 */
package com.bradafen.payment.model.request

data class PrePayWxBean(
    /**
     * 返回的三方userId
     */
    var thirdUserId: String,
)
