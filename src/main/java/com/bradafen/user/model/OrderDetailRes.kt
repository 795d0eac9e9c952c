package com.bradafen.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One goods line of an order. goodsSpuType, rechargeMobile and ifRedeem are copied in from the
 * order by the detail screens.
 */
@Parcelize
data class OrderDetailRes(
    var spuId: Long = 0,
    var skuId: Long? = null,
    var spuName: String? = null,
    var skuName: String? = null,
    var skuImgUrl: String? = null,
    var safeguard: String? = null,
    var unit: Int = 0, //购买数量
    var unitPrice: String? = null, //单价
    var specJson: String? = null, //规格 [{name,value}]
    var spec: String? = null,
    var sendUnit: Int = 0, //已发货数量
    var ifSupportAfterSale: Int? = null,
    var refundOrderSn: String? = null,
    var goodsSpuType: Int = 1,
    var rechargeMobile: String? = null,
    var ifRedeem: Int? = null
) : IOrderDetailType, Parcelable {
    override fun getItemType(): Int = 2
}
