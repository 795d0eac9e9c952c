/*
 * Data-free row that only marks where the merchant heading goes.
 */
package com.bradafen.home.model

class MerchantTitle : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_MERCHANT_TITLE
    }
}
