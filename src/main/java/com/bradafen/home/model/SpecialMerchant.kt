/*
 * Special merchant Module row, drawn by the second FukaMerchantModuleProvider registered.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class SpecialMerchant(var module: Module) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_SPECIAL_MERCHANT
    }
}
