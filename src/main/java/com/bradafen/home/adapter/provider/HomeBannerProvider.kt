/*
 * Draws a HomeBanner row by passing the banner view, a lifecycle and the module's elements to
 * BannerHelper.initHomeBanner, tagged with from = "home_banner".
 */
package com.bradafen.home.adapter.provider

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.helper.BannerHelper
import com.bradafen.common.model.Element
import com.bradafen.home.R
import com.bradafen.home.model.HomeBanner
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.ui.bannerview.BannerViewPager

/** Banner module (view type 1): the module's elements in a looping banner tied to the fragment's, else the activity's, lifecycle. */
class HomeBannerProvider(private val activity: Activity?, private val fragment: Fragment?) : BaseItemProvider<IHomeRecommendType>() {
    override val itemViewType: Int get() = IHomeRecommendType.ITEM_TYPE_BANNER
    override val layoutId: Int get() = R.layout.home_item_banner

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // With a null fragment, activity must be a non-null FragmentActivity, or this cast throws.
        val lifecycle = fragment?.lifecycle ?: (activity as FragmentActivity).lifecycle
        @Suppress("UNCHECKED_CAST")
        val banner = helper.getView<BannerViewPager<*>>(R.id.home_banner_viewpager) as BannerViewPager<Element>
        // data must be a HomeBanner; any other row type throws ClassCastException.
        BannerHelper.initHomeBanner(lifecycle, banner, (data as HomeBanner).module.elements, from = "home_banner")
    }
}
