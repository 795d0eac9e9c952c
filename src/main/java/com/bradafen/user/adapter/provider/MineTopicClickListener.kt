/*
 * A click handler usable as (View) -> Unit that passes its topic element's target action to the
 * component click helper with the mine-page label. It ignores the clicked view.
 */
package com.bradafen.user.adapter.provider

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.user.model.MineFeedTopic

/** 我的页专题点击：按专题的 targetAction 跳转 */
class MineTopicClickListener(private val topic: MineFeedTopic) : (View) -> Unit {
    override fun invoke(view: View) {
        CommonComponentClickHelper.homeComponentClick(topic.element.targetAction, "我的页面")
    }
}
