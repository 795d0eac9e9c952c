/*
 * Multi-type list for the 福卡 page: each row's own getItemType picks the registered provider whose
 * itemViewType matches, so model classes and providers must agree on type numbers. Registration
 * happens once in init, before any data is set. LoadMoreModule adds the library's load-more
 * support; fetching the next page is left to its listener.
 */
package com.bradafen.home.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradafen.home.adapter.provider.HomeBannerProvider
import com.bradafen.home.adapter.provider.HomePatchAreaProvider
import com.bradafen.home.adapter.provider.fuka.FukaHeadProvider
import com.bradafen.home.adapter.provider.fuka.FukaMenuProvider
import com.bradafen.home.adapter.provider.fuka.FukaMerchantModuleProvider
import com.bradafen.home.adapter.provider.fuka.FukaMerchantProvider
import com.bradafen.home.adapter.provider.fuka.FukaMerchantTitleProvider
import com.bradafen.home.model.IHomeRecommendType

/** The 福卡 page: its modules, then the nearby merchants page by page. */
class ProviderFukaAdapter(activity: Activity?, fragment: Fragment) : BaseProviderMultiAdapter<IHomeRecommendType>(), LoadMoreModule {
    init {
        addItemProvider(FukaHeadProvider())
        addItemProvider(FukaMenuProvider())
        addItemProvider(HomePatchAreaProvider())
        // fragment is non-null here, so the banner always follows the fragment's lifecycle and
        // activity is never cast.
        addItemProvider(HomeBannerProvider(activity, fragment))
        addItemProvider(FukaMerchantModuleProvider(IHomeRecommendType.ITEM_BRAND_MERCHANT, "福卡品牌商户"))
        addItemProvider(FukaMerchantModuleProvider(IHomeRecommendType.ITEM_SPECIAL_MERCHANT, "福卡特惠商户"))
        addItemProvider(FukaMerchantTitleProvider())
        addItemProvider(FukaMerchantProvider())
    }

    override fun getItemType(data: List<IHomeRecommendType>, position: Int): Int = data[position].getItemType()
}
