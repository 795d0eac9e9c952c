package com.bradafen.mall.api

import com.bradafen.common.http.Url

// Paths whose value is not in the tree use the goods service prefix of their neighbours.
object Api {
    private val GOODS_API = Url.BASE_URL + "/goods-api"

    private val VOUCHER_API = Url.BASE_URL + "/voucher-api"

    // value from home Api.HOME_GET_GOODS_BY_CATEGORY
    val HOME_GET_GOODS_BY_CATEGORY = GOODS_API + "/goods/act/pageCateSpu"

    // value from home Api.HOME_GET_CATEGORY
    val HOME_GET_CATEGORY = GOODS_API + "/goods/show-category/all"

    // value from home Api.GET_VOUCHER_TOPIC_TOTAL
    val GET_VOUCHER_TOPIC_TOTAL = VOUCHER_API + "/page-mine-h"

    // 商城分类
    val MALL_CATEGORY = GOODS_API + "/goods/category/list"

    val MALL_CATEGORY_BY_ID = GOODS_API + "/goods/category/{firstId}"

    // 搜索
    val MALL_HOT_KEY_WORD = GOODS_API + "/goods/search/hot-word"

    val MALL_DEFAULT_KEY_WORD = GOODS_API + "/goods/search/default-word"

    val MALL_SEARCH_SUGGEST_WORDS = GOODS_API + "/goods/search/suggest-word"

    val MALL_SEARCH_FILTER = GOODS_API + "/goods/search/filter"

    val MALL_GOODS_SEARCH = GOODS_API + "/goods/search/spu"

    val MALL_MERCHANT_GOODS_SEARCH = GOODS_API + "/goods/search/merchant-spu"
}
