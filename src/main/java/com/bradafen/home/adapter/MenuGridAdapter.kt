/*
 * Shows HomeRecommendItemBean entries in home_item_menu cells: convert sets the name and loads the
 * icon with Coil, and one listener set at construction serves taps on every cell.
 */
package com.bradafen.home.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.item.HomeRecommendItemBean
import com.bradafen.home.R

/** Home menu grid: icon and name per entry; a tap runs the entry's action. */
class MenuGridAdapter(list: ArrayList<HomeRecommendItemBean>) :
    BaseQuickAdapter<HomeRecommendItemBean, BaseViewHolder>(R.layout.home_item_menu, list) {
    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            // A null name goes out as an empty string, under the fixed source label 首页菜单.
            CommonComponentClickHelper.homeComponentClick(item.targetAction, "首页菜单", item.name.orEmpty())
        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendItemBean) {
        holder.setText(R.id.item_menu_title, item.name)
        holder.getView<ImageView>(R.id.item_menu_icon).load(item.icon)
    }
}
