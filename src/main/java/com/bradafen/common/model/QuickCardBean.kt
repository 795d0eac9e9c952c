/*
 * Holds one voucher card's details in a data class that Android can pass in a Parcel or that can
 * be written with Java serialization.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code from the constructor properties, all mutable,
 * with errorMessage the only one allowed to be null.
 */
@Parcelize
data class QuickCardBean(
    var balance: String, //代金券余额
    var cardExpiryDate: String,//代金券截止日期
    var voucherName: String,//代金券名称
    var cardType: String,//卡品牌
    var cardNo: String,//卡号
    var cardPassword: String,//卡密
    var cvv: String,//CVV
    var cardStatus: String,//状态
    var errorMessage:String?,
    var voucherType: Int,
    var voucherTypeName:String//类型
) : Parcelable,Serializable
