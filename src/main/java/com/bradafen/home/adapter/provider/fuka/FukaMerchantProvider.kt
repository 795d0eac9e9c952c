/*
 * Fills fuka_item_merchant with the merchant name and address from a MerchantItem row.
 */
package com.bradafen.home.adapter.provider.fuka

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.home.R
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.model.MerchantItem

/** One nearby merchant: name and address. */
class FukaMerchantProvider : BaseItemProvider<IHomeRecommendType>() {
    override val itemViewType: Int get() = IHomeRecommendType.ITEM_MERCHANT
    override val layoutId: Int get() = R.layout.fuka_item_merchant

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val shop = (data as MerchantItem).shopInfo
        // A null shopInfo passes null to both setText calls, leaving the two fields empty rather
        // than failing.
        helper.setText(R.id.tv_name, shop?.merchantName).setText(R.id.tv_address, shop?.address)
    }
}
