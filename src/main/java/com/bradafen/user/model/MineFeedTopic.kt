/*
 * Wraps one Element as a Mine list row of item type 3.
 */
package com.bradafen.user.model

import com.bradafen.common.model.Element

data class MineFeedTopic(var element: Element) : IMineType {
    override fun getItemType(): Int = 3
}
