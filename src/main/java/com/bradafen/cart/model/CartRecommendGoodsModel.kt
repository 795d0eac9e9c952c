/*
 * A recommended goods row made from a componentId 11 element, one grid span wide.
 */
package com.bradafen.cart.model

import com.bradafen.common.model.Element

data class CartRecommendGoodsModel(var element: Element) : ICartType {
    override val itemType: Int
        get() = 6
}
