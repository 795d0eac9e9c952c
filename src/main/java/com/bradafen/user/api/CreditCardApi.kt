package com.bradafen.user.api

import com.bradafen.common.http.Url

/**
 * Paths the first commit does not hold: the pay-service prefix that UserCenterApi uses for cards.
 */
object CreditCardApi {

    private val CREDIT_CARD = Url.BASE_URL + "/pay-api/pay/credit-card"

    val PRODUCT_GROUP_BY_BANK = "$CREDIT_CARD/product-group-by-bank"
    val GET_CARD_APPLY_URL = "$CREDIT_CARD/apply-url"
}
