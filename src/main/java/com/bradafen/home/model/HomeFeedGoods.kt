/*
 * Wraps a single Element, not a Module, as an ITEM_TYPE_RECOMMEND_GOODS row.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Element

class HomeFeedGoods(var element: Element) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_RECOMMEND_GOODS
    }
}
