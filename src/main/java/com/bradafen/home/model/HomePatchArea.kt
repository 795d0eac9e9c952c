/*
 * Wraps a Module as a row of type ITEM_TYPE_PATCH_AREA_GOODS.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class HomePatchArea(var module: Module) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_PATCH_AREA_GOODS
    }
}
