/*
 * Renders the home patch-area row. convert casts the item to HomePatchArea and paints the
 * container background when the module has one. It then fills a two-column grid with the module's
 * elements through a new PatchAreaAdapter. Each cell loads its element image and sends the
 * element's target action, if any, to CommonComponentClickHelper when tapped. The value 14 is the
 * view type under which the multi-type adapter picks this provider.
 */
package com.bradafen.home.adapter.provider

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.extension.loadBg
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.home.R
import com.bradafen.home.model.HomePatchArea
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.widget.HomePatchAreaDecoration
import com.bradafen.ui.imageview.RoundedImageView

/**
 * 首页补丁区
 */
class HomePatchAreaProvider : BaseItemProvider<IHomeRecommendType>() {
    /**
     * Replaced on every convert call, so it only refers to the adapter of the row bound last.
     */
    private lateinit var mCouponAdapter: PatchAreaAdapter

    override val layoutId: Int get() {
        return R.layout.home_item_recommend_patch_area_layout
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // Throws ClassCastException if an item that is not a HomePatchArea is bound under view
        // type 14.
        val patchArea = data as HomePatchArea
        val goodsList = patchArea.module.elements
        val containerView = helper.getView<ConstraintLayout>(R.id.container)
        var background = patchArea.module.background
        // With no background the container is not touched, so a recycled view keeps the background
        // it was last given.
        if (background != null) {
            containerView.loadBg(context, background.image, background.color, null, false)
        }
        val goodsView = helper.getView<RecyclerView>(R.id.rv_goods_list)
        goodsView.isNestedScrollingEnabled = false
        goodsView.layoutManager = GridLayoutManager(context, 2)
        mCouponAdapter = PatchAreaAdapter()
        // convert runs on every bind of a recycled holder, so this check adds the spacing
        // decoration only once instead of stacking it.
        if (goodsView.itemDecorationCount == 0) {
            goodsView.addItemDecoration(HomePatchAreaDecoration(15f))
        }
        goodsView.adapter = mCouponAdapter
        // The grid shows exactly the module's element list, and each call replaces the previous
        // data.
        mCouponAdapter.setNewInstance(goodsList as MutableList<Element>?)


    }

    override val itemViewType: Int get() {
        return 14
    }

    inner class PatchAreaAdapter constructor(layoutResId: Int = R.layout.home_patch_item) : BaseQuickAdapter<Element, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, element: Element) {
            val goodsImageView = helper.itemView.findViewById<RoundedImageView>(R.id.iv_patch_img)
            val imageUrl = element.image
            goodsImageView.load(imageUrl)
            // The action is read when the tap happens, and a null targetAction makes the tap do
            // nothing.
            helper.itemView.click {
                element.targetAction?.let { action ->
                    CommonComponentClickHelper.homeComponentClick(action, "首页补丁区", "补丁区")
                }
            }
        }


    }


}
