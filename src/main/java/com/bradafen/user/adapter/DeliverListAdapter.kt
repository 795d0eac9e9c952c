/*
 * Binds each tracking node's content and time into a row, in the order the list holds them.
 */
package com.bradafen.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.model.DeliverItem

/** 物流轨迹节点：内容 + 时间 */
class DeliverListAdapter : BaseQuickAdapter<DeliverItem, BaseViewHolder>(R.layout.user_item_deliver_node) {
    override fun convert(holder: BaseViewHolder, item: DeliverItem) {
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.time)
    }
}
