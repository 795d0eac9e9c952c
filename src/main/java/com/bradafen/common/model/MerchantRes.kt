package com.bradafen.common.model

// 预下单商户
data class MerchantRes(
    var merchantId: Long,
    var merchantName: String?,
    var merchantImg: String?,
    var skuInfoResList: List<SkuInfoRes>
)
