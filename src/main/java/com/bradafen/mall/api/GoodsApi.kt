package com.bradafen.mall.api

import com.bradafen.common.http.Url

// Paths whose value is not in the tree use the service prefix of their neighbours (goods, order).
object GoodsApi {
    private val GOODS_API = Url.BASE_URL + "/goods-api"

    private val ORDER_API = Url.BASE_URL + "/order-api"

    // 加入购物车
    val ORDER_ADD_CAR = ORDER_API + "/order/cart/add"

    // 购物车数量
    val GET_CART_COUNT = ORDER_API + "/order/cart/count"

    // value from UserCenterApi.USER_ADDRESS_LIST
    val USER_ADDRESS_LIST = Url.BASE_URL + "/uc-api/uc/receive/address/list"

    // value from home Api.HOME_GET_GOODS_BY_CATEGORY
    val HOME_GET_GOODS_BY_CATEGORY = GOODS_API + "/goods/act/pageCateSpu"

    // 卡券兑换列表
    val CARD_LIST = GOODS_API + "/goods/card/list"

    // 麦当劳列表
    val MD_LIST = GOODS_API + "/goods/md/list"

    // 商品详情
    val GOODS_SPU_DETAIL = GOODS_API + "/goods/spu/detail"

    val GOODS_SPU_MERCHANT = GOODS_API + "/goods/spu/merchant"

    val GET_GOODS_DELIVERY_FEE = GOODS_API + "/goods/spu/delivery-fee"

    val GOODS_SKU_QUERY_SKU_BY_SPU_IDANDSPEC = GOODS_API + "/goods/sku/query-by-spu-and-spec"

    // 商家详情
    val MERCHANT_DETAIL = GOODS_API + "/goods/merchant/detail"
}
