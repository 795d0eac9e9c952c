package com.bradafen.common.model

// 商品所属商户
data class MerchantBean(
    var id: Long? = null,
    var name: String? = null,
    var logoUrl: String? = null,
    var contactMobile: String? = null,
    var spuList: MutableList<GoodsBean>? = null   //店铺商品
)
