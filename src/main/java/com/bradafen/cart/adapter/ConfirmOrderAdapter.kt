/*
 * Order confirmation list. Each IOrderType item's itemType selects which of the three registered
 * providers binds it; for example, type 1 goes to OrderMerchantProvider.
 */
package com.bradafen.cart.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.bradafen.cart.adapter.provider.OrderConfirmGoodsProvider
import com.bradafen.cart.adapter.provider.OrderMerchantProvider
import com.bradafen.cart.adapter.provider.OrderRemarksProvider
import com.bradafen.cart.model.IOrderType

/**
 * 确认订单列表：商户头、商品、商户备注
 */
class ConfirmOrderAdapter : BaseProviderMultiAdapter<IOrderType>() {

    init {
        addItemProvider(OrderMerchantProvider())
        addItemProvider(OrderConfirmGoodsProvider())
        addItemProvider(OrderRemarksProvider())
    }

    override fun getItemType(data: List<IOrderType>, position: Int): Int = data[position].itemType
}
