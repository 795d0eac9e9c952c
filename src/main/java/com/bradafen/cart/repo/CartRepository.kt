/*
 * Exposes the cart and checkout HTTP endpoints as Kotlin Flows, one method per endpoint, with no
 * shared state between calls. Each method builds an RxHttp request and parses the reply into the
 * declared type through toResponse. It then turns the result into a Flow and moves the upstream
 * network work onto Dispatchers.IO, so collectors can stay on their own dispatcher. The
 * cart-changing calls all answer with a CartHomeBean.
 */
package com.bradafen.cart.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.cart.api.Api
import com.bradafen.cart.model.CartCheckedBeanReq
import com.bradafen.cart.model.CartHomeBean
import com.bradafen.cart.model.request.CartUpdateRequest
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.CreateOrderModel
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.PreOrderReqBean
import com.bradafen.common.model.PreOrderResBean
import com.bradafen.common.model.requestbean.OrderCreateModelReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

class CartRepository : BaseRepository() {

    /**
     * The whole request object is sent as the body. The checked, unchecked and delete calls share
     * CartCheckedBeanReq and differ only in endpoint, so skuIdList names the items each action
     * touches.
     */
    fun cartChecked(cartCheckedBeanReq: CartCheckedBeanReq): Flow<CartHomeBean> = RxHttp.postBody(Api.ORDER_CART_CHECKED)
        .setBody(cartCheckedBeanReq)
        .toResponse<CartHomeBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    fun cartUnChecked(cartCheckedBeanReq: CartCheckedBeanReq): Flow<CartHomeBean> = RxHttp.postBody(Api.ORDER_CART_UNCHECKED)
        .setBody(cartCheckedBeanReq)
        .toResponse<CartHomeBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    fun deleteCart(cartCheckedBeanReq: CartCheckedBeanReq): Flow<CartHomeBean> = RxHttp.postBody(Api.ORDER_DELETE_CART)
        .setBody(cartCheckedBeanReq)
        .toResponse<CartHomeBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * postJson with no added fields sends a bare JSON request; getDefaultAddress follows the same
     * shape for a single address.
     */
    fun getAddressList(): Flow<List<AddressBean>> = RxHttp.postJson(Api.USER_ADDRESS_LIST)
        .toResponse<List<AddressBean>>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * A GET request, so both values travel in the URL query string, since add on a no-body request
     * adds a query parameter; addressId is nullable and passed as is.
     */
    fun getCart(addressId: Long?, voucherTemplateId: String): Flow<CartHomeBean> = RxHttp.get(Api.ORDER_GET_CART)
        .addQuery("addressId", addressId)
        .add("voucherTemplateId", voucherTemplateId)
        .toResponse<CartHomeBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    fun getDefaultAddress(): Flow<AddressBean> = RxHttp.postJson(Api.USER_ADDRESS_DEFAULT)
        .toResponse<AddressBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * The topic id is sent under the JSON key req, not topicId, next to page; the reply is one
     * page of goods.
     */
    fun getHomeRecommendByTopicId(topicId: Long, page: Int): Flow<PageBean<GoodsBean>> = RxHttp.postJson(Api.HOME_RECOMMEND_LIST_BY_TOPIC_ID)
        .add("req", topicId)
        .add("page", page)
        .toResponse<PageBean<GoodsBean>>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Although built with postJson, voucherTemplateId goes in the URL query string, and the reply
     * is read as a plain String.
     */
    fun getSingleCardPaySmsCode(voucherTemplateId: String): Flow<String> = RxHttp.postJson(Api.GET_SINGLE_CARD_SMS_CODE)
        .addQuery("voucherTemplateId", voucherTemplateId)
        .toResponse<String>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    fun orderCreate(orderCreateModelReq: OrderCreateModelReq): Flow<CreateOrderModel> = RxHttp.postBody(Api.ORDER_CREATE)
        .setBody(orderCreateModelReq)
        .toResponse<CreateOrderModel>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * deductIntegral is a Double placed in the query string rather than the JSON body.
     */
    fun orderIntegralPaySet(deductIntegral: Double): Flow<String> = RxHttp.postJson(Api.ORDER_INTEGRAL_PAY_SET)
        .addQuery("deductIntegral", deductIntegral)
        .toResponse<String>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Uses the same request and response types as orderRealTimeCalPrice; here the bean must be
     * non-null.
     */
    fun orderPreview(preOrderReqBean: PreOrderReqBean): Flow<PreOrderResBean> = RxHttp.postBody(Api.ORDER_PREVIEW)
        .setBody(preOrderReqBean)
        .toResponse<PreOrderResBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Both values are keyed JSON fields, so their add order does not matter; the reply is parsed
     * as a Long.
     */
    fun orderRealNameAuth(realName: String, idCard: String): Flow<Long> = RxHttp.postJson(Api.ORDER_REAL_NAME_AUTH)
        .add("idCard", idCard)
        .add("realName", realName)
        .toResponse<Long>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * The bean is nullable and is handed to setBody unchanged.
     */
    fun orderRealTimeCalPrice(bean: PreOrderReqBean?): Flow<PreOrderResBean> = RxHttp.postBody(Api.ORDER_REAL_TIME_CAL_PRICE)
        .setBody(bean)
        .toResponse<PreOrderResBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * Sends a single-SKU change together with the current address and voucher, and replies with a
     * CartHomeBean like the check calls.
     */
    fun updateCart(updateRequest: CartUpdateRequest): Flow<CartHomeBean> = RxHttp.postBody(Api.ORDER_UPDATE_CART)
        .setBody(updateRequest)
        .toResponse<CartHomeBean>()
        .asFlow()
        .flowOn(Dispatchers.IO)
}
