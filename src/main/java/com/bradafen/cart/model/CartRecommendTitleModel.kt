package com.bradafen.cart.model

/** The "为你推荐" title above the recommendations. */
class CartRecommendTitleModel : ICartType {
    override val itemType: Int
        get() = 5
}
