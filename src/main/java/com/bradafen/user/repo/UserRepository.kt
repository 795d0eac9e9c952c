/*
 * Wraps the user-center HTTP endpoints (login, captchas, passwords, addresses, cards, vouchers,
 * points and messages) as Kotlin Flows for callers to collect. Each method picks an endpoint
 * constant from UserCenterApi and starts an RxHttp request. Plain values go in as JSON fields with
 * add, as query parameters with addQuery, or a whole object becomes the body through postBody and
 * setBody. The reply is decoded by an anonymous NewMallResponseParser subclass, so its generic
 * type argument is part of the class and the parser can read it at runtime. asFlow turns the call
 * into a Flow, and flowOn(Dispatchers.IO) runs the upstream work on the IO dispatcher. The methods
 * share no state, so they can be called in any order.
 */
package com.bradafen.user.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.AuthApplyCardInfo
import com.bradafen.common.model.BindFukaApplyModel
import com.bradafen.common.model.CardItemQueryModel
import com.bradafen.common.model.Module
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.QuickCardBean
import com.bradafen.common.model.RealNameModel
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.UserInfo
import com.bradafen.common.model.VoucherPageMine
import com.bradafen.common.model.requestbean.VoucherListReqBean
import com.bradafen.user.api.UserCenterApi
import com.bradafen.user.model.BookGoodsModel
import com.bradafen.user.model.DigitalCardTransModel
import com.bradafen.user.model.IntegralDetailBean
import com.bradafen.user.model.MyIntegralBean
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.model.requset.DigitalCardTransReqBean
import com.bradafen.user.model.requset.IntegralPageRequestBean
import com.bratenix.core.http.parser.NewMallResponseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Extends BaseRepository and declares no fields of its own. Every method builds a fresh request on
 * each call and returns it as a Flow, with no caching or shared state between calls. Methods with
 * no explicit return type have it inferred from the parser's type argument, so changing that
 * argument changes what callers receive.
 */
class UserRepository : BaseRepository() {

    /**
     * 根据手机号和验证码登录
     */
    fun captchaLogin(captcha: String, mobile: String) = RxHttp.postJson(UserCenterApi.USER_CAPTCHA_LOGIN)
        .add("mobile", mobile)
        .add("captcha", captcha)
        .toParser(object : NewMallResponseParser<UserInfo>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 根据手机号获取短信验证码
     */
    fun sendMsgCode(mobile: String) = RxHttp.postJson(UserCenterApi.USER_GET_LOGIN_CAPTCHA)
        .add("mobile", mobile)
        .toParser(object : NewMallResponseParser<String>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)


    /**
     * 根据手机号和密码登录
     */
    fun passwordLogin(password: String, mobile: String) = RxHttp.postJson(UserCenterApi.USER_PASSWORD_LOGIN)
        .add("password", password)
        .add("mobile", mobile)
        .toParser(object : NewMallResponseParser<UserInfo>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)


    /**
     * 获取设备token 传递到服务器
     */
    fun pushTokenRefresh(deviceToken: String) = RxHttp.postJson(UserCenterApi.USER_PUSH_TOKEN_REFRESH)
        .addQuery("deviceToken", deviceToken)
        .toParser(object : NewMallResponseParser<String>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 验证支付密码
     */
    fun validataPayPassword(payPassword: String) =
        RxHttp.postJson(UserCenterApi.USER_VALIDATE_PAY_PASSWORD)
            .add("payPassword", payPassword)
            .toParser(object : NewMallResponseParser<Boolean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取用户实名认证信息
     */
    fun getUserAuthInfo() = RxHttp.postJson(UserCenterApi.USER_MEMBER_REAL_NAME_GET)
        .toParser(object : NewMallResponseParser<RealNameModel>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 用户登出
     */
    fun signOut() = RxHttp.postJson(UserCenterApi.USER_SIGN_OUT)
        .toParser(object : NewMallResponseParser<String>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 保存用户信息
     */
    fun userSave(userInfo: UserInfo) = RxHttp.postBody(UserCenterApi.USER_SAVE)
        .setBody(userInfo)
        .toParser(object : NewMallResponseParser<String>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取UC模块信息
     */
    fun getUcList() = RxHttp.get(UserCenterApi.GET_UC_LIST)
        .toParser(object : NewMallResponseParser<List<Module>>() {})
        .asFlow()
        .flowOn(Dispatchers.IO)


    /**
     * 根据手机号重置密码
     */
    fun resetPassword(password: String, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_RESET_PASSWORD)
            .add("password", password)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Posts the mobile as the only JSON field to the reset-password captcha endpoint. The response
     * data is parsed as a String, so callers get the raw value rather than a model.
     */
    fun getResetPasswordCaptcha(mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_GET_REST_PASSWORD_CAPTCHA)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 重置支付密码
     */
    fun resetPayPassword(password: String, userId: Int, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_RESET_PAY_PASSWORD)
            .add("password", password)
            .add("userId", userId)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 批量删除地址
     */
    fun deleteAddressList(addressIdList: ArrayList<Long>) =
        RxHttp.postBody(UserCenterApi.USER_ADDRESS_DELETE)
            .setBody(addressIdList)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取地址列表
     */
    fun getAddressList() =
        RxHttp.postJson(UserCenterApi.USER_ADDRESS_LIST)
            .toParser(object : NewMallResponseParser<List<AddressBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取默认地址
     */
    fun getDefaultAddress() =
        RxHttp.postJson(UserCenterApi.USER_ADDRESS_DEFAULT)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 保存收货地址
     */
    fun saveAddress(addressBean: AddressBean) =
        RxHttp.postBody(UserCenterApi.USER_ADDRESS_SAVE)
            .setBody(addressBean)
            .toParser(object : NewMallResponseParser<AddressBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取数字卡交易记录
     */
    fun getDigitalCardTrans(page: Int, cardNo: String) =
        RxHttp.postJson(UserCenterApi.GET_SINGLE_CARD_TRANS)
            .add("req", DigitalCardTransReqBean(cardNo))
            .add("page",page)
            .add("limit",10)
            .toParser(object : NewMallResponseParser<PageBean<DigitalCardTransModel>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 是否未设置支付密码
     */
    fun ifAbsentPayPassword() =
        RxHttp.postJson(UserCenterApi.USER_IF_ABSENT_PAY_PASSWORD)
            .toParser(object : NewMallResponseParser<Boolean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 实名认证
     */
    fun memberAuthName(name: String, idCard: String) =
        RxHttp.postJson(UserCenterApi.MEMBER_REALNAME_AUTH)
            .add("name", name)
            .add("idCard", idCard)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 提交申请
     */
    fun memberCardAuthApply(authnameInfo: AuthApplyCardInfo) =
        RxHttp.postBody(UserCenterApi.MEMBER_CARD_AUTH_APPLY)
            .setBody(authnameInfo)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 验证卡信息
     */
    fun memberCardAuthConfim(code: String, id: Int) =
        RxHttp.postJson(UserCenterApi.MEMBER_CARD_AUTH_CONFIM)
            .add("code", code)
            .add("id", id)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取快捷绑卡信息
     */
    fun getQuickBindCardInfo(token: String) =
        RxHttp.postJson(UserCenterApi.GET_QUICK_BIND_CARD_INFO)
            .add("req", token)
            .toParser(object : NewMallResponseParser<QuickCardBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 签收绑定数字卡
     */
    fun receiveBindSingleCard(cardNo: String, cardFace: String) =
        RxHttp.postJson(UserCenterApi.ORDER_SINGLE_CARD_RECEIVE_CARD)
            .add("cardNo", cardNo)
            .add("cardFace", cardFace)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 解绑数字卡
     */
    fun unbindSingleCard(cardNo: String) =
        RxHttp.postJson(UserCenterApi.ORDER_SINGLE_CARD_UNBID_CARD)
            .addQuery("cardNo", cardNo)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 单卡分享
     */
    fun shareSingleCard(cardNo: String, cardFace: String, doneMobile: String) =
        RxHttp.postJson(UserCenterApi.ORDER_SINGLE_CARD_SHARE_CARD)
            .add("cardNo", cardNo)
            .add("cardFace", cardFace)
            .add("doneMobile", doneMobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 绑定单卡
     */
    fun singleCardBindCard(addSingleCardReqBean: AddSingleCardReqBean) =
        RxHttp.postBody(UserCenterApi.USER_SINGLE_CARD_BIND_CARD)
            .setBody(addSingleCardReqBean)
            .toParser(object : NewMallResponseParser<AddSingleCardRspBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 忘记密码验证码校验
     */
    fun captchaForgetPassword(captcha: String, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_CAPTCHA_FORGET_PASSWORD)
            .add("captcha", captcha)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<Int>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * 获取重置支付密码验证码
     */
    fun getRestPayPasswordCaptcha(idCard: String, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_GET_RESTPAY_PASSWORD_CAPTCHA)
            .add("idCard", idCard)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Sends the mobile as a single JSON field to the USER_GET_SHIP_STOCK_CAPTCHA endpoint and
     * decodes the reply as a String. Apart from the endpoint constant, it has the same request
     * shape as getResetPasswordCaptcha.
     */
    fun getShipStockCaptcha(mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_GET_SHIP_STOCK_CAPTCHA)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Puts captcha, idCard and mobile into one JSON body in that order and decodes the reply as a
     * String. None of the three values is checked or trimmed here, so empty strings are sent as
     * they are.
     */
    fun volidatePayPasswordCaptcha(captcha: String, idCard: String, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_VALIDATE_PAY_PASSWORD_CAPTCHA)
            .add("captcha", captcha)
            .add("idCard", idCard)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Posts captcha and mobile as JSON fields to USER_VALIDATE_SHIP_STOCK_CAPTCHA and decodes the
     * reply as a String. The result is not mapped to a Boolean here, so the caller decides what
     * the returned text means.
     */
    fun validateShipStockCaptcha(captcha: String, mobile: String) =
        RxHttp.postJson(UserCenterApi.USER_VALIDATE_SHIP_STOCK_CAPTCHA)
            .add("captcha", captcha)
            .add("mobile", mobile)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Sends only the page number, with no limit field, unlike getDigitalCardTrans and
     * getVoucherList, which fix limit at 10. The page size for this list is therefore not set by
     * this method. The page value is passed through unchanged, so the caller's page numbering must
     * match what the endpoint expects.
     */
    fun getBookGoodsList(page: Int) =
        RxHttp.postJson(UserCenterApi.USER_BOOK_GOODS_LIST)
            .add("page", page)
            .toParser(object : NewMallResponseParser<PageBean<BookGoodsModel>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * The filter type is wrapped in IntegralPageRequestBean under the "req" key, and page sits
     * beside it at the top level of the JSON. For example, type 1 and page 2 send a req object
     * built from 1 together with page 2. The reply is decoded as a PageBean of IntegralDetailBean.
     */
    fun getIntegralDetail(type: Int, page: Int) =
        RxHttp.postJson(UserCenterApi.USER_INTEGRAL_DETAIL)
            .add("page", page)
            .add("req", IntegralPageRequestBean(type))
            .toParser(object : NewMallResponseParser<PageBean<IntegralDetailBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    //获取我的卡券数量
    fun getMineIntegralCardNum() =
        RxHttp.postJson(UserCenterApi.USER_GETINTEGRAL_CARD_NUM)
            .add("req", VoucherListReqBean())
            .toParser(object : NewMallResponseParser<VoucherPageMine>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)


    /**
     * Unlike most methods here, this one uses a GET request with no parameters and declares
     * Flow<String> explicitly. The new-message count therefore reaches callers as text, and any
     * numeric use needs a conversion on the caller's side.
     */
    fun getCountNewMessage(): Flow<String> {
        return RxHttp.get(UserCenterApi.GET_COUNT_NEW_MESSAGE)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Posts cardType as a single JSON field and decodes the reply into a CardItemQueryModel. The
     * value is sent unchanged, so callers must pass a card type string the endpoint recognises.
     */
    fun getPaymentCardItemQuery(cardType: String) =
        RxHttp.postJson(UserCenterApi.USER_GET_CARD_ITEM_QUERY)
            .add("cardType", cardType)
            .toParser(object : NewMallResponseParser<CardItemQueryModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /*
    获取优惠劵
     */
    fun getVoucherList(
        page: Int,
        type: Int,
        voucherId: String? = ""
    ): Flow<PageBean<SingleCardBean>> {
        // bean and url are always assigned together inside the same branch below. This keeps the
        // request body matched to the endpoint it is sent to.
        var bean: VoucherListReqBean
        var url: String
        // isNullOrEmpty sends both null and the default empty string down the first branch. For
        // example, voucherId = "" posts to VOUCHER_PAGE_lIST with only useStates set, while
        // voucherId = "A1" posts to VOUCHER_PAGE_lIST_BY_ID with memId = "A1".
        if (voucherId.isNullOrEmpty()) {
            // In both branches the type argument is stored as useStates, so the list is filtered
            // by the same state whichever endpoint is chosen.
            bean = (VoucherListReqBean(useStates = type))
            url = UserCenterApi.VOUCHER_PAGE_lIST
        } else {
            // In this branch the value from voucherId is stored as memId. Inside the request bean
            // that field carries the id, not a voucher field.
            bean = (VoucherListReqBean(memId = voucherId, useStates = type))
            url = UserCenterApi.VOUCHER_PAGE_lIST_BY_ID
        }

        // Every voucher request nests the chosen bean under "req" and adds page and a fixed limit
        // of 10. For example, page 3 sends page 3 with limit 10, whichever endpoint was picked
        // above.
        return RxHttp.postJson(url)
            .add("req", bean)
            .add("page", page)
            .add("limit", 10)
            .toParser(object : NewMallResponseParser<PageBean<SingleCardBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    }

    /**
     * Takes no arguments and posts an empty JSON request. The reply is decoded into a
     * MyIntegralBean holding the points balance data.
     */
    fun getIntegralBalanceQuery() =
        RxHttp.postJson(UserCenterApi.USER_INTEGRAL_BALANCEQUERY)
            .toParser(object : NewMallResponseParser<MyIntegralBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)

    /**
     * Sends two fixed literal values, version and accessType, on every call, and nothing in the
     * method lets a caller change them. The reply is decoded into a BindFukaApplyModel.
     */
    fun bindFukaApplyWeb() =
        RxHttp.postJson(UserCenterApi.USER_BIND_FUKA_APPLYWEB)
            .add("version","1.0.3")
            .add("accessType","11")
            .toParser(object : NewMallResponseParser<BindFukaApplyModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
}
