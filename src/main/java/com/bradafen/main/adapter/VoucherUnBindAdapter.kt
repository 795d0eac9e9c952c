/*
 * Fills each unbound-card row from a SingleCardBean with its name, balance, a type label, an
 * optional expiry and the number shown after "NO.". A null item leaves the row's views untouched.
 * Taps on the bind-card view reach the adapter's child-click listener.
 */
package com.bradafen.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.extension.getExpireDate
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.utils.AmountUtils
import com.bradafen.main.R

class VoucherUnBindAdapter : BaseQuickAdapter<SingleCardBean?, BaseViewHolder>(R.layout.common_item_unbing_coupon) {

    init {
        addChildClickViewIds(R.id.tv_bind_card)
    }

    override fun convert(helper: BaseViewHolder, voucher: SingleCardBean?) {

        voucher?.let {
            helper.setText(R.id.common_voucher_tag, it.voucherName)
            // The balance is divided by 100 before AmountUtils formats it, so 500 goes in as 5.0.
            helper.setText(com.bradafen.common.R.id.tv_card_balance, AmountUtils.getAmountValue(it.cardBalance.toDouble() / 100))
            // Only the exact code CS02 gets the electronic label, and every other value falls to
            // the physical label.
            if (it.cardType == "CS02") {
                helper.setText(com.bradafen.common.R.id.tv_card_type, "电子券")
            } else {
                helper.setText(com.bradafen.common.R.id.tv_card_type, "实体券")
            }
            // The expiry text is shown only when a date is present; otherwise it is cleared.
            if (!it.cardExpiryDate.isNullOrEmpty()) {
                helper.setText(R.id.tv_coupon_date, "${it.cardExpiryDate.getExpireDate()}到期")
            } else {
                helper.setText(R.id.tv_coupon_date, "")
            }
            helper.setText(R.id.tv_card_num, "NO.${it.cardNoShow}")
        }
    }

}
