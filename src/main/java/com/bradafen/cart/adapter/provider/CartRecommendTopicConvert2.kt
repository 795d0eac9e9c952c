package com.bradafen.cart.adapter.provider

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element

/** A tap on a recommended topic card runs its action. */
class CartRecommendTopicConvert2(private val element: Element?) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(element?.targetAction, "购物车推荐")
}
