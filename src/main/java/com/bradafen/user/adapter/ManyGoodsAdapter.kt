/*
 * Shows one Coil-loaded image per order detail item. The placeholder colour stands in while
 * loading, for a null URL and after a failed load.
 */
package com.bradafen.user.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.model.OrderDetailRes

/** 多件售后商品：横排商品图 */
class ManyGoodsAdapter : BaseQuickAdapter<OrderDetailRes, BaseViewHolder>(R.layout.user_item_refund_goods) {
    override fun convert(holder: BaseViewHolder, item: OrderDetailRes) {
        holder.getView<ImageView>(R.id.iv_goods_cover).load(item.skuImgUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
    }
}
