package com.bradafen.user.model

import java.io.Serializable

/**
 * One card right shown in the credit-card menu grid.
 */
data class YufuCredit(
    var name: String?,
    var icon: String?
) : Serializable
