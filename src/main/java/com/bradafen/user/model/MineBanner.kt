package com.bradafen.user.model

import com.bradafen.common.model.Module

/**
 * The banner module (elementId 3) and the service module (elementId 5) shown as one row.
 */
class MineBanner : IMineType {
    var bannerModule: Module? = null
    var functionModule: Module? = null

    override fun getItemType(): Int = 1
}
