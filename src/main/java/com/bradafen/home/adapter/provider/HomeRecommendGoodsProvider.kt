/*
 * Binds one hot-sale goods card in the home recommend feed, under view type 13. The row height is
 * computed once from the screen width when the provider is created, and every bound row gets that
 * height. convert then fills the image, name and price from the element's spuInfo. It chooses
 * between the price and the exchange label from the current voucher template type. A tap forwards
 * the element's target action to the shared click helper.
 */
package com.bradafen.home.adapter.provider

import android.widget.ImageView

import coil.load

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.utils.AmountUtils
import com.bradafen.home.R
import com.bradafen.home.model.HomeFeedGoods
import com.bradafen.home.model.IHomeRecommendType

/**
 * 首页热卖推荐
 */
class HomeRecommendGoodsProvider : BaseItemProvider<IHomeRecommendType>() {
    /**
     * Width in dp taken off the screen width before splitting it into two columns. It is read only
     * when itemHeight is initialised, so changing it later has no effect.
     */
    private var mTotalMargin = 40f
    /**
     * The height is computed once per provider and used by every row. For example, if ScreenUtils.getScreenWidth()
     * gives 1080 and 40 dp is 120 px, then (1080 - 120) / 2 * 1.5636364 ≈ 750 px.
     */
    private var itemHeight = ((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(mTotalMargin)) / 2 * 1.5636364f).toInt()
    override val layoutId: Int get() {
        return R.layout.common_item_goods_layout
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        var homeFeedGoods = data as HomeFeedGoods
        val goods = homeFeedGoods.element.spuInfo
        // The edited params are assigned back to the view so that the new height takes effect on
        // the next layout pass.
        val itemLayoutParams = helper.itemView.layoutParams
        itemLayoutParams.height = itemHeight
        helper.itemView.layoutParams = itemLayoutParams
        val goodsImageView = helper.getView<ImageView>(R.id.iv_goods_img)
        // When spuInfo is null the URL is null, and Coil shows the error drawable, which here is
        // the same placeholder colour.
        val imageUrl = goods?.headImageUrl
        goodsImageView.load(imageUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        helper.setText(R.id.tv_good_name, goods?.name)
        helper.setText(R.id.tv_sale_price, "¥${AmountUtils.getAmountValue(goods?.minSalePrice)}".changeMoneyStyle())
        // The template type is read again on every bind. Value 2 hides the price and shows the
        // exchange label, and any other value does the reverse.
        when (VoucherHelper.getVoucherTemplateType()) {
            2 -> {
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, false)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, true)
            }
            else -> {
                helper.setVisible(com.bradafen.common.R.id.tv_sale_price, true)
                helper.setVisible(com.bradafen.common.R.id.tv_exchange_label, false)
            }
        }
        // The element is read from the captured item when tapped, and nothing happens if it has no
        // target action.
        helper.itemView.click {
            homeFeedGoods.element.targetAction?.let { action ->
                CommonComponentClickHelper.homeComponentClick(action, "首页推荐", "热卖推荐")
            }
        }

    }


    override val itemViewType: Int get() {
        return 13
    }
}
