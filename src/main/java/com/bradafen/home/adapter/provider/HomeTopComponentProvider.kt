/*
 * Renders a home-feed row that shows a three-column grid of shortcut entries. The provider takes
 * view type 8 items as HomeTopComponent, applies the module background to the container, and
 * attaches a new grid adapter to the row's RecyclerView with the module's elements. The inner
 * adapter binds each Element: its label and optional text color, an icon loaded asynchronously
 * through Coil, an optional tip badge with its own text and background colors, and a click that
 * forwards the element's target action to the shared click helper.
 */
package com.bradafen.home.adapter.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.extension.loadBg
import com.bradafen.common.model.Element
import com.bradafen.common.utils.RegularUtils
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.home.R
import com.bradafen.home.model.HomeTopComponent
import com.bradafen.home.model.IHomeRecommendType

class HomeTopComponentProvider : BaseItemProvider<IHomeRecommendType>() {
    private lateinit var mAdapter: TopComponentAdapter
    override val layoutId: Int get() = R.layout.home_item_top_component_layout

    /**
     * The host multi-type adapter sends rows to this provider under view type 8, so no other
     * provider registered with it may use the same number.
     */
    override val itemViewType: Int get() = 8

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // This assumes that every item routed here under type 8 is a HomeTopComponent, because the
        // cast throws for any other type.
        val component = data as HomeTopComponent
        val elementList = component.module.elements

        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)

        // When the module has no background, loadBg is skipped and the container is left as it is.
        component.module.background?.let {
            llContainer.loadBg(context, it.image, it.color, R.color.common_color_light)
        }
        val mRecyclerView = helper.getView<RecyclerView>(R.id.rv_list)
        // A new layout manager and adapter are built on every bind, so mAdapter always refers to
        // the adapter of the row bound most recently.
        mRecyclerView.layoutManager = GridLayoutManager(context, 3)
        mAdapter = TopComponentAdapter()
        mRecyclerView.adapter = mAdapter
        mAdapter.setNewInstance(elementList as MutableList<Element>)
    }

    inner class TopComponentAdapter constructor(@LayoutRes layoutResId: Int = R.layout.home_top_component_item) :
        BaseQuickAdapter<Element, BaseViewHolder>(layoutResId) {
        /**
         * Every optional style is applied only when it is present and RegularUtils.isValidColor
         * accepts it, so Color.parseColor only gets strings that passed that check.
         */
        override fun convert(helper: BaseViewHolder, item: Element) {
            val tvName = R.id.tv_name
            helper.setText(tvName, item.text.value)
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val url = item.image
            val request =
                ImageRequest.Builder(ivIcon.context)
                    .data(url)
                    .target(ivIcon)
                    .build()
            // The request runs asynchronously, and Coil sets the drawable on ivIcon when loading
            // finishes.
            Coil.imageLoader(ivIcon.context).enqueue(request)
            item.text.color?.let {
                if (RegularUtils.isValidColor(it)) {
                    helper.getView<TextView>(tvName).setTextColor(Color.parseColor(it))
                }
            }
            if (item.tips != null) {
                val tvTip = R.id.tv_tip
                helper.setText(tvTip, item.tips?.value)
                val color = item.tips?.color
                color?.let {
                    if (RegularUtils.isValidColor(it)) {
                        helper.setTextColor(tvTip, Color.parseColor(it))
                    }
                }
                val bgColor = item.tips?.bgColor
                bgColor?.let {
                    if (RegularUtils.isValidColor(it)) {
                        val tvTipView = helper.getView<TextView>(tvTip)
                        // This assumes the tip's layout background is a GradientDrawable, and
                        // setColor recolors that existing shape in place.
                        val mDrawable = tvTipView.background as GradientDrawable
                        mDrawable.setColor(Color.parseColor(it))
                    }
                }
                helper.setVisible(tvTip, true)
            } else {
                // The tip is made gone when there are no tips, so a recycled view cannot keep
                // showing a badge from an earlier element.
                helper.setGone(R.id.tv_tip, true)
            }
            helper.itemView.click {
                // The fixed label is passed along with the element text, so the click helper
                // receives both the source and the entry name.
                CommonComponentClickHelper.homeComponentClick(item.targetAction, "首页顶部", item.text.value)
            }
        }
    }
}
