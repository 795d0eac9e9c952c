/*
 * Parcelable snapshot of an order's prices, status and detail lines, so it can travel inside a
 * Bundle or Intent.
 */
package com.bradafen.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ifRedeem has no default, so every constructor call must supply it.
 */
@Parcelize
data class OrderRefundBean(
    var orderSn:String?,
    var realPrice: Number?,
    var deliveryPrice: Double?,
    var orderStatus:Int?,
    var useIntegral:Number?,
    var useSingleCardAmount:Number?,
    var orderDetailResList: MutableList<OrderDetailRes>?,

    var orderRefund:Boolean? = false,
    var ifRedeem: Int
) : Parcelable
