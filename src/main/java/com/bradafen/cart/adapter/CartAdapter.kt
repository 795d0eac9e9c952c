/*
 * Multi-type cart list: each item reports its own itemType, and the adapter picks the registered
 * provider with that view type to bind it. The shop and goods providers are exposed as fields so
 * the owner can reach them, for example to set the goods callbacks. Load-more support comes from
 * LoadMoreModule.
 */
package com.bradafen.cart.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradafen.cart.adapter.provider.CartGoodsProvider
import com.bradafen.cart.adapter.provider.CartRecommendGoodsProvider
import com.bradafen.cart.adapter.provider.CartRecommendTitleProvider
import com.bradafen.cart.adapter.provider.CartRecommendTopicProvider
import com.bradafen.cart.adapter.provider.CartShopProvider
import com.bradafen.cart.model.ICartType

/**
 * 购物车列表：商户、商品行，其下推荐标题、推荐商品与专题
 */
class CartAdapter : BaseProviderMultiAdapter<ICartType>(), LoadMoreModule {

    val shopProvider = CartShopProvider()
    val goodsProvider = CartGoodsProvider()

    init {
        addItemProvider(shopProvider)
        addItemProvider(goodsProvider)
        addItemProvider(CartRecommendTitleProvider())
        addItemProvider(CartRecommendGoodsProvider())
        addItemProvider(CartRecommendTopicProvider())
    }

    override fun getItemType(data: List<ICartType>, position: Int): Int = data[position].itemType
}
