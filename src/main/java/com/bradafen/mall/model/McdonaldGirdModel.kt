/*
 * Row of type 3 holding a GoodsBean; its type field is separate from getItemType.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.GoodsBean

class McdonaldGirdModel(var goods: GoodsBean, var type: Int) : IGoodsMcdonaldType {
    override fun getItemType(): Int = 3
}
