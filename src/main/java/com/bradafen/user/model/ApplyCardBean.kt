/*
 * Response holder for the apply link from CreditCardViewModel.getCardApplyUrl.
 */
package com.bradafen.user.model

data class ApplyCardBean(
    var url: String? //申请链接
)
