/*
 * Goods detail row of type 4 wrapping a possibly null MerchantBean.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.MerchantBean

class GoodsShopModel(var merchantBean: MerchantBean?) : IGoodsDetailType {
    override fun getItemType(): Int = 4
}
