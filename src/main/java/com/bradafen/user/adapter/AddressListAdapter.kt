/*
 * Binds each saved address into a row: name and phone, the joined address parts, an optional label
 * and a default badge. Clicks on the row area and on the edit icon go to the host's child-click
 * listener.
 */
package com.bradafen.user.adapter

import com.bradafen.common.model.AddressBean
import com.bradafen.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 收货地址列表：行点击（rl_itemview_address）选中，编辑图标（iv_edit_address）编辑 */
class AddressListAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.user_item_address) {
    init {
        addChildClickViewIds(R.id.rl_itemview_address, R.id.iv_edit_address)
    }

    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        // Null or empty parts are dropped and the rest are joined with no separator, e.g. parts
        // "A", null, "B" give "AB".
        holder.setText(R.id.tv_name_phone, "${item.contacts ?: ""}  ${item.contactMobile ?: ""}")
            .setText(R.id.tv_address, listOf(item.firstName, item.secondName, item.thirdName, item.fourthName, item.detail)
                .filter { !it.isNullOrEmpty() }.joinToString(""))
            .setText(R.id.tv_label, item.label ?: "")
            .setGone(R.id.tv_label, item.label.isNullOrEmpty())
            .setGone(R.id.tv_default, item.ifDefault != 1)
    }
}
