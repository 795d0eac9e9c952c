/*
 * Shows a home-feed row of item type 8 as a three-column grid of elements read from a
 * HomeTopComponent's module. On every bind, the outer convert builds a new grid and a new nested
 * adapter and passes it the element list. The nested adapter then fills each cell's name, image
 * and click handler.
 */
package com.bradafen.home.adapter.provider.fuka

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.model.Element
import com.bradafen.home.R
import com.bradafen.home.model.HomeTopComponent
import com.bradafen.home.model.IHomeRecommendType

class FukaHeadProvider : BaseItemProvider<IHomeRecommendType>() {
    override val itemViewType: Int get() = 8

    override val layoutId: Int get() = R.layout.home_item_top_component_layout

    /**
     * 福卡首頁頂部組件，以三列網格展示元素
     */
    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // Only HomeTopComponent items can reach this provider, because any other
        // IHomeRecommendType throws ClassCastException here.
        val topComponent = data as HomeTopComponent
        val module = topComponent.module
        val elements: List<Element>? = module.elements
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        // Cells fill rows of three, so 7 elements give rows of 3, 3 and 1.
        rvList.layoutManager = GridLayoutManager(context, 3)
        // This field is shared by every row bound here and keeps only the adapter of the most
        // recent bind.
        mAdapter = TopComponentAdapter()
        rvList.adapter = mAdapter
        // A null element list passes through the nullable cast unchanged.
        mAdapter.setNewInstance(elements as MutableList<Element>?)
    }

    inner class TopComponentAdapter(
        layoutResId: Int = R.layout.home_top_component_item
    ) : BaseQuickAdapter<Element, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: Element) {
            helper.setText(R.id.tv_name, item.text.value)
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            ivIcon.load(item.image)

            helper.itemView.click(TopComponentClick(item))
        }
    }

    /**
     * Reading this before the first convert throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TopComponentAdapter
}
