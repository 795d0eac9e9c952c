package com.bradafen.mall.adapter.provider

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.mall.model.GoodsTopicModel

/** A tap on a "guess you like" topic card runs its action. */
class GoodsRecommendTopicClick(private val model: GoodsTopicModel) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(model.element?.targetAction, "商品详情推荐")
}
