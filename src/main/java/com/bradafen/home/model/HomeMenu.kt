/*
 * List row carrying a menu Module, paged by FukaMenuProvider.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class HomeMenu(var module: Module) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_MENU
    }
}
