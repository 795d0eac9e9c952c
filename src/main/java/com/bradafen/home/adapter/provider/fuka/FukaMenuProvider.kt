/*
 * Draws a HomeMenu row: PageMenuLayout gets the module's elements with a creator that builds a
 * FukaMenuHolder for each home_item_menu cell, then the indicator is bound to its ViewPager2.
 */
package com.bradafen.home.adapter.provider.fuka

import android.view.View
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

/** The 福卡 menu module: paged icon grid of its elements. */
class FukaMenuProvider : BaseItemProvider<IHomeRecommendType>() {
    override val itemViewType: Int get() = IHomeRecommendType.ITEM_TYPE_MENU
    override val layoutId: Int get() = R.layout.home_item_menu_layout

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val menu = helper.getView<PageMenuLayout>(R.id.home_menu_layout)
        // Every bind passes a fresh creator object; the cast needs data to be a HomeMenu.
        menu.setPageData((data as HomeMenu).module.elements, object : PageMenuViewHolderCreator<Element> {
            override fun createHolder(itemView: View): AbstractHolder<Element> = FukaMenuHolder(itemView)
            override fun getLayoutId(): Int = R.layout.home_item_menu
        })
        // Runs only once setPageData has left an adapter on the pager; its itemCount, the number
        // of pages, sizes the indicator, which is otherwise left untouched.
        menu.viewPager2.adapter?.let { helper.getView<ViewPagerIndicator>(R.id.home_menu_indicator).setViewPager2(menu.viewPager2, it.itemCount) }
    }
}
