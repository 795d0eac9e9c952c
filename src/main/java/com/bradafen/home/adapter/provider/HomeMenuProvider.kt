/*
 * Binds the home menu row of type 2: a paged grid of menu cells with a page indicator underneath.
 * `convert` gives the module's elements to `PageMenuLayout` together with a creator. The creator
 * supplies the `home_item_menu` layout and wraps each cell view in a `HomeMenuItemHolder`. Only
 * after the page data is set does it read the layout's `ViewPager2` adapter and bind the indicator
 * to it with that adapter's item count.
 */
package com.bradafen.home.adapter.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.model.Element
import com.bradafen.home.R
import com.bradafen.home.model.HomeMenu
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.ui.indicator.ViewPagerIndicator
import com.bradafen.ui.pagemenu.PageMenuLayout
import com.bradafen.ui.pagemenu.holder.AbstractHolder
import com.bradafen.ui.pagemenu.holder.PageMenuViewHolderCreator

class HomeMenuProvider : BaseItemProvider<IHomeRecommendType>() {
    override val layoutId: Int
        get() = R.layout.home_item_menu_layout
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val homeMenuPageLayout = helper.getView<PageMenuLayout>(R.id.home_menu_layout)
        val homeMenuIndicator = helper.getView<ViewPagerIndicator>(R.id.home_menu_indicator)
        // The cast throws if an item that is not a `HomeMenu` reaches this provider.
        val elements = (data as HomeMenu).module.elements
        val container = helper.getView<ConstraintLayout>(R.id.container)
        // When the module has no elements, neither the menu pages nor the indicator are updated.
        if (elements != null) {
            homeMenuPageLayout.setPageData(elements, object : PageMenuViewHolderCreator<Element> {
                override fun createHolder(itemView: View): AbstractHolder<Element> {
                    return HomeMenuItemHolder(itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.home_item_menu
                }
            })
            // The adapter is read after `setPageData`; if the pager still has no adapter, the
            // indicator is left unbound.
            homeMenuPageLayout.viewPager2.adapter?.let {
                homeMenuIndicator.setViewPager2(homeMenuPageLayout.viewPager2, it.itemCount)
            }
        }
    }

    companion object {
        // 每页展示8个菜单
        const val HOME_MENU_PAGE_SIZE = 8

    }

}
