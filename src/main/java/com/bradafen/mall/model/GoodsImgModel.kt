/*
 * Goods detail row of type 6 holding one nullable content string.
 */
package com.bradafen.mall.model

class GoodsImgModel(var content: String?) : IGoodsDetailType {
    override fun getItemType(): Int = 6
}
