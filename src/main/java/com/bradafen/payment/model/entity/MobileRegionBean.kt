package com.bradafen.payment.model.entity

/**
 * 手机号归属地: code 0 is success and data holds the carrier name.
 */
data class MobileRegionBean(
    var code: Int,
    var data: String?,
    var msg: String?
)
