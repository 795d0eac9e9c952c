/*
 * Drives a mixed home-page list in which each item reports its own view type, and the registered
 * provider for that type renders it. All providers are registered once, at construction. Several
 * of them receive the activity, and the banner provider also receives the fragment. The adapter
 * also takes part in the library's load-more support through LoadMoreModule.
 */
package com.bradafen.home.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradafen.home.adapter.provider.HomeBannerProvider
import com.bradafen.home.adapter.provider.HomeBrandProvider
import com.bradafen.home.adapter.provider.HomeCouponProvider
import com.bradafen.home.adapter.provider.HomeMenuProvider
import com.bradafen.home.adapter.provider.HomePatchAreaProvider
import com.bradafen.home.adapter.provider.HomeRecommendGoodsProvider
import com.bradafen.home.adapter.provider.HomeRecommendTitleProvider
import com.bradafen.home.adapter.provider.HomeRecommendTopicProvider
import com.bradafen.home.adapter.provider.HomeSecKillProvider
import com.bradafen.home.adapter.provider.HomeTopComponentProvider
import com.bradafen.home.adapter.provider.HomeVoucherInfoProvider
import com.bradafen.home.model.IHomeRecommendType

class ProviderHomeAdapter(private val mContext: Activity?, fragment: Fragment?) : BaseProviderMultiAdapter<IHomeRecommendType>(),
    LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // Binds a load-more module to this adapter so the library's load-more handling runs on
        // this adapter's items.
        return BaseLoadMoreModule(this)
    }

    override fun getItemType(data: List<IHomeRecommendType>, position: Int): Int {
        // The type comes from the item at that position, so adding a new kind of row means giving
        // the item a type and registering a provider for it.
        return data[position].getItemType()
    }

    /**
     * This must stay declared above the init block, because Kotlin runs property initializers and
     * init blocks in source order; placed below it, the field would still be null when it is
     * registered.
     */
    private var homeBannerProvider = HomeBannerProvider(mContext, fragment)

    init {
        addItemProvider(HomeVoucherInfoProvider())
        addItemProvider(homeBannerProvider)
        addItemProvider(HomeMenuProvider())
        addItemProvider(HomeCouponProvider(mContext))
        addItemProvider(HomeSecKillProvider(mContext))
        addItemProvider(HomeBrandProvider(mContext))
        addItemProvider(HomeRecommendTitleProvider())
        addItemProvider(HomeRecommendGoodsProvider())
        addItemProvider(HomePatchAreaProvider())
        addItemProvider(HomeRecommendTopicProvider())
        addItemProvider(HomeTopComponentProvider())
    }
}
