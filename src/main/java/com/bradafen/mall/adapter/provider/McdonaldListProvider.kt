/*
 * Binds a goods entry for row type 4: head image, name and minSalePriceDes text, with a tap
 * opening that goods' detail; it differs from McdonaldGridProvider only in type and layout.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.mall.R
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldListModel

/** 列表商品（占整行），点击进商品详情 */
class McdonaldListProvider : BaseItemProvider<IGoodsMcdonaldType>() {
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.mall_item_md_list

    override fun convert(helper: BaseViewHolder, item: IGoodsMcdonaldType) {
        // The item must be a McdonaldListModel or the cast throws.
        val goods = (item as McdonaldListModel).goods
        helper.getView<ImageView>(R.id.iv_goods_img).load(goods.headImageUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        helper.setText(R.id.tv_good_name, goods.name)
        helper.setText(R.id.tv_sale_price, goods.minSalePriceDes)
        // Set again on each bind, so a recycled row opens the goods it now shows.
        helper.itemView.click(GoodsShopClick(goods))
    }
}
