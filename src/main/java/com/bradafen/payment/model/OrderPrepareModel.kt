/*
 * Data holder carrying one nullable, mutable payment order number.
 */
package com.bradafen.payment.model

data class OrderPrepareModel(
    var payOrderNo: String?
)
