/*
 * Binds one "guess you like" goods card from a GoodsRecommendModel: it sets the card height, loads
 * the head image with Coil, shows the name and a yuan price, and hides the price when the voucher
 * template type is 2. The height is worked out once when the provider is created and reused on
 * every bind, so all cards in the list share it. Each bind also sets a fresh click listener
 * carrying that item.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.utils.AmountUtils
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsRecommendModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * @Description: 猜你喜欢
 */
class GoodsRecommendProvider : BaseItemProvider<IGoodsDetailType>() {
    /**
     * Margin in dp taken from the screen width before it is halved; itemHeight reads it only once,
     * when the provider is created.
     */
    private var mTotalMargin = 40f
    /**
     * Computed once per provider as (ScreenUtils.getScreenWidth() minus 40dp) halved, times 1.5636364. For example,
     * 1080 and 120px give 480 × 1.5636364 ≈ 750.5, truncated to 750.
     */
    private var itemHeight =
        ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(
            mTotalMargin
        )) / 2 * 1.5636364f).toInt()

    override val itemViewType: Int = 8

    override val layoutId: Int = R.layout.common_item_goods_layout

    override fun convert(helper: BaseViewHolder, data: IGoodsDetailType) {
        // The cast throws ClassCastException if an item of another class reports type 8.
        val model = (data as GoodsRecommendModel).element
        val spuInfo = model.spuInfo
        val layoutParams = helper.itemView.layoutParams
        // Assigning layoutParams back makes the view lay out again with the fixed height, which is
        // needed because a reused view may carry another height.
        layoutParams.height =
            itemHeight
        helper.itemView.layoutParams = layoutParams

        val imageView = helper.getView<ImageView>(R.id.iv_goods_img)
        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
        // The placeholder colour covers the view while the image loads and stays if loading fails.
        val request = ImageRequest.Builder(imageView.context)
            .data(spuInfo?.headImageUrl)
            .target(imageView)
            .placeholder(R.color.common_color_placeholder)
            .error(R.color.common_color_placeholder)
            .build()
        imageLoader.enqueue(request)
        helper.setText(R.id.tv_good_name, spuInfo?.name)
        // The minimum price is passed through AmountUtils first, then prefixed with "¥" and
        // styled.
        val price: String = "¥" + AmountUtils.getAmountValue(spuInfo?.minSalePrice)
        helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())

        //兑换卷模板类， 隐藏价格
        VoucherHelper.getVoucherTemplateType()?.let {
            if (it == 2) {
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, false)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, true)
            } else {
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, true)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, false)
            }
        } ?: run {
            helper.setVisible(com.bradafen.common.R.id.tv_sale_price, true)
            helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, false)
        }

        // The listener is replaced on every bind so a reused view opens the item it now shows.
        helper.itemView.click(GoodsRecommendClick(data))
    }
}
