/*
 * One card product of a bank, listed in CreditCardBean; its three right lists all reuse
 * YufuCredit, a name and an icon.
 */
package com.bradafen.user.model

import java.io.Serializable

data class CreditCardProduct(
    var creditProductName: String?,
    var creditLevel: String?,
    var bankName: String?,
    var cardType: String?,
    var cardImg: String?,
    var yufuCreditList: List<YufuCredit>?,
    var bankUnionCreditList: List<YufuCredit>?,
    var bankRightList: List<YufuCredit>?
) : Serializable
