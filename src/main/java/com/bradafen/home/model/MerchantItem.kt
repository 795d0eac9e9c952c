/*
 * One merchant row; a null shopInfo makes FukaMerchantProvider show empty name and address.
 */
package com.bradafen.home.model

import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem

class MerchantItem(var shopInfo: QueryEnterMerchantItem?) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_MERCHANT
    }
}
