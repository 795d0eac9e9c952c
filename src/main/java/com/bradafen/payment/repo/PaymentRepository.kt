/*
 * Wraps payment, order and account endpoints from PayApi as cold Flows. Each method builds an
 * RxHttp request, parses the reply with toResponse into the stated type, and uses flowOn to run
 * the network work on Dispatchers.IO, so collectors may collect on the main thread. No request is
 * sent until the Flow is collected, and each new collection sends it again. A failed request
 * reaches the collector as an exception, not as an emitted value. The class holds no state, so the
 * calls do not depend on each other.
 */
package com.bradafen.payment.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.RealNameModel
import com.bradafen.common.model.requestbean.OrderCreateModelReq
import com.bradafen.payment.api.PayApi
import com.bradafen.payment.model.BankSignBean
import com.bradafen.payment.model.OrderPrepareModel
import com.bradafen.payment.model.PayBean
import com.bradafen.payment.model.PayTypeInfoBean
import com.bradafen.payment.model.PrePayBean
import com.bradafen.payment.model.entity.MobileRegionBean
import com.bradafen.payment.model.request.BankSignRequestBean
import com.bradafen.payment.model.request.PayRequestBean
import com.bradafen.payment.model.request.PrePayRequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

class PaymentRepository : BaseRepository() {

    fun bankCardSing(signToken: String, smsCode: String): Flow<BankSignBean> {
        // With postJson, each add puts one field into a JSON object body, here signToken and
        // smsCode side by side.
        return RxHttp.postJson(PayApi.PAYMENT_BANKCARD_SIGN)
            .add("signToken", signToken)
            .add("smsCode", smsCode)
            .toResponse<BankSignBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun getBankSingSet(bankSignRequestSet: BankSignRequestBean): Flow<BankSignBean> {
        // With postBody, setBody makes the whole request bean the body, serialized by RxHttp's
        // configured converter, so field names come from the bean.
        return RxHttp.postBody(PayApi.PAYMENT_BANKCARD_SIGN_SET).apply {
            setBody(bankSignRequestSet)
        }.toResponse<BankSignBean>().asFlow().flowOn(Dispatchers.IO)
    }

    fun getPayResult(payOrderNo: String): Flow<PayBean> {
        // Sends a GET with the order number as a query parameter, giving a URL such as
        // ...?payOrderNo=123.
        return RxHttp.get(PayApi.PAYMENT_PAY_RESULT).apply {
            addQuery("payOrderNo", payOrderNo)
        }.toResponse<PayBean>().asFlow().flowOn(Dispatchers.IO)
    }

    fun getPayTypeInfo(orderNo: String): Flow<PayTypeInfoBean> {
        return RxHttp.get(PayApi.PAYMENT_CASHIER_CARD_DETAILS).apply {
            addQuery("orderNo", orderNo)
        }.toResponse<PayTypeInfoBean>().asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * The reply is parsed as a plain String, not a bean, so the caller gets the URL text directly.
     */
    fun getReturnUrl(orderSn: String): Flow<String> {
        return RxHttp.get(PayApi.GET_PAY_SUCCESS_RETURN_URL)
            .addQuery("orderSn", orderSn)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * No parameters are added, so the request identifies nothing beyond what RxHttp attaches on
     * its own.
     */
    fun getUserAuthInfo(): Flow<RealNameModel> {
        return RxHttp.postJson(PayApi.PAYMENT_USER_GET_REAL_NAME)
            .toResponse<RealNameModel>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun goodsSpuQueryRecharge(): Flow<GoodsDetailBean> {
        return RxHttp.get(PayApi.GOODS_SPU_QUERY_RECHARGE)
            .toResponse<GoodsDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun orderCreate(orderCreateModelReq: OrderCreateModelReq): Flow<String> {
        return RxHttp.postBody(PayApi.ORDER_CREATE).apply {
            setBody(orderCreateModelReq)
        }.toResponse<String>().asFlow().flowOn(Dispatchers.IO)
    }

    fun orderMobileIfRecharge(mobile: String, skuId: Long?): Flow<Boolean> {
        // This is a JSON POST, but both values go through addQuery and so travel in the URL, not
        // in the body; skuId is nullable and is passed to addQuery as it is.
        return RxHttp.postJson(PayApi.ORDER_MOBILE_IS_RECHARGE).apply {
            addQuery("mobile", mobile)
            addQuery("skuId", skuId)
        }.toResponse<Boolean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun orderMobileRegion(mobile: String): Flow<MobileRegionBean> {
        return RxHttp.postJson(PayApi.ORDER_MOBILE_REGION)
            .addQuery("mobile", mobile)
            .toResponse<MobileRegionBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun pay(payRequestBean: PayRequestBean): Flow<PayBean> {
        return RxHttp.postBody(PayApi.PAYMENT_PAY).apply {
            setBody(payRequestBean)
        }.toResponse<PayBean>().asFlow().flowOn(Dispatchers.IO)
    }

    fun prePay(prePayRequestBean: PrePayRequestBean): Flow<PrePayBean> {
        return RxHttp.postBody(PayApi.PAYMENT_PRE_PAY).apply {
            setBody(prePayRequestBean)
        }.toResponse<PrePayBean>().asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * The payOrderNo argument is sent under the key "token", not "payOrderNo".
     */
    fun sendBankPaySmsCode(payOrderNo: String): Flow<OrderPrepareModel> {
        return RxHttp.postJson(PayApi.PAYMENT_BANKCARD_SMS_CODE)
            .add("token", payOrderNo)
            .toResponse<OrderPrepareModel>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }


    /**
     * The password goes as the raw string in a JSON body field, and the reply is read as a
     * Boolean.
     */
    fun validatePayPassword(payPassword: String): Flow<Boolean> {
        return RxHttp.postJson(PayApi.USER_VALIDATE_PAY_PASSWORD)
            .add("payPassword", payPassword)
            .toResponse<Boolean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
}
