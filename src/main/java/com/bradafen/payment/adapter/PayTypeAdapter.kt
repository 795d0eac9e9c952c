/*
 * Fills one row per PayChannelBean: tv_pay_name gets the name, or an empty string when it is null,
 * and cb_pay_select is checked from isSelect, so a new selection shows only after the beans are
 * updated and the rows are bound again.
 */
package com.bradafen.payment.adapter

import com.bradafen.payment.R
import com.bradafen.payment.model.PayChannelBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 收银台支付渠道：渠道名与选中状态（isSelect），点击由页面处理 */
class PayTypeAdapter : BaseQuickAdapter<PayChannelBean, BaseViewHolder>(R.layout.payment_item_pay_type) {
    override fun convert(holder: BaseViewHolder, item: PayChannelBean) {
        holder.setText(R.id.tv_pay_name, item.name ?: "")
        holder.getView<android.widget.CheckBox>(R.id.cb_pay_select).isChecked = item.isSelect
    }
}
