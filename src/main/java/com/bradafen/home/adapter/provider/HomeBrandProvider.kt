/*
 * Binds one home-feed card: an optional background and a tinted title above a four-column grid of
 * brand images. `convert` casts the item to `HomeBrand` and styles the card from its module. It
 * then attaches a freshly built `CouponAdapter` to the grid and hands it the module's elements.
 * For each element the inner adapter loads the image with Coil and routes taps through
 * `CommonComponentClickHelper`, passing the element's target action and text.
 */
package com.bradafen.home.adapter.provider

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.extension.loadBg
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.common.utils.RegularUtils
import com.bradafen.home.R
import com.bradafen.home.model.HomeBrand
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.widget.RecommendBrandDecoration
import com.bradafen.ui.imageview.RoundedImageView

/**
 * Construction casts the given activity to `FragmentActivity`, so a null or plain `Activity`
 * argument throws here rather than at bind time.
 */
class HomeBrandProvider(activity: Activity?) :
    BaseItemProvider<IHomeRecommendType>() {
    private val activity = activity as FragmentActivity
    private lateinit var mCouponAdapter: CouponAdapter
    override val layoutId: Int
        get() = R.layout.home_item_recommend_brand
    /**
     * The multi-type adapter sends items whose type is 11 to this provider, so every item bound
     * here is expected to be a `HomeBrand`.
     */
    override val itemViewType: Int
        get() = 11

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // Smart-casts `data` for the rest of the method; any other item type reaching this
        // provider throws `ClassCastException`.
        data as HomeBrand
        val module = data.module
        val elements = module.elements
        val container = helper.getView<ConstraintLayout>(R.id.container)
        val background = data.module.background
        // `loadBg` gets the module's image and colour plus `R.mipmap.home_icon_brand_bg` as the
        // fallback resource; with no background the container is not touched.
        if (background != null) {
            container.loadBg(
                context,
                background.image,
                background.color,
                R.mipmap.home_icon_brand_bg,
                false
            )
        }
        val title = module.title
        if (title != null) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            tvTitle.text = title.value
            // `Color.parseColor` throws on strings it cannot parse, so the title colour is applied
            // only after `RegularUtils` accepts it.
            if (RegularUtils.isValidColor(title.color)) {
                tvTitle.setTextColor(Color.parseColor(title.color))
            }
        }
        val rvGoodsList = helper.getView<RecyclerView>(R.id.rv_goods_list)
        // With four columns, six elements fill one row of four and a second row of two.
        rvGoodsList.layoutManager = GridLayoutManager(context, 4)
        // A new adapter is built on every bind, and the field keeps only the most recent one.
        mCouponAdapter = CouponAdapter()
        // The row view is recycled across binds, so without this check each bind would add another
        // decoration and stack the 8f spacing.
        if (rvGoodsList.itemDecorationCount == 0) {
            rvGoodsList.addItemDecoration(RecommendBrandDecoration(8f))
        }
        rvGoodsList.adapter = mCouponAdapter
        rvGoodsList.isNestedScrollingEnabled = false
        mCouponAdapter.setNewInstance(elements as MutableList<Element>?)
    }

    inner class CouponAdapter(layoutId: Int = R.layout.home_brand_item) :
        BaseQuickAdapter<Element, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: Element) {
            val imgBrandImg = helper.itemView.findViewById<RoundedImageView>(R.id.iv_brand_img)
            val imgUrl = item.image
            // `enqueue` is asynchronous; the image view is filled once Coil finishes loading the
            // element's image.
            Coil.imageLoader(imgBrandImg.context).enqueue(
                ImageRequest.Builder(imgBrandImg.context)
                    .data(imgUrl).target(imgBrandImg).build()
            )
            // A tap sends the element's target action, a fixed section label and the element's
            // text to the shared click handler.
            helper.itemView.click {
                CommonComponentClickHelper.homeComponentClick(
                    item.targetAction,
                    "首页品牌", item.text.value
                )
            }
        }
    }
}
