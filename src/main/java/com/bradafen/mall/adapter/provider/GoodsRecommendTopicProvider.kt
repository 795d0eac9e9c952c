/*
 * Binds one recommended topic card from a GoodsTopicModel: it loads the topic image with Coil into
 * a fixed-height card and attaches a click listener carrying that item. The height uses the same
 * formula as the recommend goods card, so both card types line up in the list.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsTopicModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * @Description: 商品 推荐
 */
class GoodsRecommendTopicProvider : BaseItemProvider<IGoodsDetailType>() {

    /**
     * Computed once per provider as (ScreenUtils.getScreenWidth() minus 40dp converted to px)
     * halved, times 1.5636364, then truncated; with 1080 and 120 px this is 480 × 1.5636364 ≈ 750.
     */
    private var itemHeight =
        ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(
            40f
        )) / 2 * 1.5636364f).toInt()

    override val itemViewType: Int = 9

    override val layoutId: Int = R.layout.common_item_recommend_topic

    override fun convert(helper: BaseViewHolder, data: IGoodsDetailType) {

        // The cast throws ClassCastException if an item of another class reports type 9.
        val model = data as GoodsTopicModel
        val element = model.element

        val imageView = helper.getView<ImageView>(R.id.iv_topic_img)
        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(element?.image)
            .target(imageView)
            .placeholder(R.color.common_color_placeholder)
            .error(R.color.common_color_placeholder)
            .build()
        imageLoader.enqueue(request)

        // The height is set on each bind because reused item views may carry another height.
        val layoutParams = helper.itemView.layoutParams
        layoutParams.height =
            itemHeight
        helper.itemView.layoutParams = layoutParams

        helper.itemView.click(GoodsRecommendTopicClick(data))
    }
}
