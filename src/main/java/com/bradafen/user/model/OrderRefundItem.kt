/*
 * Pairs a refund channel name with the exact BigDecimal amount refunded through it.
 */
package com.bradafen.user.model

import java.math.BigDecimal

data class OrderRefundItem(
    val refundChannelName: String,
    val realAmount: BigDecimal
)
