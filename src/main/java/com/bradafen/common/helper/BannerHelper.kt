/*
 * Sets up a home-page BannerViewPager of Element items in one builder chain, then hands it the
 * list to show. Auto-play follows the given Lifecycle. Pages advance every 3000 ms with a 600 ms
 * scroll, and looping stops while the view is detached. A page click looks up the same list by
 * position and forwards that element's targetAction to CommonComponentClickHelper, tagged with the
 * caller's from value and a fixed banner label.
 */
package com.bradafen.common.helper

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.ResUtil
import com.bradafen.common.R
import com.bradafen.common.adapter.CommonHomeBannerAdapter
import com.bradafen.common.model.Element
import com.bradafen.ui.bannerview.BannerViewPager

object BannerHelper {
    /**
     * The from argument is used only as the analytics source of the click, and it defaults to
     * empty.
     */
    fun initHomeBanner(
        lifecycleRegistry: Lifecycle,
        bannerViewPager: BannerViewPager<Element>,
        list: List<Element>?,
        autoPlay: Boolean = true,
        from: String = ""
    ) {
        // This keeps the banner's swipes from being dispatched as nested scrolling to an enclosing
        // scrolling parent.
        bannerViewPager.isNestedScrollingEnabled = false
        // The indicator width, gap and bottom margin are 6dp, converted to pixels, so they stay
        // the same physical size across screen densities.
        bannerViewPager.setScrollDuration(600)
            .setOffScreenPageLimit(2)
            .setAutoPlay(autoPlay)
            .setLifecycleRegistry(lifecycleRegistry)
            .setIndicatorStyle(0)
            .setIndicatorSlideMode(3)
            .setIndicatorSliderWidth(DisplayUtil.dp2px(6f))
            .setIndicatorSliderGap(DisplayUtil.dp2px(6f))
            .setIndicatorMargin(0, 0, 0, DisplayUtil.dp2px(6f))
            .setIndicatorSliderColor(
                ResUtil.getColor(R.color.common_whiteAlpha50),
                ResUtil.getColor(R.color.white)
            )
            .setInterval(3000)
            .disallowParentInterceptDownEvent(true)
            .stopLoopWhenDetachedFromWindow(true)
            .setAdapter(CommonHomeBannerAdapter())
            .registerOnPageChangeCallback(@m_2 object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    b_2.n(position, this)
                    super.onPageSelected(position)
                    b_2.o()
                }
            })
            .setOnPageClickListener { _, i ->
                val element = list?.get(i)
                // Nothing happens when list is null or the element has no targetAction. get(i)
                // relies on the clicked index lying within the list passed to create.
                element?.targetAction?.let {
                    CommonComponentClickHelper.homeComponentClick(
                        it,
                        from,
                        "首页banner"
                    )
                }
            }
            .create(list)
    }
}
