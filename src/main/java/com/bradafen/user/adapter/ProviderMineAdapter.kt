/*
 * Feeds a mixed list of IMineType items to a RecyclerView through two item providers, a banner
 * provider built with the given fragment and a common provider, and turns on the adapter library's
 * load-more support.
 */
package com.bradafen.user.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradafen.user.adapter.provider.MineBannerProvider
import com.bradafen.user.adapter.provider.MineCommonProvider
import com.bradafen.user.model.IMineType

class ProviderMineAdapter(activity: Activity?, fragment: Fragment) :
    BaseProviderMultiAdapter<IMineType>(), LoadMoreModule {
    private var mineBannerProvider: MineBannerProvider = MineBannerProvider(fragment)

    init {
        addItemProvider(mineBannerProvider)
        addItemProvider(MineCommonProvider())
    }

    /**
     * Each item reports its own type, which must match the itemViewType of one registered provider
     * for the row to be rendered.
     */
    override fun getItemType(data: List<IMineType>, position: Int): Int {
        return data[position].getItemType()
    }

    /**
     * The returned module is bound to this adapter, not to the adapter passed in.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

}
