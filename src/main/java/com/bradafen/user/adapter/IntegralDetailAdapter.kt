/*
 * Binds each points record's title, time and signed amount; null text is shown as empty.
 */
package com.bradafen.user.adapter

import com.bradafen.user.R
import com.bradafen.user.model.IntegralDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 积分明细：收入（type 1）记 +，支出（type 2）记 - */
class IntegralDetailAdapter : BaseQuickAdapter<IntegralDetailBean, BaseViewHolder>(R.layout.user_item_integral_detail) {
    override fun convert(holder: BaseViewHolder, item: IntegralDetailBean) {
        holder.setText(R.id.tv_integral_title, item.title ?: "")
            .setText(R.id.tv_integral_time, item.createTime ?: "")
            .setText(R.id.tv_integral_amount, (if (item.type == 2) "-" else "+") + (item.amount ?: ""))
    }
}
