/*
 * Binds the home coupon card: background, title, an optional top-right "more" label, an optional
 * fixed coupon image and a horizontal coupon list that wraps around endlessly. `convert` styles
 * the header pieces and then rebuilds the list. It finally gives the list the activity's
 * lifecycle. Taps on the "more" label and the fixed image are registered as child clicks and
 * resolved in `onChildClick`; taps on list cells are handled inside the inner adapter. The screen
 * width is read once, when the provider is constructed. Both the fixed image and every list cell
 * are sized to a quarter of that width less 80dp, so they line up as equal columns.
 */
package com.bradafen.home.adapter.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.loadBg
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Background
import com.bradafen.common.model.Element
import com.bradafen.common.utils.RegularUtils
import com.bradafen.home.R
import com.bradafen.home.model.HomeCoupon
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.widget.AutoScrollRecyclerView
import com.bradafen.home.widget.HomeHorizontalDecoration

/**
 * The constructor needs a `FragmentActivity`, because its lifecycle is handed to the list and its
 * display width is measured at construction.
 */
class HomeCouponProvider(activity: Activity?) :
    BaseItemProvider<IHomeRecommendType>() {
    private val activity = activity as FragmentActivity
    /**
     * Holds the list view from the most recent bind only.
     */
    private var mRecyclerView: AutoScrollRecyclerView? = null
    private lateinit var mCouponAdapter: CouponAdapter
    override val layoutId: Int
        get() = R.layout.home_item_recommend_coupon
    /**
     * The multi-type adapter routes items of type 9 here, and `convert` and `onChildClick` both
     * cast them to `HomeCoupon`.
     */
    override val itemViewType: Int
        get() = 9

    /**
     * Registering these ids makes the base adapter forward taps on `tv_more` and `iv_fix_coupon`
     * to `onChildClick` rather than treating them as row clicks.
     */
    init {
        addChildClickViewIds(R.id.tv_more)
        addChildClickViewIds(R.id.iv_fix_coupon)
    }

    /**
     * Property initializers run in declaration order; `activity` is declared above, so it is
     * already cast when the width is measured.
     */
    private var mScreenWidth: Int = DisplayUtil.getDisplayWidthInPx(this.activity)

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        data as HomeCoupon
        val module = data.module
        val elements = data.module.elements
        val container = helper.getView<ConstraintLayout>(R.id.container)
        val background: Background? = data.module.background
        if (background != null) {
            container.loadBg(
                context, background.image,
                background.color, R.drawable.home_coupon_bg, true
            )
        }

        val title = module.title
        if (title != null) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            tvTitle.text = title.value
            if (RegularUtils.isValidColor(title.color)) {
                tvTitle.setTextColor(Color.parseColor(title.color))
            }
        }
        val topRightCorner = module.topRightCorner
        if (topRightCorner != null) {
            // Inside this block `value`, `color` and `bgColor` refer to the corner's text object;
            // a null text skips the styling, but the label is still made visible below.
            module.topRightCorner?.text?.apply {
                helper.setText(R.id.tv_more, value)
                color?.apply {
                    if (RegularUtils.isValidColor(this)) {
                        helper.setTextColor(R.id.tv_more, Color.parseColor(this))
                    }
                }
                bgColor?.apply {
                    if (RegularUtils.isValidColor(this)) {
                        // Recolouring requires the label's layout background to be a
                        // `GradientDrawable`; any other drawable makes this cast throw.
                        val textView = helper.getView<TextView>(R.id.tv_more)
                        (textView.background as GradientDrawable).setColor(Color.parseColor(this))
                    }
                }
            }
            helper.setVisible(R.id.tv_more, true)
        } else {
            helper.setGone(R.id.tv_more, true)
        }

        mRecyclerView = helper.getView(R.id.rv_list)
        mRecyclerView?.isNestedScrollingEnabled = false

        val fixedElements = data.module.fixedElements
        val imgFixCoupon = helper.getView<ImageView>(R.id.iv_fix_coupon)
        var layoutParams = imgFixCoupon.layoutParams
        // Worked example: with a 1080px screen and `dp2px(80f)` returning 240px, the width is
        // (1080 - 240) / 4 = 210px, the same width each list cell gets in `CouponAdapter.convert`.
        layoutParams.width = (mScreenWidth.minus(DisplayUtil.dp2px(80f))) / 4
        imgFixCoupon.layoutParams = layoutParams
        // Only the first fixed element is shown; extra entries are ignored here and in
        // `onChildClick`.
        if (fixedElements != null && fixedElements.isNotEmpty()) {
            val fixImgUrl = fixedElements[0].image
            Coil.imageLoader(imgFixCoupon.context).enqueue(
                ImageRequest.Builder(imgFixCoupon.context)
                    .data(fixImgUrl).target(imgFixCoupon).build()
            )
            helper.setVisible(R.id.iv_fix_coupon, true)
        } else {
            helper.setGone(R.id.iv_fix_coupon, true)
        }

        // horizontal list driven by the auto scrolling recycler view
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {}
        mRecyclerView?.layoutManager = layoutManager
        // Keeps the 10f horizontal spacing from being added again each time the recycled row is
        // rebound.
        if (mRecyclerView?.itemDecorationCount == 0) {
            mRecyclerView?.addItemDecoration(HomeHorizontalDecoration(10f))
        }
        mCouponAdapter = CouponAdapter()
        mRecyclerView?.adapter = mCouponAdapter
        // The list receives its data only after the layout manager, decoration and adapter are in
        // place.
        mCouponAdapter.setNewInstance(elements as MutableList<Element>?)
        // The activity's lifecycle is passed to the auto-scrolling list after its adapter is set.
        mRecyclerView?.setLifecycleRegistry(activity.lifecycle)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: IHomeRecommendType,
        position: Int
    ) {
        data as HomeCoupon
        val fixedElements = data.module.fixedElements
        // Dispatches on the tapped view's id; taps on any other registered id fall through with no
        // action.
        when (view.id) {
            R.id.tv_more -> {
                val topRightCorner = data.module.topRightCorner
                if (topRightCorner != null) {
                    // If the corner has no target action, tapping "more" does nothing.
                    topRightCorner.targetAction?.apply {
                        CommonComponentClickHelper.homeComponentClick(
                            this,
                            "首页卡券",
                            "更多品牌"
                        )
                    }
                }
            }
            R.id.iv_fix_coupon -> {
                // Repeats the check from `convert`, so the tap always resolves to the same first
                // fixed element whose image is shown.
                if (fixedElements != null && fixedElements.isNotEmpty()) {
                    CommonComponentClickHelper.homeComponentClick(
                        fixedElements[0].targetAction, "首页卡券",
                        "热门卡券"
                    )
                }
            }
        }
    }

    inner class CouponAdapter(layoutId: Int = R.layout.home_coupon_item) :
        BaseQuickAdapter<Element, BaseViewHolder>(layoutId) {
        /**
         * Maps the endless position back onto the real data: with 3 elements, position 7 gives
         * index 7 % 3 = 1. `getItemCount` reports 0 for empty data, so no modulo by zero is
         * reached.
         */
        override fun getItem(position: Int): Element {
            return this.data[position % this.data.size]
        }

        override fun getItemViewType(position: Int): Int {
            // Header count is added to the data size and a zero size is replaced by 1 before the
            // modulo. For example, with no headers and 3 elements, position 5 asks the base
            // adapter for the view type of position 2.
            val size = headerLayoutCount + data.size
            return super.getItemViewType(position % (if (size <= 0) 1 else size))
        }

        /**
         * With any elements, the reported count makes the list practically endless, so scrolling
         * never reaches a last item.
         */
        override fun getItemCount(): Int {
            return if (data.isEmpty()) 0 else Int.MAX_VALUE
        }

        /**
         * Each cell is given the same quarter-width as the fixed coupon image, so four cells fill
         * the row beside it.
         */
        override fun convert(helper: BaseViewHolder, item: Element) {
            val layoutParams = helper.itemView.layoutParams
            layoutParams.width = (mScreenWidth.minus(DisplayUtil.dp2px(80f))) / 4
            helper.itemView.layoutParams = layoutParams
            helper.setText(R.id.tv_name, item.text.value)
            // The name colour changes only when the element supplies a colour that `RegularUtils`
            // accepts; otherwise the layout's colour stays.
            item.text.color?.apply {
                if (RegularUtils.isValidColor(this)) {
                    helper.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor(this))
                }
            }
            val imgIconUrl = item.image
            val imgIcon = helper.getView<ImageView>(R.id.iv_img)
            Coil.imageLoader(imgIcon.context).enqueue(
                ImageRequest.Builder(imgIcon.context)
                    .data(imgIconUrl).target(imgIcon).build()
            )
            // A tap sends the element's target action, the coupon section label and the element's
            // text to the shared click handler.
            helper.itemView.click {
                CommonComponentClickHelper.homeComponentClick(
                    item.targetAction,
                    "首页卡券", item.text.value
                )
            }
        }
    }
}
