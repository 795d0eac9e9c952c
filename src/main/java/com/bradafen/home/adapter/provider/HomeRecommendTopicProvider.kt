/*
 * Binds a topic card in the home recommend feed under view type 15. It loads the element image
 * with the placeholder colour, sets the row height computed once at creation, and routes taps to
 * the shared click helper with the topic labels.
 */
package com.bradafen.home.adapter.provider

import android.widget.ImageView

import coil.load

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.home.R
import com.bradafen.home.model.HomeFeedTopic
import com.bradafen.home.model.IHomeRecommendType

/**
 * 首页推荐专题provider
 */
class HomeRecommendTopicProvider : BaseItemProvider<IHomeRecommendType>() {
    /**
     * Uses the same two-column height formula as the goods card. For example, a 720 px screen with
     * 40 dp at 80 px gives (720 - 80) / 2 * 1.5636364 ≈ 500 px.
     */
    private var itemHeight = ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(40f)) / 2 * 1.5636364f).toInt()

    override val layoutId: Int get() {
        return R.layout.common_item_recommend_topic
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        var homeFeedTopic = data as HomeFeedTopic
        val topicElement = homeFeedTopic.element
        val topicImageView = helper.getView<ImageView>(R.id.iv_topic_img)
        // A null element or image gives Coil a null URL, so the error drawable, the placeholder
        // colour, is shown.
        val imageUrl = topicElement?.image
        topicImageView.load(imageUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        val itemLayoutParams = helper.itemView.layoutParams
        itemLayoutParams.height = itemHeight
        helper.itemView.layoutParams = itemLayoutParams
        helper.itemView.click {
            // Both the element and its action are checked for null when tapped, so a missing one
            // makes the tap a no-op.
            homeFeedTopic.element?.targetAction?.let { action ->
                CommonComponentClickHelper.homeComponentClick(action, "首页推荐", "推荐专题")
            }
        }
    }


    override val itemViewType: Int get() {
        return 15
    }
}
