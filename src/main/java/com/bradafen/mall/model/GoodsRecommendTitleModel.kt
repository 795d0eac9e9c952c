/*
 * Goods detail row of type 7 wrapping one Module.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.Module

class GoodsRecommendTitleModel(var component: Module) : IGoodsDetailType {
    override fun getItemType(): Int = 7
}
