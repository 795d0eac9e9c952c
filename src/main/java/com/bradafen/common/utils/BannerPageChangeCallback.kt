/*
 * On each page selection, this callback reads the HomeRecommendItemBean at the selected position
 * from the banner pager's data list.
 */
package com.bradafen.common.utils

import androidx.viewpager2.widget.ViewPager2

import com.bradafen.common.model.item.HomeRecommendItemBean
import com.bradafen.ui.bannerview.BannerViewPager

class BannerPageChangeCallback(private val bannerViewPager: BannerViewPager<HomeRecommendItemBean>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val bean = bannerViewPager.getData().get(position)
    }
}
