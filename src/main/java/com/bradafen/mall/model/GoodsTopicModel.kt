/*
 * Goods detail row of type 9 wrapping a possibly null Element.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.Element

class GoodsTopicModel(var element: Element?) : IGoodsDetailType {
    override fun getItemType(): Int = 9
}
