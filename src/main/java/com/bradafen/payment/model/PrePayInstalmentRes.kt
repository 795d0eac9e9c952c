/*
 * Data holder with a single nullable url string; equality compares it.
 */
package com.bradafen.payment.model

data class PrePayInstalmentRes(
    var url: String?
)
