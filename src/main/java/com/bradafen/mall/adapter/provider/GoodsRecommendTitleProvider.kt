/*
 * Binds the recommend section header, row type 7, loading the component's background image into
 * its ImageView with Coil.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsRecommendTitleModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * 猜你喜欢标题：推荐组件的背景图
 */
class GoodsRecommendTitleProvider : BaseItemProvider<IGoodsDetailType>() {
    override val itemViewType: Int
        get() = 7

    override val layoutId: Int
        get() = R.layout.mall_item_recommend_title

    override fun convert(helper: BaseViewHolder, item: IGoodsDetailType) {
        // The safe call yields null when the component has no background; the same placeholder
        // colour is used while loading and on error.
        val image = (item as GoodsRecommendTitleModel).component.background?.image
        helper.getView<ImageView>(R.id.iv_recommend_title).load(image) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
    }
}
