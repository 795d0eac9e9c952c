package com.bradafen.cart.adapter.provider

import android.view.View
import com.bradafen.cart.model.CartRecommendGoodsModel
import com.bradafen.common.helper.CommonComponentClickHelper

/** A tap on a recommended goods card runs its action (the goods detail). */
class CartRecommendGoodsConvert2(private val model: CartRecommendGoodsModel) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(model.element.targetAction, "购物车推荐")
}
