/*
 * Binds a goods card for row type 3: head image, name and minSalePriceDes text, with a tap opening
 * that goods' detail page.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.mall.R
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldGirdModel

/** 网格商品（占半行），点击进商品详情 */
class McdonaldGridProvider : BaseItemProvider<IGoodsMcdonaldType>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.common_item_goods_layout

    override fun convert(helper: BaseViewHolder, item: IGoodsMcdonaldType) {
        // The item must be a McdonaldGirdModel or the cast throws.
        val goods = (item as McdonaldGirdModel).goods
        helper.getView<ImageView>(R.id.iv_goods_img).load(goods.headImageUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        helper.setText(R.id.tv_good_name, goods.name)
        helper.setText(R.id.tv_sale_price, goods.minSalePriceDes)
        // GoodsShopClick passes goods.id to the goods detail start; the listener is set again on
        // every bind, so a recycled row follows the goods it now shows.
        helper.itemView.click(GoodsShopClick(goods))
    }
}
