package com.bradafen.common.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

//添加单卡返回
@Parcelize
data class AddSingleCardRspBean(
    var voucherId: String,           //电子券ID
    var voucherName: String?,        //电子券名称
    var voucherType: Int?,           //电子券类型
    var goodsChannelId: String?,
    var voucherTypeName: String         //电子券面值名称
) : Parcelable, Serializable
