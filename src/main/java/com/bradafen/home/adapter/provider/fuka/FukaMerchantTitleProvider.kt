/*
 * Draws the fuka_item_merchant_title row for ITEM_MERCHANT_TITLE.
 */
package com.bradafen.home.adapter.provider.fuka

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.home.R
import com.bradafen.home.model.IHomeRecommendType

/** Heading above the nearby merchants. */
class FukaMerchantTitleProvider : BaseItemProvider<IHomeRecommendType>() {
    override val itemViewType: Int get() = IHomeRecommendType.ITEM_MERCHANT_TITLE
    override val layoutId: Int get() = R.layout.fuka_item_merchant_title

    /**
     * Left empty: the layout alone supplies the heading, and MerchantTitle carries no data to
     * bind.
     */
    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {}
}
