/*
 * Builds the goods detail list as a multi-type RecyclerView adapter in which each row type is
 * drawn by its own item provider. Every row's type comes from the row object's getItemType, which
 * must match the itemViewType of one provider registered in init. The banner and image providers
 * are kept as fields so the adapter can pause the banner video when its row leaves the window and
 * forward onDestroy to the image provider; the owner must call onDestroy itself.
 */
package com.bradafen.mall.adapter

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.adapter.provider.GoodsBannerProvider
import com.bradafen.mall.adapter.provider.GoodsEvaluateProvider
import com.bradafen.mall.adapter.provider.GoodsImgProvider
import com.bradafen.mall.adapter.provider.GoodsImgTitleProvider
import com.bradafen.mall.adapter.provider.GoodsInfoProvider
import com.bradafen.mall.adapter.provider.GoodsRecommendProvider
import com.bradafen.mall.adapter.provider.GoodsRecommendTitleProvider
import com.bradafen.mall.adapter.provider.GoodsRecommendTopicProvider
import com.bradafen.mall.adapter.provider.GoodsShopProvider
import com.bradafen.mall.model.IGoodsDetailType

class ProviderGoodsDetailAdapter(activity: Activity?, listener: ActionListener) :
    BaseProviderMultiAdapter<IGoodsDetailType>(), LoadMoreModule {

    /**
     * The activity must be a non-null FragmentActivity, otherwise this cast throws while the
     * adapter is being constructed.
     */
    private val mContext: Activity = activity as FragmentActivity

    //轮播图提供者
    private val mBannerProvider = GoodsBannerProvider(mContext)

    //图文提供者
    private val mGoodsImgProvider = GoodsImgProvider()

    init {

        addItemProvider(mBannerProvider)

        //信息提供者
        val provideInfo = GoodsInfoProvider(listener)
        addItemProvider(provideInfo)

        //店铺信息提供者
        val provideShop = GoodsShopProvider()
        addItemProvider(provideShop)

        //评价信息提供者
        val provideEvaluate = GoodsEvaluateProvider()
        addItemProvider(provideEvaluate)

        //图文提供者
        addItemProvider(GoodsImgTitleProvider())
        addItemProvider(mGoodsImgProvider)

        //推荐标题
        addItemProvider(GoodsRecommendTitleProvider())

        //推荐信息
        val provideRecommend = GoodsRecommendProvider()
        addItemProvider(provideRecommend)

        //推荐话题
        addItemProvider(GoodsRecommendTopicProvider())
    }

    /**
     * Delegates to the row model, so adding a row type needs both a model returning the new value
     * and a provider registered with that value.
     */
    override fun getItemType(data: List<IGoodsDetailType>, position: Int): Int {
        return data[position].getItemType()
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    fun onDestroy() {
        mGoodsImgProvider.onDestroy()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 1 is GoodsBannerProvider's itemViewType, so only a detached banner row pauses the shared
        // video.
        if (holder.itemViewType == 1) {
            mBannerProvider.pauseVideo()
        }
    }

    interface ActionListener {
        fun choiceGoodsSpec()
        fun choiceAddress()
        fun applyCard()
    }
}
