/*
 * Binds a section title row, type 2, of the Mcdonald list with the item's title text.
 */
package com.bradafen.mall.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldTitleModel

/** 分区标题行 */
class McdonaldTitleProvider : BaseItemProvider<IGoodsMcdonaldType>() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.mall_item_md_title

    override fun convert(helper: BaseViewHolder, item: IGoodsMcdonaldType) {
        // The item must be a McdonaldTitleModel or the cast throws; unlike the goods detail title,
        // an empty title is still set.
        helper.setText(R.id.tv_md_title, (item as McdonaldTitleModel).title)
    }
}
