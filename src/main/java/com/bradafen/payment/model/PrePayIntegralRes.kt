/*
 * Data holder with a single nullable payOrderNo string, mutable through var.
 */
package com.bradafen.payment.model

data class PrePayIntegralRes(
    var payOrderNo: String?
)
