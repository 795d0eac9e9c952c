package com.bradafen.common.model

// 店铺详情
data class MerchantDetailBean(
    var name: String? = null,
    var contactMobile: String? = null,
    var startTime: Long = 0,              //开店时间
    var type: Int = 0,                    //1自营
    var certImgList: List<String>? = null //资质图片
)
