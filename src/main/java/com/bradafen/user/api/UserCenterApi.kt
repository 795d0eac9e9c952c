/*
 * Builds the absolute request URLs that the user features call, held as string constants on one
 * object. Each private prefix joins Url.BASE_URL to a service path, and each public constant adds
 * an endpoint path to one prefix, so callers get finished URLs. All strings are computed once,
 * when the object is first used, so BASE_URL is read at that moment and later changes to it are
 * not picked up.
 */
package com.bradafen.user.api

import com.bradafen.common.http.Url

/**
 * As a Kotlin object this is a singleton whose initializers run top to bottom on first access,
 * which is why the private prefixes sit above the public constants that interpolate them.
 */
object UserCenterApi {
    /**
     * Prefix for 17 member constants, covering login, password, pay password, integral and
     * ship-stock captcha; for example, USER_SIGN_OUT becomes BASE_URL +
     * "/uc-api/uc/member/sign-out". Its paths mix hyphenated and camel-case segments and must
     * match the server exactly. UC_MEMBER_SIGN_OFF does not use this prefix and builds its own
     * "/uc-api/h5" path from BASE_URL.
     */
    private val USER_UC_MEMBER: String = Url.BASE_URL + "/uc-api/uc/member"
    /**
     * Shared by the four address constants (list, save, delete, default); USER_ADDRESS_LIST
     * becomes BASE_URL + "/uc-api/uc/receive/address/list".
     */
    private val USER_UC_ADDRESS: String = Url.BASE_URL + "/uc-api/uc/receive/address"
    /**
     * Used for both saving and reading the real-name record, via "/save" and "/get".
     */
    private val USER_UC_AUTH: String = Url.BASE_URL + "/uc-api/uc/real-name"
    /**
     * Used only by the apply and confirm steps of the card authentication.
     */
    private val USER_UC_CARD_AUTH: String = Url.BASE_URL + "/uc-api/uc/yufu-card"

    /**
     * Prefix for the card-items query and the fu-card apply-web address.
     */
    private val PAYMENT_API: String = Url.BASE_URL + "/pay-api/pay"
    /**
     * Each of its three constants adds a path that starts with "/goods/...".
     */
    private val GOODS_API: String = Url.BASE_URL + "/goods-api"
    /**
     * Only the push token refresh is built on this prefix.
     */
    private val PUSH_API: String = Url.BASE_URL+ "/push-api"
    /**
     * Only the sweep quick-bind-card lookup uses this prefix.
     */
    private val ORDER_API: String = Url.BASE_URL + "/order-api"
    /**
     * Serves receive-card and share-card, even though both constant names start with ORDER_.
     */
    private val DIGITAL_FUKA_API: String = Url.BASE_URL + "/digital-fuka-api"
    /**
     * Prefix for six constants: page-mine, bind-card, unbind-card, the two voucher page lists and
     * query-cardtrans.
     */
    private val VOUCHER_API: String = Url.BASE_URL + "/voucher-api"

    /**
     * 获取短信验证码
     */
    val USER_GET_LOGIN_CAPTCHA: String = "$USER_UC_MEMBER/get-login-captcha"
    /**
     * 验证码登录
     */
    val USER_CAPTCHA_LOGIN = "$USER_UC_MEMBER/captcha/login"
    /**
     * 密码登录
     */
    val USER_PASSWORD_LOGIN = "$USER_UC_MEMBER/password/login"

    /**
     * 忘记密码验证码
     */
    val USER_CAPTCHA_FORGET_PASSWORD: String = "$USER_UC_MEMBER/captcha/forget-password"

    /**
     * 实名认证
     */
    val MEMBER_REALNAME_AUTH = "$USER_UC_AUTH/save"

    /**
     * 获取实名认证
     */
    val USER_MEMBER_REAL_NAME_GET: String = "$USER_UC_AUTH/get"

    /**
     * 获取重置密码验证码
     */
    val USER_GET_REST_PASSWORD_CAPTCHA: String = "$USER_UC_MEMBER/getResetPasswordCaptcha"

    /**
     * 重置密码
     */
    val USER_RESET_PASSWORD = "$USER_UC_MEMBER/reset-password"

    /**
     * 退出登录
     */
    val USER_SIGN_OUT = "$USER_UC_MEMBER/sign-out"

    /**
     * 完善用户信息
     */
    val USER_SAVE = "$USER_UC_MEMBER/save"

    /**
     * 申请宇付卡认证
     */
    val MEMBER_CARD_AUTH_APPLY: String = "$USER_UC_CARD_AUTH/apply"

    /**
     * 宇付卡认证确认
     */
    val MEMBER_CARD_AUTH_CONFIM = "$USER_UC_CARD_AUTH/confirm"

    /**
     * 收货地址列表
     */
    val USER_ADDRESS_LIST = "$USER_UC_ADDRESS/list"

    /**
     * 添加收货地址
     */
    val USER_ADDRESS_SAVE = "$USER_UC_ADDRESS/save"

    /**
     * 删除收货地址
     */
    val USER_ADDRESS_DELETE: String = "$USER_UC_ADDRESS/delete"

    /**
     * 设为默认地址
     */
    val USER_ADDRESS_DEFAULT: String = "$USER_UC_ADDRESS/default"

    /**
     * 获取设置支付密码验证码
     */
    val USER_GET_RESTPAY_PASSWORD_CAPTCHA: String = "$USER_UC_MEMBER/get-reset-pay-password-captcha"

    /**
     * 查询卡券包
     */
    val USER_GET_CARD_ITEM_QUERY: String = "$PAYMENT_API/card-items/query"

    /**
     * 获取申请宇付卡页面地址
     */
    val USER_BIND_FUKA_APPLYWEB: String = "$PAYMENT_API/fu-card/apply-web"

    /**
     * 校验设置支付密码验证码
     */
    val USER_VALIDATE_PAY_PASSWORD_CAPTCHA: String = "$USER_UC_MEMBER/validate-pay-password-captcha"

    /**
     * 重置支付密码接口
     */
    val USER_RESET_PAY_PASSWORD: String = "$USER_UC_MEMBER/reset-pay-password"

    /**
     * 判断是否设置支付密码
     */
    val USER_IF_ABSENT_PAY_PASSWORD: String = "$USER_UC_MEMBER/if-absent-pay-password"

    /**
     * 校验旧支付密码接口
     */
    val USER_VALIDATE_PAY_PASSWORD: String = "$USER_UC_MEMBER/validate-pay-password"

    /**
     * 积分余额查询
     */
     val USER_INTEGRAL_BALANCEQUERY: String = "$USER_UC_MEMBER/integral-balance-summary"

    /**
     * 积分明细
     */
   val  USER_INTEGRAL_DETAIL: String = "$USER_UC_MEMBER/integralDetailPage"

    /**
     * 预约购买的商品列表
     */
    val  USER_BOOK_GOODS_LIST: String = "$GOODS_API/goods/activity/page-sign-up-by-condition"
    /**
     * 推送token刷新
     */
    val  USER_PUSH_TOKEN_REFRESH: String = "$PUSH_API/push/token/refresh"
    /**
     * 获取确认提货验证码
     */
    val USER_GET_SHIP_STOCK_CAPTCHA = "$USER_UC_MEMBER/get-ship-stock-captcha"
    /**
     * 校验确认提货验证码
     */
    val USER_VALIDATE_SHIP_STOCK_CAPTCHA = "$USER_UC_MEMBER/validate-ship-stock-captcha"



    /**
     * 用户当前绑定的所有卡包
     */
    val USER_GETINTEGRAL_CARD_NUM = "$VOUCHER_API/page-mine"

    /**
     * 绑定单次卡包
     */
    val USER_SINGLE_CARD_BIND_CARD ="$VOUCHER_API/bind-card"

    /**
     * 获取卡包列表
     */
    val VOUCHER_PAGE_lIST ="$VOUCHER_API/page-list-voucher"

    /**
     * 获取卡包列表 根据ID
     */
    val VOUCHER_PAGE_lIST_BY_ID ="$VOUCHER_API/page-list-voucher-byId"

    /**
     * 获取卡包交易记录
     */
    val GET_SINGLE_CARD_TRANS ="$VOUCHER_API/query-cardtrans"


    /**
     * 解绑单次卡
     */
    val ORDER_SINGLE_CARD_UNBID_CARD ="$VOUCHER_API/unbind-card"

    /**
     * 领取单次卡包
     */
    val ORDER_SINGLE_CARD_RECEIVE_CARD ="$DIGITAL_FUKA_API/receive-card"


    /**
     * 分享卡包
     */
    val ORDER_SINGLE_CARD_SHARE_CARD ="$DIGITAL_FUKA_API/share-card"



    /**
     * 扫码获取快捷绑卡信息
     */
    val GET_QUICK_BIND_CARD_INFO ="$ORDER_API/sweep/get-quick-bind-card-info"



    /**
     * 获取消息未读数
     */
    val GET_COUNT_NEW_MESSAGE = "$GOODS_API/goods/message/countNewMessage"

    /**
     * 电子商品订单列表
     */
    val GET_UC_LIST = "$GOODS_API/goods/uc/list"


    /**
     * 用户注销
     */
    val UC_MEMBER_SIGN_OFF = "${Url.BASE_URL}/uc-api/h5/sign-off"



}
