/*
 * A recommended topic row made from a componentId 0 element, one grid span wide.
 */
package com.bradafen.cart.model

import com.bradafen.common.model.Element

data class CartRecommendTopicModel(var element: Element?) : ICartType {
    override val itemType: Int
        get() = 7
}
