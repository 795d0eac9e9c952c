/*
 * Wraps a Module as a row of type ITEM_TYPE_RECOMMEND_BRAND.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class HomeBrand(var module: Module) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_RECOMMEND_BRAND
    }
}
