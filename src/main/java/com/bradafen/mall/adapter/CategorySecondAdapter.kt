/*
 * Lists the lower-level categories, binding only each item's name into the row layout; the adapter
 * keeps no state and sets no click handling of its own.
 */
package com.bradafen.mall.adapter

import com.bradafen.mall.R
import com.bradafen.mall.model.CategoryResModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 商城分类右侧下级分类
 */
class CategorySecondAdapter : BaseQuickAdapter<CategoryResModel, BaseViewHolder>(R.layout.mall_item_category_second) {

    override fun convert(holder: BaseViewHolder, item: CategoryResModel) {
        holder.setText(R.id.tv_name, item.name)
    }
}
