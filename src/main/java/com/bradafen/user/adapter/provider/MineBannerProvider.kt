/*
 * Binds the mine page's combined banner and function-module row. The row holds the first banner
 * element's image, which passes that element's target action on when tapped, and a titled list of
 * the function module's elements drawn by fillElements. Without a function module, the title is
 * hidden.
 */
package com.bradafen.user.adapter.provider

import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.user.R
import com.bradafen.user.model.IMineType
import com.bradafen.user.model.MineBanner

/** 我的页 banner（elementId 3，首个元素的图）与我的服务（elementId 5）合为一行 */
class MineBannerProvider(private val fragment: Fragment) : BaseItemProvider<IMineType>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.user_item_mine_banner

    override fun convert(helper: BaseViewHolder, item: IMineType) {
        val banner = item as MineBanner
        val first = banner.bannerModule?.elements?.firstOrNull()
        val iv = helper.getView<ImageView>(R.id.iv_mine_banner)
        // With no first element, the image is hidden, and the load below gets a null URL.
        helper.setGone(R.id.iv_mine_banner, first == null)
        iv.load(first?.image) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        // Taps are ignored while the fragment is not added to its activity.
        iv.click { if (fragment.isAdded) CommonComponentClickHelper.homeComponentClick(first?.targetAction, "我的页面") }
        helper.setGone(R.id.tv_module_title, banner.functionModule == null)
        // Falls back to the module's componentName when the title or its value is null.
        helper.setText(R.id.tv_module_title, banner.functionModule?.title?.value ?: banner.functionModule?.componentName)
        fillElements(helper.getView(R.id.ll_elements), banner.functionModule?.elements)
    }
}
