package com.bradafen.cart.api

import com.bradafen.common.http.Url

/**
 * Each URL is built once, on first access, from Url.BASE_URL as it is then.
 */
object Api {

    // Paths the first commit does not hold: the order-service prefix of PayApi.ORDER (cart beside
    // mall GoodsApi.ORDER_ADD_CAR).
    private val ORDER = Url.BASE_URL + "/order-api"
    private val CART = "$ORDER/order/cart"

    val ORDER_GET_CART = "$CART/list"
    val ORDER_CART_CHECKED = "$CART/checked"
    val ORDER_CART_UNCHECKED = "$CART/unchecked"
    val ORDER_DELETE_CART = "$CART/delete"
    val ORDER_UPDATE_CART = "$CART/update"
    val ORDER_PREVIEW = "$ORDER/order/preview"
    val ORDER_REAL_TIME_CAL_PRICE = "$ORDER/order/real-time-cal-price"
    val ORDER_INTEGRAL_PAY_SET = "$ORDER/order/integral-pay-set"
    val ORDER_REAL_NAME_AUTH = "$ORDER/order/real-name-auth"
    val GET_SINGLE_CARD_SMS_CODE = "$ORDER/order/single-card-sms-code"

    // Values of the same-named constants in PayApi, UserCenterApi and home Api.
    val ORDER_CREATE = "$ORDER/order/creat"
    val USER_ADDRESS_LIST = Url.BASE_URL + "/uc-api/uc/receive/address/list"
    val USER_ADDRESS_DEFAULT = Url.BASE_URL + "/uc-api/uc/receive/address/default"
    val HOME_RECOMMEND_LIST_BY_TOPIC_ID = Url.BASE_URL + "/goods-api/recommend/list-spu-by-topic-id"
}
