/*
 * One goods line in HistoryOrderBean.goodsList; price may be null, unit may not.
 */
package com.bradafen.user.model

data class HistoryOrderGoods(
    var goodsImgUrl: String?,
    var goodsName: String?,
    var price: Double?,
    var unit: Int
)
