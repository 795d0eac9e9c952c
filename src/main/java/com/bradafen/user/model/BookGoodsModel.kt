package com.bradafen.user.model

/**
 * 预约商品: the signed-up activity goods.
 */
data class BookGoodsModel(var goodsSpu: GoodsSpu?) {
    data class GoodsSpu(var id: Long, var name: String?, var headImageUrl: String?)
}
