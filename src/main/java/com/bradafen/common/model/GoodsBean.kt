/*
 * Holds one goods item's fields and derives a styled price label from its lowest sale price.
 */
package com.bradafen.common.model

import android.text.SpannableString
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils

/**
 * Only contentList and imgsResList have defaults (null), so every other field must be supplied at
 * construction.
 */
data class GoodsBean(
    val id: Long,
    //品牌ID
    var brandId: Long,
    //商品分类ID
    var categoryId: String,
    //商品名称
    var name: String,
    var description: String,
    var headImageUrl: String,
    var merType: Int,
    //商品类型
    var type: Int,
    var contentList: ArrayList<String>? = null,

    //详情配图图片链接
    var imgsResList: ArrayList<GoodsDetailBannerBean>? = null,
    //最低销售价
    var minSalePrice: String?,

    //是否是海淘商品
    var ifOverseasTao: Int,
    //优惠券
    var voucher: Voucher?,
    //商品渠道标签
    var goodsChannelId: String?
) {
    /**
     * Recomputed on each read: the nullable minSalePrice goes through AmountUtils.getAmountValue,
     * gets the yuan sign prefix, then changeMoneyStyle builds the span.
     */
    val minSalePriceDes: SpannableString
        get() {
            return "¥${AmountUtils.getAmountValue(minSalePrice)}".changeMoneyStyle()
        }
}
