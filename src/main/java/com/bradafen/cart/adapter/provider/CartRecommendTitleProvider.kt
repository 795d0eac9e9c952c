/*
 * Shows the recommend title row, view type 5, from its static layout. convert binds nothing, so
 * every title row looks the same.
 */
package com.bradafen.cart.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.cart.model.ICartType

/**
 * 购物车-推荐标题
 */
class CartRecommendTitleProvider : BaseItemProvider<ICartType>() {

    override val layoutId: Int
        get() = R.layout.cart_item_recommend_title

    override val itemViewType: Int
        get() = 5

    override fun convert(helper: BaseViewHolder, data: ICartType) {
    }
}
