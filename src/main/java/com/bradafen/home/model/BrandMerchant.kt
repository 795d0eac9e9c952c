/*
 * List row carrying a brand merchant Module; FukaMerchantModuleProvider draws it.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class BrandMerchant(var module: Module) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_BRAND_MERCHANT
    }
}
