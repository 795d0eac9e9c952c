/*
 * Binds the home flash-sale row, view type 10. The constructor takes the activity, registers the
 * more-link for child clicks, and records the display width once. convert applies the module
 * background, title text and colour, and the optional top-right link. The link's text, text colour
 * and pill colour come from topRightCorner.text, and without a topRightCorner the link is hidden.
 * It then fills a horizontal list with the module's elements through a new CouponAdapter. Each
 * cell is sized to a quarter of the usable width, shows the element image or the product head
 * image, and forwards its action on tap. Taps on the more-link arrive in onChildClick, which
 * forwards the corner's action.
 */
package com.bradafen.home.adapter.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.extension.loadBg
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.RegularUtils
import com.bradafen.home.R
import com.bradafen.home.model.HomeSeckill
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.widget.HomeHorizontalDecoration
import com.bradafen.ui.imageview.RoundedImageView

/**
 * 首页秒杀
 */
class HomeSecKillProvider(activity: Activity?) : BaseItemProvider<IHomeRecommendType>() {
    private lateinit var mCouponAdapter: CouponAdapter
    /**
     * Holds the constructor argument cast to FragmentActivity. The cast throws if a null or
     * non-Fragment activity is passed.
     */
    private var activity: FragmentActivity
    private var mScreenWidth: Int = 0

    init {
        this.activity = activity as FragmentActivity
        // Without this registration, taps on tv_more would not reach onChildClick.
        addChildClickViewIds(R.id.tv_more)
        // The width is read once here, so every cell width below uses the display width at the
        // time the provider was created.
        this.mScreenWidth = DisplayUtil.getDisplayWidthInPx(this.activity)
    }

    override val layoutId: Int get() {
        return R.layout.home_item_recommend_seckill
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val scekillModule = (data as HomeSeckill).module
        val goodsList = scekillModule.elements
        val containerView = helper.getView<ConstraintLayout>(R.id.container)
        var background = scekillModule.background
        if (background != null) {
            containerView.loadBg(context, background.image, background.color, R.drawable.home_coupon_bg, true)
        }
        // When the title is null, the title view is left unchanged and keeps any text from an
        // earlier bind.
        val title = scekillModule.title
        if (title != null) {
            val titleView = helper.getView<TextView>(R.id.tv_title)
            titleView.text = title.value
            // Color.parseColor throws IllegalArgumentException on an unknown format, so each
            // server colour is checked with RegularUtils first.
            if (RegularUtils.isValidColor(title.color)) {
                titleView.setTextColor(Color.parseColor(title.color))
            }
        }
        val topRightCorner = scekillModule.topRightCorner
        if (topRightCorner != null) {
            val text = scekillModule.topRightCorner?.text
            text?.let {
                helper.setText(R.id.tv_more, it.value)
            }
            text?.let {
                text.color?.let {
                    if (RegularUtils.isValidColor(it)) {
                        helper.setTextColor(R.id.tv_more, Color.parseColor(it))
                    }
                }
                text.bgColor?.let {
                    if (RegularUtils.isValidColor(it)) {
                        // Requires the tv_more background to be a GradientDrawable. setColor
                        // recolours that drawable in place.
                        var drawable = helper.getView<TextView>(R.id.tv_more).background as GradientDrawable
                        drawable.setColor(Color.parseColor(it))
                    }
                }
            }
            helper.setVisible(R.id.tv_more, true)
        } else {
            // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
            helper.setGone(R.id.tv_more, true)
        }
        val goodsView = helper.getView<RecyclerView>(R.id.rv_goods_list)
        // A new layout manager and adapter are created on each bind, while the decoration check
        // below adds the spacing only once per recycled list.
        goodsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (goodsView.itemDecorationCount == 0) {
            goodsView.addItemDecoration(HomeHorizontalDecoration(10f))
        }
        mCouponAdapter = CouponAdapter()
        goodsView.isNestedScrollingEnabled = false
        goodsView.adapter = mCouponAdapter
        mCouponAdapter.setNewInstance(goodsList as MutableList<Element>?)


    }

    /**
     * Only tv_more is handled. Nothing happens when the module has no topRightCorner or the corner
     * has no target action.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: IHomeRecommendType, position: Int) {
        val homeCoupon = data as HomeSeckill
        when (view.id) {
            R.id.tv_more -> {
                homeCoupon.module.topRightCorner?.targetAction?.let {
                    CommonComponentClickHelper.homeComponentClick(it, "首页秒杀", "限时抢购")
                }
            }

        }
    }

    override val itemViewType: Int get() {
        return 10
    }

    /**
     * Inner class so that convert can read the outer mScreenWidth.
     */
    inner class CouponAdapter constructor(layoutResId: Int = R.layout.home_seckill_item) : BaseQuickAdapter<Element, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, element: Element) {
            //设置宽度
            val itemLayoutParams = helper.itemView.layoutParams
            // Fits four cells across after 80 dp of margins and gaps. For example, 1080 px wide
            // with 80 dp = 240 px gives (1080 - 240) / 4 = 210 px per cell.
            itemLayoutParams.width = (mScreenWidth - DisplayUtil.dp2px(80f)) / 4
            helper.itemView.layoutParams = itemLayoutParams

            val goodsImageView = helper.itemView.findViewById<RoundedImageView>(R.id.iv_goods_img)
            helper.setText(R.id.tv_price, "¥${AmountUtils.getAmountValue(element.spuInfo?.minSalePrice)}".changeMoneyStyle())

            // The element's own image is preferred, and the product head image is used only when
            // that is null or empty.
            if (element.image != null && !TextUtils.isEmpty(element.image)) {
                val imageUrl = element.image
                goodsImageView.load(imageUrl) {
                    placeholder(R.color.common_color_placeholder)
                    error(R.color.common_color_placeholder)
                }
            } else {
                val imageUrl = element.spuInfo?.headImageUrl
                goodsImageView.load(imageUrl) {
                    placeholder(R.color.common_color_placeholder)
                    error(R.color.common_color_placeholder)
                }
            }

            // Cell taps use the same labels as the more-link, so both report under the flash-sale
            // section.
            helper.itemView.click {
                element.targetAction?.let { action ->
                    CommonComponentClickHelper.homeComponentClick(action, "首页秒杀", "限时抢购")
                }
            }
        }


    }


}
