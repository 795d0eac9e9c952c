/*
 * Builds the payment, user centre, goods and order endpoint URLs by appending fixed paths to
 * Url.BASE_URL, for callers to use as request addresses.
 */
package com.bradafen.payment.api

import com.bradafen.common.http.Url

object PayApi {

    /**
     * Service roots are computed once, when PayApi is first initialized, so every endpoint keeps
     * the base URL value present at that moment.
     */
    private val PAYMENT_API = Url.BASE_URL + "/pay-api/pay"

    private val PAYMENT_USER_API = Url.BASE_URL + "/uc-api/uc"

    private val GOODS_API = Url.BASE_URL + "/goods-api"

    private val ORDER = Url.BASE_URL + "/order-api"

    /**
     * Object properties initialize top to bottom, so these prefixes must stay above the endpoints
     * that read them, or those endpoints would see null.
     */
    private val PAYMENT_PAY_BANKCARD_SIGN = "$PAYMENT_API/bank-card-sign"

    private val PAYMENT_PAY_BANKCARD = "$PAYMENT_API/bank-card"

    private val USER_UC_MEMBER = "$PAYMENT_USER_API/member"

    val PAYMENT_PRE_PAY = PAYMENT_API + "/prePay"

    /**
     * Example: this resolves to the base URL followed by /pay-api/pay/pay.
     */
    val PAYMENT_PAY = PAYMENT_API + "/pay"

    val PAYMENT_PAY_RESULT = PAYMENT_API + "/select-pay-result"

    val PAYMENT_USER_GET_REAL_NAME = PAYMENT_USER_API + "/real-name/get"

    val PAYMENT_BANKCARD_SIGN = PAYMENT_PAY_BANKCARD_SIGN + "/confirm"

    val PAYMENT_BANKCARD_SIGN_SET = PAYMENT_PAY_BANKCARD_SIGN + "/set"

    val PAYMENT_CASHIER_CARD_DETAILS = PAYMENT_API + "/cashier"

    val PAYMENT_BANKCARD_SMS_CODE = PAYMENT_PAY_BANKCARD + "/sms-code"

    val GOODS_SPU_QUERY_RECHARGE = GOODS_API + "/goods/spu/query-recharge"

    val USER_VALIDATE_PAY_PASSWORD = USER_UC_MEMBER + "/validate-pay-password"

    /**
     * 创建订单
     */
    val ORDER_CREATE = ORDER + "/order/creat"

    /**
     * 是否支持手机号充值
     */
    val ORDER_MOBILE_IS_RECHARGE = ORDER + "/order/mobile-if-support-recharge"

    /**
     * 获取手机号归属地
     */
    val ORDER_MOBILE_REGION = ORDER + "/order/mobile-region"

    /**
     * 获取支付成功时的返回地址
     */
    val GET_PAY_SUCCESS_RETURN_URL = ORDER + "/order/pay/returnUrl"
}
