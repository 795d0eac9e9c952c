package com.bradafen.mall.model.request

import com.bradafen.common.model.item.GoodDetailSpecList

/**
 * 商品规格计算请求实体
 */
data class GoodsSkuRequest(
        var spuId: Long,
        var isDefaultSelect: Int = 0,
        var specAndValueReqList: ArrayList<GoodDetailSpecList>?,
        var addressId: Long? = null,
)
