/*
 * Shows a feed topic tile (view type 3), loading its image with a placeholder colour for loading
 * and errors. The row height is set from the screen width, and the whole row gets a click listener
 * built from the topic.
 */
package com.bradafen.user.adapter.provider

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.user.R
import com.bradafen.user.model.IMineType
import com.bradafen.user.model.MineFeedTopic

class MineTopicProvider : BaseItemProvider<IMineType>() {

    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.mine_item_topic

    override fun convert(helper: BaseViewHolder, itemData: IMineType) {
        // The cast throws if an item of another IMineType reaches this provider.
        val mineFeedTopic = itemData as MineFeedTopic
        val element = mineFeedTopic.element
        val iv_topic_img = helper.getView<ImageView>(R.id.iv_topic_img)
        val cover = element.image
        iv_topic_img.load(cover) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }

        //根据屏幕宽度/2设置高度
        val layoutParams = helper.itemView.layoutParams
        // For example, a 1080px screen where 40dp is 120px gives (1080 - 120) / 2 * 1.5636364 =
        // 750.5, which is truncated to 750.
        layoutParams.height = ((DisplayUtil.getDisplayWidthInPx(context) - DisplayUtil.dp2px(40f)) / 2 * 1.5636364f).toInt()
        helper.itemView.layoutParams = layoutParams

        helper.itemView.click(MineTopicClickListener(mineFeedTopic))
    }

}
