/*
 * Binds each CategoryMessage to one home_item_group_message row, setting only its categoryName
 * into tv_name; the list, possibly null, goes straight to BaseQuickAdapter.
 */
package com.bradafen.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.model.CategoryMessage
import com.bradafen.home.R

/** Message categories, one row each with its name. */
class GroupMessageAdapter(list: MutableList<CategoryMessage>?) :
    BaseQuickAdapter<CategoryMessage, BaseViewHolder>(R.layout.home_item_group_message, list) {
    override fun convert(holder: BaseViewHolder, item: CategoryMessage) {
        holder.setText(R.id.tv_name, item.categoryName)
    }
}
