/*
 * Row of type 4 holding a single GoodsBean, without a type field.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.GoodsBean

class McdonaldListModel(var goods: GoodsBean) : IGoodsMcdonaldType {
    override fun getItemType(): Int = 4
}
