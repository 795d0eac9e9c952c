/*
 * Data holder with one nullable verifyId string; copy() and equality use it.
 */
package com.bradafen.payment.model

data class PrePayYfRes(
    var verifyId: String?
)
