/*
 * Draws the left-hand list of top-level categories by name and highlights the row whose position
 * equals selectPosition, redrawing every row whenever that value is set.
 */
package com.bradafen.mall.adapter

import android.graphics.Color
import com.bradafen.base.utils.ResUtil
import com.bradafen.mall.R
import com.bradafen.mall.model.CategoryResModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 商城分类左侧一级分类, the chosen one in the primary colour on white
 */
class CategoryFirstAdapter : BaseQuickAdapter<CategoryResModel, BaseViewHolder>(R.layout.mall_item_category_first) {

    /**
     * 0 marks the first row, and an out-of-range index highlights none; setting it redraws all
     * rows, so the previously chosen row is cleared too.
     */
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: CategoryResModel) {
        val selected = holder.layoutPosition == selectPosition
        holder.setText(R.id.tv_name, item.name)
        holder.setTextColor(R.id.tv_name, ResUtil.getColor(if (selected) R.color.common_color_primary else R.color.common_text_black))
        holder.setBackgroundColor(R.id.tv_name, if (selected) Color.WHITE else Color.TRANSPARENT)
    }
}
