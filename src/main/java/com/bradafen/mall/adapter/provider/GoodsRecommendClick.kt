package com.bradafen.mall.adapter.provider

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.mall.model.GoodsRecommendModel

/** A tap on a "guess you like" goods card runs its action (the goods detail). */
class GoodsRecommendClick(private val model: GoodsRecommendModel) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(model.element.targetAction, "商品详情推荐")
}
