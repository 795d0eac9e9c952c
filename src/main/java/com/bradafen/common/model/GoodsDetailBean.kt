/*
 * Constructor fields hold the product detail. The body properties hold page state and, being
 * outside the constructor, are left out of equals, hashCode, toString and copy. The Des getters
 * format prices through AmountUtils on every read.
 */
package com.bradafen.common.model

import com.bradafen.common.utils.AmountUtils

// 商品详情
data class GoodsDetailBean(
    var name: String? = null,
    var spuCode: String = "",
    var headImageUrl: String? = null,
    var imgsResList: ArrayList<ImgsRes>? = null,   //轮播图/视频
    var content: String? = null,                   //详情(html)
    var type: Int = 0,                             //商品类型 1普通商品
    var publishStatus: Int = 1,                    //0下架
    var deleteStatus: Int = 0,                     //1已删除
    var stockState: Int = 1,                       //0无货
    var memberAddress: AddressBean? = null,
    var merchant: MerchantBean? = null,
    var safeguard: String? = null,
    var tips: String? = null,
    var ifOverseasTao: Int = 0,
    var minSalePrice: String? = null,
    var maxSalePrice: String? = null,
    var monthSaleCount: Int = 0,
    var ifInstalments: Number? = null,             //是否支持分期 1是
    var instalmentsFree: String? = null,
    var maxInstalmentsNum: Number? = null,
    var specGroupList: ArrayList<SpecGroup>? = null,
    var skuList: List<SkuObject>? = null           //充值面额
) {
    // 已选规格说明、已选sku价格、运费文案（页面状态）
    var goodsSpec: String? = null
    var skuPrice: String? = null
    /**
     * Kept private so that it is set only through setDeliveryFeeString, which always formats it.
     */
    private var deliveryFee: String? = null

    val deliveryFeeString: String?
        get() = deliveryFee

    /**
     * Any value is turned into a string and then formatted. For example, 12.5 gives ¥12.50 and
     * null gives ¥0.00.
     */
    fun setDeliveryFeeString(fee: Any?) {
        deliveryFee = "¥${AmountUtils.getAmountValue(fee?.toString())}"
    }

    /**
     * A null or non-numeric minSalePrice reads as 0.00.
     */
    val minSalePriceDes: String
        get() = AmountUtils.getAmountValue(minSalePrice)

    val maxSalePriceDes: String
        get() = AmountUtils.getAmountValue(maxSalePrice)

    val skuPriceDes: String
        get() = AmountUtils.getAmountValue(skuPrice)
}
