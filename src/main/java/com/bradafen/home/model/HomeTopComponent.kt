/*
 * Wraps a Module as a home list item that reports the top-component type.
 */
package com.bradafen.home.model

import com.bradafen.common.model.Module

class HomeTopComponent(var module: Module) : IHomeRecommendType {

    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_TOP_COMPONENT
    }
}
