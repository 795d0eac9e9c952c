/*
 * Shows the home voucher summary card for view type 20. Voucher type 2 shows a union title and a
 * plain count with the balance views hidden, and any other type shows a balance formatted to two
 * decimals and a count labelled with the type name. The payload overload does a full bind when it
 * has no payloads. When its first payload is a VoucherInfoModel, it redraws the same fields from
 * that payload instead of the list item.
 */
package com.bradafen.home.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.home.R
import com.bradafen.home.model.HomeVoucherInfo
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.model.VoucherInfoModel

import java.text.DecimalFormat

/**
 * 首页通用卡券信息
 */
class HomeVoucherInfoProvider : BaseItemProvider<IHomeRecommendType>() {
    override val layoutId: Int get() = R.layout.home_item_voucher_layout
    override val itemViewType: Int get() = 20
    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val homeVoucherInfo = data as HomeVoucherInfo
        val voucherInfo = homeVoucherInfo.voucherInfo
        // When voucherInfo is null, the views keep whatever state they already had.
        voucherInfo?.let {
            if (it.voucherType == 2) {
                helper.setVisible(R.id.tv_balance_title, false)
                helper.setVisible(R.id.tv_voucher_balance, false)
                helper.setVisible(R.id.tv_voucher_union_title, true)
                helper.setText(R.id.tv_voucher_union_title, it.voucherName)
                helper.setText(R.id.tv_voucher_count, "${it.availableTotal}张")
            } else {
                helper.setVisible(R.id.tv_balance_title, true)
                helper.setVisible(R.id.tv_voucher_balance, true)
                helper.setVisible(R.id.tv_voucher_union_title, false)
                val decimalFormat = DecimalFormat("0.00")
                // The amount is divided by 100. For example, "12345" becomes 123.45 and is shown
                // as "123.45", and a null amount falls back to 0, which shows as "0.00".
                val money = it.availableTotalAmt?.toDouble()?.div(100) ?: 0
                helper.setText(R.id.tv_voucher_balance, decimalFormat.format(money))
                helper.setText(R.id.tv_voucher_count, "${it.voucherTypeName}(${it.availableTotal})张")
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType, payloads: List<Any>) {
        super.convert(helper, data, payloads)
        // Only an empty payload list leads to the full convert, so it must come before the payload
        // check.
        if (payloads.isEmpty()) {
            convert(helper, data)
        } else if (payloads[0] is VoucherInfoModel) {
            val voucherInfo = payloads[0] as VoucherInfoModel
            if (voucherInfo.voucherType == 2) {
                helper.setVisible(R.id.tv_balance_title, false)
                helper.setVisible(R.id.tv_voucher_balance, false)
                helper.setVisible(R.id.tv_voucher_union_title, true)
                helper.setText(R.id.tv_voucher_union_title, voucherInfo.voucherName)
                helper.setText(R.id.tv_voucher_count, "${voucherInfo.availableTotal}张")
            } else {
                // Unlike the full bind, this branch changes no visibility and updates only the
                // balance and count text.
                val decimalFormat = DecimalFormat("0.00")
                val money = voucherInfo.availableTotalAmt?.toDouble()?.div(100) ?: 0
                helper.setText(R.id.tv_voucher_balance, decimalFormat.format(money))
                helper.setText(R.id.tv_voucher_count, "${voucherInfo.voucherTypeName}(${voucherInfo.availableTotal})张")
            }
        }
    }
}
