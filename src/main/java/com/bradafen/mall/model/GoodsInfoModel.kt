/*
 * Goods detail row of type 2 wrapping the whole GoodsDetailBean.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.GoodsDetailBean

class GoodsInfoModel(var info: GoodsDetailBean) : IGoodsDetailType {
    override fun getItemType(): Int = 2
}
