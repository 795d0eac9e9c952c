/*
 * Recharge amount grid: each cell shows the sale price in 元 and highlights itself when its
 * position matches selectPosition.
 */
package com.bradafen.payment.adapter

import com.bradafen.common.model.SkuObject
import com.bradafen.payment.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 充值面额宫格：售价（元），选中的格子高亮（setSelectPosition，-1 为未选） */
class BuyCardMoneyAdapter : BaseQuickAdapter<SkuObject, BaseViewHolder>(R.layout.payment_item_recharge_money) {
    private var selectPosition = -1

    /**
     * Only stores the index; cells change on their next bind, so the caller must notify the
     * adapter.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: SkuObject) {
        // A null salePrice leaves just "元"; 50 shows "50元".
        holder.setText(R.id.tv_recharge_money, "${item.salePrice ?: ""}元")
        // Compares layoutPosition, so with header rows the stored index must count them too.
        holder.getView<android.view.View>(R.id.ll_recharge_money).isSelected = holder.layoutPosition == selectPosition
    }
}
