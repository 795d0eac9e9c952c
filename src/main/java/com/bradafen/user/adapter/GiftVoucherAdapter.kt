/*
 * Mixes two row types and picks each row's provider by the item's own getItemType. Taps on the
 * three listed button IDs reach the host through the child-click listener.
 */
package com.bradafen.user.adapter

import com.bradafen.common.adapter.CommonGiftVoucherProvider
import com.bradafen.common.model.IGiftVoucherType
import com.bradafen.user.R
import com.bradafen.user.adapter.provider.GeneralVoucherProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/** 提货券列表：已绑定/不可用（类型 1）与未绑定（类型 2） */
class GiftVoucherAdapter : BaseProviderMultiAdapter<IGiftVoucherType>() {
    init {
        addItemProvider(GeneralVoucherProvider())
        addItemProvider(CommonGiftVoucherProvider())
        addChildClickViewIds(R.id.voucher_can_use_bind_tv, R.id.tv_give_card, R.id.tv_bind_card)
    }

    override fun getItemType(data: List<IGiftVoucherType>, position: Int): Int = data[position].getItemType()
}
