/*
 * Shows one bound voucher group per row: its name, a count label and a total amount converted from
 * hundredths. Taps on the enter-zone view reach the adapter's child-click listener.
 */
package com.bradafen.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.main.R
import com.bradafen.main.model.VoucherGroupModel

class VoucherHasBindAdapter : BaseQuickAdapter<VoucherGroupModel?, BaseViewHolder>(R.layout.main_item_bind_coupon) {

    init {
        addChildClickViewIds(R.id.tv_enter_zone)
    }

    override fun convert(helper: BaseViewHolder, voucherGroup: VoucherGroupModel?) {
        voucherGroup?.let {
            helper.setText(R.id.tv_voucher_name, it.voucherName)
            helper.setText(R.id.tv_voucher_num, "共${it.total}张")
            // totalAmt is divided by 100 as a Double, so 12345 displays as 123.45.
            helper.setText(R.id.tv_total_balance,"${it.totalAmt.toDouble() / 100}")
        }

    }

}
