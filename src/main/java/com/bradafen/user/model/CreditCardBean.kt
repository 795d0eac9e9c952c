package com.bradafen.user.model

import java.io.Serializable

/**
 * The credit-card products of one bank.
 */
data class CreditCardBean(
    var bankId: String?,
    var bankName: String?,
    var creditCardProductList: List<CreditCardProduct>?
) : Serializable
