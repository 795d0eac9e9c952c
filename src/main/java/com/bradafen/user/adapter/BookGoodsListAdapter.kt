/*
 * Shows each booked item's SPU image and name. The go-detail button is reported through the
 * child-click listener.
 */
package com.bradafen.user.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.model.BookGoodsModel

/** 我的预约：预约商品图与名称，"去看看"进入商品详情 */
class BookGoodsListAdapter : BaseQuickAdapter<BookGoodsModel, BaseViewHolder>(R.layout.user_item_book_goods) {
    init {
        addChildClickViewIds(R.id.tv_go_detail)
    }

    override fun convert(holder: BaseViewHolder, item: BookGoodsModel) {
        // A null URL or a failed load shows the placeholder colour in place of the image.
        holder.getView<ImageView>(R.id.iv_goods_img).load(item.goodsSpu?.headImageUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        holder.setText(R.id.tv_goods_name, item.goodsSpu?.name)
    }
}
