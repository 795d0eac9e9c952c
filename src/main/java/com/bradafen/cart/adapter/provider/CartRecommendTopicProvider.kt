/*
 * Binds a recommended-topic card for view type 7: it casts the item to CartRecommendTopicModel,
 * loads its image with Coil, pins the card height and sets a click handler built from the element.
 * The height uses the same screen-width formula and ratio as the goods card, so both card kinds
 * get equal heights on the same screen.
 */
package com.bradafen.cart.adapter.provider

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.cart.R
import com.bradafen.cart.model.CartRecommendTopicModel
import com.bradafen.cart.model.ICartType

/**
 * 功能描述:购物车-推荐列表item
 */

class CartRecommendTopicProvider : BaseItemProvider<ICartType>() {

    /**
     * 根据图片宽度固定卡片高度，图片高宽比为1.5636364
     */
    private var itemHeight = ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(40f)) / 2 * 1.5636364f).toInt()

    override val layoutId: Int
        get() = R.layout.common_item_recommend_topic

    override val itemViewType: Int
        get() = 7

    override fun convert(helper: BaseViewHolder, data: ICartType) {
        data as CartRecommendTopicModel
        // element may be null; in that case the image shows the placeholder color, and the null is
        // still passed to the click handler.
        val element = data.element

        val imageView = helper.getView<ImageView>(R.id.iv_topic_img)
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(element?.image)
                .target(imageView)
                .placeholder(R.color.common_color_placeholder)
                .error(R.color.common_color_placeholder)
                .build()
        )
        //设置固定高度
        helper.itemView.layoutParams = helper.itemView.layoutParams.apply {
            height = itemHeight
        }

        helper.itemView.click(CartRecommendTopicConvert2(element))
    }

}
