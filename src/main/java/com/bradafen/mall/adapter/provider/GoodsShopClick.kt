package com.bradafen.mall.adapter.provider

import android.view.View
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.router.RouterActivityStart

/** A tap on one of the shop's goods opens its detail. */
class GoodsShopClick(private val goods: GoodsBean) : (View) -> Unit {
    override fun invoke(view: View) = RouterActivityStart.startGoodsDetailActivity(goods.id)
}
