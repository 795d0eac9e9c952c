/*
 * Binds recommendation elements to goods cards. Image, name and price come from the element's
 * spuInfo, and a tap passes the element's targetAction to the shared component click helper with
 * the 为你推荐 source label.
 */
package com.bradafen.common.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.R
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.common.utils.AmountUtils

/** 为你推荐：两列商品卡片，点击走组件的 targetAction */
class CommonRecommendAdapter : BaseQuickAdapter<Element, BaseViewHolder>(R.layout.common_item_goods_layout) {

    override fun convert(holder: BaseViewHolder, item: Element) {
        // The SPU head image comes first. The element's own image is the fallback when spuInfo or
        // its headImageUrl is null.
        holder.getView<ImageView>(R.id.iv_goods_img).load(item.spuInfo?.headImageUrl ?: item.image) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        holder.setText(R.id.tv_good_name, item.spuInfo?.name)
        // A null minSalePrice passes null instead of a price string, so no bare ¥ is shown.
        holder.setText(R.id.tv_sale_price, item.spuInfo?.minSalePrice?.let { "¥" + AmountUtils.getAmountValue(it) })
        holder.itemView.click { CommonComponentClickHelper.homeComponentClick(item.targetAction, "为你推荐") }
    }
}
