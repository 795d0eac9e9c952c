/*
 * Binds the shop row of the goods-detail list from a GoodsShopModel: merchant name and logo, plus
 * a horizontal list of the shop's goods shown by the inner GoodsAdapter. A missing merchant hides
 * the whole row. A tap on the "go to shop" view reaches onChildClick, which opens the shop screen
 * and logs an analytics event. Every bind creates a new layout manager and a new GoodsAdapter for
 * the nested list.
 */
package com.bradafen.mall.adapter.provider

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.extension.click
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsShopModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * @Description: 商品店铺信息
 */
class GoodsShopProvider : BaseItemProvider<IGoodsDetailType>() {

    /**
     * It holds the adapter made by the latest bind and is replaced each time convert runs.
     */
    private lateinit var mGoodsAdapter: GoodsAdapter

    init {
        // Registering the id is what lets taps on this view reach onChildClick.
        addChildClickViewIds(R.id.tv_merchant_go)   //进店逛逛
    }

    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.mall_item_goods_shop

    override fun convert(helper: BaseViewHolder, data: IGoodsDetailType) {
        val model = data as GoodsShopModel

        // With no merchant the row is hidden and nothing else is bound.
        if (model.merchantBean == null) {
            helper.itemView.visibility = View.GONE
            return
        }

        // The row is made visible again because a reused view may have been hidden by an earlier
        // bind with no merchant.
        helper.itemView.visibility = View.VISIBLE

        val merchantBean = model.merchantBean
        helper.setText(R.id.tv_merchant_name, merchantBean?.name)

        val logoView = helper.getView<ImageView>(R.id.iv_merchant_logo)
        val imageLoader: ImageLoader = Coil.imageLoader(logoView.context)
        val request = ImageRequest.Builder(logoView.context)
            .data(merchantBean?.logoUrl)
            .target(logoView)
            .placeholder(R.mipmap.common_icon_shop)
            .error(R.mipmap.common_icon_shop)
            .build()
        imageLoader.enqueue(request)

        //商品列表
        val rvGoods = helper.getView<RecyclerView>(R.id.rv_goods_list)
        // A new horizontal layout manager and adapter are set on every bind, so the nested list
        // never keeps goods from an earlier item.
        rvGoods.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mGoodsAdapter = GoodsAdapter()
        rvGoods.adapter = mGoodsAdapter
        mGoodsAdapter.setNewInstance(model.merchantBean?.spuList)

    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: IGoodsDetailType,
        position: Int
    ) {

        when (view.id) {
            R.id.tv_merchant_go -> {

                // 进店逛逛
                if (data is GoodsShopModel) {
                    val model = data as GoodsShopModel
                    RouterActivityStart.startShopActivity(
                        model.merchantBean?.id,
                        model.merchantBean?.name ?: "",
                        model.merchantBean?.logoUrl
                    )

                    // A missing id is logged as 0L and a missing name as an empty string.
                    AnalyseUtil.goMerchantClick(
                        model.merchantBean?.id
                            ?: 0L,
                        model.merchantBean?.name ?: ""
                    )
                }

            }

        }

    }

    /**
     * Being inner, each GoodsAdapter keeps a reference to the provider that made it.
     */
    inner class GoodsAdapter constructor(layoutResId: Int = R.layout.mall_item_shop_goods) :
        BaseQuickAdapter<GoodsBean, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: GoodsBean) {
            val goodsImageView = helper.getView<ImageView>(R.id.iv_goods_img)
            Coil.imageLoader(goodsImageView.context).enqueue(
                ImageRequest.Builder(goodsImageView.context)
                    .data(item.headImageUrl)
                    .target(goodsImageView)
                    .build()
            )
            helper.setText(R.id.tv_good_name, item.name)
            // The price text is minSalePriceDes as it stands, with no "¥" prefix or money styling.
            helper.setText(R.id.tv_sale_price, item.minSalePriceDes)

            // A new listener carrying this goods item is set on every bind, so reused views act on
            // the item they now show.
            helper.itemView.click(GoodsShopClick(item))
        }
    }
}
