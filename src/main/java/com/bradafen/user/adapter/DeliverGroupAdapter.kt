/*
 * Lists an order's packages, each with its courier name, its tracking number or a not-shipped
 * note, and its goods drawn as OrderGoodsView rows.
 */
package com.bradafen.user.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.model.DeliverGroupModel
import com.bradafen.user.widget.OrderGoodsView

/** 订单的包裹：快递公司、运单号（可复制）、包裹内商品，"详细信息"看轨迹 */
class DeliverGroupAdapter : BaseQuickAdapter<DeliverGroupModel, BaseViewHolder>(R.layout.user_item_deliver_group) {
    init {
        addChildClickViewIds(R.id.tv_go_info, R.id.tv_express_num_copy)
    }

    override fun convert(holder: BaseViewHolder, item: DeliverGroupModel) {
        // Packages are numbered from 1 by adapter position, so the third row reads 包裹3.
        holder.setText(R.id.tv_package_name, "包裹${holder.layoutPosition + 1}  " + (item.deliverNodeInfo?.textName ?: ""))
        holder.setText(R.id.tv_express_num, if (item.deliverySn.isNullOrEmpty()) "暂未发货" else "运单号：" + item.deliverySn)
        // The copy action is hidden when there is no tracking number to copy.
        holder.setGone(R.id.tv_express_num_copy, item.deliverySn.isNullOrEmpty())
        val goods = holder.getView<LinearLayout>(R.id.ll_goods)
        // Clears goods views left from a recycled row before this package's goods are added.
        goods.removeAllViews()
        item.goodsDetailList?.forEach { goods.addView(OrderGoodsView(context).apply { setData(it) }) }
    }
}
