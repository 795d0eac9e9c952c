/*
 * Goods detail row of type 5 holding a non-null title.
 */
package com.bradafen.mall.model

class GoodsImgTitleModel(var title: String) : IGoodsDetailType {
    override fun getItemType(): Int = 5
}
