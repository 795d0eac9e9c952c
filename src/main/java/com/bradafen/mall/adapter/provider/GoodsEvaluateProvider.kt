/*
 * Registers row type 3 with the evaluate layout for goods detail lists; convert binds nothing, so
 * the row shows the layout as inflated.
 */
package com.bradafen.mall.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.IGoodsDetailType

/**
 * 商品评价：页面不生成这类条目（没有评价数据），只占一个条目类型
 */
class GoodsEvaluateProvider : BaseItemProvider<IGoodsDetailType>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.mall_item_goods_evaluate

    override fun convert(helper: BaseViewHolder, item: IGoodsDetailType) {
    }
}
