package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

// 收货地址
@Parcelize
data class AddressBean(
    var id: Long? = null,
    var contacts: String? = null,        //收货人
    var contactMobile: String? = null,   //收货人手机号
    var firstName: String? = null,       //省
    var secondName: String? = null,      //市
    var thirdName: String? = null,       //区
    var fourthName: String? = null,      //街道
    var detail: String? = null,          //详细地址
    var label: String? = null,           //标签
    var ifDefault: Int = 0               //是否默认 1是
) : Parcelable, Serializable
