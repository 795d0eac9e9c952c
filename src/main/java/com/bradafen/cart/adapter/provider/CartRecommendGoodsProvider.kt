/*
 * Binds a recommended-goods card for view type 6: it loads the SPU head image with Coil, fills in
 * the name and price, pins the card to a shared height, and shows either the price or the exchange
 * label depending on the voucher template type. The height is computed once, when the provider is
 * created: with a 1080 px screen where 40 dp = 120 px, (1080 - 120) / 2 * 1.5636364 gives about
 * 750 px.
 */
package com.bradafen.cart.adapter.provider

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.cart.R
import com.bradafen.cart.model.CartRecommendGoodsModel
import com.bradafen.cart.model.ICartType
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.utils.AmountUtils

/**
 * 购物车-推荐商品列表
 *
 */
class CartRecommendGoodsProvider : BaseItemProvider<ICartType>() {

    /**
     * 根据图片宽度固定卡片高度，图片高宽比为1.5636364
     */
    private var itemHeight = ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(40f)) / 2 * 1.5636364f).toInt()

    override val layoutId: Int
        get() = R.layout.common_item_goods_layout

    override val itemViewType: Int
        get() = 6

    override fun convert(helper: BaseViewHolder, data: ICartType) {
        // Throws ClassCastException if the adapter routes any other ICartType here, so view type 6
        // must only map to CartRecommendGoodsModel.
        data as CartRecommendGoodsModel
        val spuInfo = data.element.spuInfo

        val imageView = helper.getView<ImageView>(com.bradafen.common.R.id.iv_goods_img)
        // A failed load shows the placeholder color; when spuInfo is null the request has no data,
        // and Coil falls back to that same color.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(spuInfo?.headImageUrl)
                .target(imageView)
                .placeholder(com.bradafen.common.R.color.common_color_placeholder)
                .error(com.bradafen.common.R.color.common_color_placeholder)
                .build()
        )
        helper.setText(com.bradafen.common.R.id.tv_good_name, spuInfo?.name)
        helper.setText(com.bradafen.common.R.id.tv_sale_price, "¥${AmountUtils.getAmountValue(spuInfo?.minSalePrice)}".changeMoneyStyle())
        //设置固定高度
        helper.itemView.layoutParams = helper.itemView.layoutParams.apply {
            // Set on every bind because a recycled item view may still carry another height.
            height = itemHeight
        }
        when (VoucherHelper.getVoucherTemplateType()) {
            // Only template type 2 hides the price and shows the exchange label; any other value,
            // including unknown ones, shows the price.
            2 -> {
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, false)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, true)
            }
            else -> {
                //其余情况下单价，正常显示
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, true)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, false)
            }
        }
        helper.itemView.click(CartRecommendGoodsConvert2(data))
    }

}
