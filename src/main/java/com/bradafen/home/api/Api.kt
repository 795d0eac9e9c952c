/*
 * Holds the home module's endpoint URLs, each built by adding a path to Url.BASE_URL. Private
 * prefixes group related endpoints, so editing a prefix changes every public URL built from it.
 */
package com.bradafen.home.api

import com.bradafen.common.http.Url

/**
 * Every URL is concatenated once, when Api is first accessed, so it reflects the Url.BASE_URL
 * value at that moment.
 */
object Api {

    val HOME_PAGE_INDEX = Url.BASE_URL + "/goods-api/homepage/index/v2"
    val HOME_PAGE_LIKE = Url.BASE_URL + "/goods-api/homepage/load_section"
    /**
     * Same path as HOME_PAGE_LIKE with /draft appended.
     */
    val HOME_PAGE_LIKE_PREVIEW = Url.BASE_URL + "/goods-api/homepage/load_section/draft"
    val HOME_PAGE_SCAN = Url.BASE_URL + "/order-api/sweep/sweep-target-action"

    /**
     * Private, and used only to build the two recommend URLs below it.
     */
    private val HOME_RECOMMEND = Url.BASE_URL + "/goods-api/recommend"
    val HOME_RECOMMEND_INFO_URL = HOME_RECOMMEND + "/info"
    val HOME_RECOMMEND_LIST_BY_TOPIC_ID = HOME_RECOMMEND + "/list-spu-by-topic-id"

    /**
     * Also the prefix of the message and popup endpoints further down, so a change here moves
     * those too.
     */
    private val HOME_GOODS = Url.BASE_URL + "/goods-api/goods"
    val HOME_GET_CATEGORY = HOME_GOODS + "/show-category/all"
    val HOME_GET_GOODS_BY_CATEGORY = HOME_GOODS + "/act/pageCateSpu"
    private val HOME_PAY = Url.BASE_URL + "/pay-api/pay"
    /**
     * Built on the pay-api prefix, not on goods-api like most neighbours.
     */
    val HOME_BUY_FU_CARD_URl = HOME_PAY + "/wallet/get-buy-card-url"

    val HOME_MESSAGE_GROUP_USER_MESSAGE: String = HOME_GOODS + "/message/groupUserMessages"
    val GET_COUNT_NEW_MESSAGE = HOME_GOODS + "/message/countNewMessage"
    val GET_MESSAGE_READ = HOME_GOODS + "/message/read"
    val GET_MESSAGE_PAGE = HOME_GOODS + "/message/page"

    private val HOME_FUKA = Url.BASE_URL + "/goods-api/fucard"
    val FUKA_PAGE_INDEX = HOME_FUKA + "/homepage/index"
    val FUKA_PAGE_SHOP = HOME_FUKA + "/homepage/pageShop"


    val USER_AUTH_APP_LIST = Url.BASE_URL + "/goods-api/user/app/list"
    val USER_AUTH_APP_SAVE = Url.BASE_URL + "/goods-api/user/app/save"

    val GET_APP_POP_AD = HOME_GOODS + "/popup/preview"

    /**
     * Shared by GET_BROWSE and by the voucher endpoints at the end of the object.
     */
    private val VOUCHER_API = Url.BASE_URL + "/voucher-api"
    val GET_BROWSE = VOUCHER_API + "/browse"


    val HOME_YFL_PAGE_INDEX = Url.BASE_URL + "/goods-api/yfl/homepage/index"


    //—————————————————————————————————————————优惠券——————————————————————————————
    val HOME_TEMPLATE_VOUCHER_LIST_HOME_BUTTON =
        VOUCHER_API + "/template/voucherListHomeButton-type"

    val USER_VOUCHER_PAGE_MINE = VOUCHER_API + "/page-mine"
    val GET_VOUCHER_TOPIC_TOTAL = VOUCHER_API + "/page-mine-h"


}
