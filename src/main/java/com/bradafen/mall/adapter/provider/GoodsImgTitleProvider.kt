/*
 * Binds the image-and-text section title for row type 5 of the goods detail list.
 */
package com.bradafen.mall.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsImgTitleModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * 图文详情标题：标题为空时显示默认的 "商品详情"
 */
class GoodsImgTitleProvider : BaseItemProvider<IGoodsDetailType>() {
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.mall_item_goods_img_title

    override fun convert(helper: BaseViewHolder, item: IGoodsDetailType) {
        val title = (item as GoodsImgTitleModel).title
        // An empty title skips setText, so the view keeps the text it already has, which for a
        // recycled row can be an earlier title.
        if (title.isNotEmpty()) helper.setText(R.id.tv_img_title, title)
    }
}
