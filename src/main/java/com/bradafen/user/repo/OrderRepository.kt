/*
 * Gives callers one method per order and after-sales endpoint, each returning a cold Flow that
 * issues the HTTP call only when collected and runs it on Dispatchers.IO. Requests take one of
 * three shapes. postJson with add puts fields in a JSON body, and postJson or get with addQuery
 * puts them in the URL query. postBody with setBody serializes a whole request object as the body.
 * Every reply is parsed by toResponse into the type named in the method signature, and the class
 * declares no fields, so its methods hold nothing between calls.
 */
package com.bradafen.user.repo

import com.google.gson.JsonObject
import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.PageBean
import com.bradafen.user.api.OrderApi
import com.bradafen.user.model.CancelReasonBean
import com.bradafen.user.model.DeliverGroupModel
import com.bradafen.user.model.DeliverModel
import com.bradafen.user.model.HistoryOrderBean
import com.bradafen.user.model.LogisticsCompanyBean
import com.bradafen.user.model.OrderCountBean
import com.bradafen.user.model.OrderDetailBean
import com.bradafen.user.model.OrderListPageBean
import com.bradafen.user.model.OrderListPageReqBean
import com.bradafen.user.model.OrderListReq
import com.bradafen.user.model.OrderRefundReq
import com.bradafen.user.model.RefundBean
import com.bradafen.user.model.RefundDetailBean
import com.bradafen.user.model.RefundPreBean
import com.bradafen.user.model.RefundReasonBean
import com.bradafen.user.model.RefundSaveLogisticsBean
import com.bradafen.user.model.SubOrderDetailBean
import com.bradafen.user.model.requset.RefundSaveReqBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.param.RxHttp

class OrderRepository : BaseRepository() {

    /**
     * 订单分页
     * orderState 订单状态，0：待付款，1：待发货，2：待收货，3：已完成，空-全部
     * 当存在orderStatus和orderName 查询
     */
    fun orderList(
        page: Int,
        orderStatus: Int?,
        orderName: String? = null
    ): Flow<OrderListPageBean> {
        // A null or empty orderName picks the one-argument OrderListReq, so only the status filter
        // is sent. For example, orderName "" with orderStatus 1 yields OrderListReq(1), while
        // "shoe" yields OrderListReq(1, "shoe"). orderStatus is passed through as given, null
        // included.
        val req: OrderListReq? =
            if (orderName == null || orderName.isEmpty()) {
                OrderListReq(orderStatus)

            } else {
                OrderListReq(orderStatus, orderName)
            }

        // The page number and the filter are wrapped together in one OrderListPageReqBean, which
        // postBody then serializes as the whole request body.
        val bean = OrderListPageReqBean(page = page, req = req)

        return RxHttp.postBody(OrderApi.ORDER_LIST_PAGE)
            .setBody(bean)
            .toResponse<OrderListPageBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 订单详情
     * orderSn 子单号
     */
    fun orderDerailSub(oderSn: String): Flow<SubOrderDetailBean> {
        // The sub-order number travels as the orderSn query parameter even though the request is a
        // JSON POST.
        return RxHttp.postJson(OrderApi.ORDER_DETAIL_SUB)
            .addQuery(
                "orderSn", oderSn
            )
            .toResponse<SubOrderDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 订单详情
     * orderSn 主单号
     */
    fun orderDerailPage(mainOrderSn: String): Flow<OrderDetailBean> {
        // Same request shape as orderDerailSub, but it carries the main order number, still under
        // the query key orderSn, and parses into OrderDetailBean.
        return RxHttp.postJson(OrderApi.ORDER_DETAIL_MAIN)
            .addQuery("orderSn", mainOrderSn)
            .toResponse<OrderDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 取消订单详情
     */
    fun orderCancel(
        mainOrderSn: String,
        orderCancelReasonId: Int?,
        reinsertCartFlag: Int?
    ): Flow<OrderDetailBean> {
        // All three values go into the JSON body. orderCancelReasonId and reinsertCartFlag are
        // nullable and are handed to add as they are.
        return RxHttp.postJson(OrderApi.ORDER_DETAIL_CANCEL)
            .add(
                "mainOrderSn", mainOrderSn
            )
            .add(
                "orderCancelReasonId", orderCancelReasonId
            )
            .add(
                "reinsertCartFlag", reinsertCartFlag)
            .toResponse<OrderDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 订单删除
     * type 删除类型 1主动套现，2主动不用，3，审查失败，4.失效
     */
    fun orderDelete(cancelOrderReq: String, type: Int): Flow<OrderDetailBean> {
        // cancelOrderReq and type are sent as URL query parameters. type takes the codes listed in
        // the doc comment above.
        return RxHttp.postJson(OrderApi.ORDER_DETAIL_DELETE)
            .addQuery(
                "cancelOrderReq", cancelOrderReq
            )
            .addQuery("type", type)
            .toResponse<OrderDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 订单统计
     */
    fun orderCount(voucherTemplateId: String? = null): Flow<OrderCountBean> {
        // voucherTemplateId defaults to null, so calling orderCount() with no argument passes a
        // null value to addQuery.
        return RxHttp.postJson(OrderApi.ORDER_COUNT)
            .addQuery(
                "voucherTemplateId",voucherTemplateId
            )
            .toResponse<OrderCountBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取订单支持的售后类型
     */
    fun refundTypeList(): Flow<MutableList<RefundReasonBean>> {
        // Plain GET with no parameters, parsed into a mutable list of RefundReasonBean.
        return RxHttp.get(OrderApi.ORDER_REFUND_TYPE_LIST)
            .toResponse<MutableList<RefundReasonBean>>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 取消原因
     */
    fun cancelReasonList(mainOrderSn:String): Flow<CancelReasonBean> {
        // GET with mainOrderSn in the query. The result is one CancelReasonBean rather than a
        // list.
        return RxHttp.get(OrderApi.ORDER_CANCLE_REASON_LIST)
            .addQuery("mainOrderSn",mainOrderSn)
            .toResponse<CancelReasonBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 申请退款售后
     * 申请退款售后，包括退款，换货，补发
     */
    fun refundSave(refundDetailBean: RefundSaveReqBean): Flow<String> {
        // The whole RefundSaveReqBean is serialized as the body, and the reply is read as a
        // String.
        return RxHttp.postBody(OrderApi.ORDER_REFUND_SAVE).setBody(refundDetailBean).toResponse<String>().asFlow().flowOn(
            Dispatchers.IO
        )
    }

    /**
     * 退款详情
     */
    fun refundDetail(refundSn: String): Flow<RefundDetailBean> {
        // refundSn picks the after-sales record as a GET query parameter.
        return RxHttp.get(OrderApi.ORDER_REFUND_DETAIL)
            .addQuery("refundSn", refundSn)
            .toResponse<RefundDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 发货物流
     * 订单部分发货，根据物流单号分组全部商品
     */
    fun getOrderDeliverGroup(orderSn: String): Flow<MutableList<DeliverGroupModel>> {
        // Returns one DeliverGroupModel per shipment group of the order, with orderSn in the
        // query.
        return RxHttp.postJson(OrderApi.ORDER_DELIVER_DETAIL)
            .addQuery("orderSn",orderSn)
            .toResponse<MutableList<DeliverGroupModel>>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 发货物流
     * 根据物流单号，获取一组商品信息
     */
    fun getOrderDeliver(orderSn:String,deliverySn:String): Flow<DeliverModel> {
        // orderSn and deliverySn both go in the query, narrowing the result to a single shipment
        // of the order.
        return RxHttp.postJson(OrderApi.ORDER_DELIVER)
            .addQuery("orderSn",orderSn)
            .addQuery("deliverySn",deliverySn)
            .toResponse<DeliverModel>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 发货物流
     * 旧商城物流，
     */
    fun getOrderOldMallDeliver(orderSn:String,mobile:String?): Flow<DeliverModel> {
        // mobile is nullable and is passed to addQuery unchanged.
        return RxHttp.postJson(OrderApi.ORDER_OLD_MALLDELIVER)
            .addQuery("orderSn",orderSn)
            .addQuery("mobile",mobile)
            .toResponse<DeliverModel>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 确认收货
     */
    fun orderConfirmReceive(subOrderSn: String): Flow<OrderDetailBean> {
        // subOrderSn goes in the JSON body, unlike the detail calls, which put the order number in
        // the query.
        return RxHttp.postJson(OrderApi.ORDER_CONFIRM_RECEIVE)
            .add(
                "subOrderSn", subOrderSn
            )
            .toResponse<OrderDetailBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 修改订单收货地址
     */
    fun orderUpdateReceiveAddress(
        addressId: Long,
        mainOrderSn: String
    ): Flow<String> {
        // addressId (a Long) and mainOrderSn are both sent as JSON body fields, and the reply is
        // read as a String.
        return RxHttp.postJson(OrderApi.ORDER_UPDATE_ORDER_RECEIVEADDRESS)
            .add(
                "addressId", addressId
            )
            .add("mainOrderSn", mainOrderSn)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 添加发货物流信息,延长发货、发货、修改物流
     */
    fun orderRefundSaveDelivery(
        refundSaveLogisticsBean: RefundSaveLogisticsBean
    ): Flow<String> {
        // The RefundSaveLogisticsBean is serialized as the whole body.
        return RxHttp.postBody(OrderApi.ORDER_REFUND_SAVE_DELIVERY)
            .setBody(refundSaveLogisticsBean)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 退款申请预览
     * swId 不传
     * orderSn 主订单号
     */
    fun orderRefundPreInfo(orderSn: String, swId: Int?): Flow<RefundPreBean> {
        // swId is sent under the JSON key skuId, so the parameter name and the name on the wire
        // differ.
        return RxHttp.postJson(OrderApi.ORDER_REFUND_PRE_INFO)
            .add("orderSn", orderSn)
            .add("skuId", swId)
            .toResponse<RefundPreBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 售后列表
     * page 列表页数
     * keyWorld 搜索关键字
     */
    fun refundList(
        page: Int, keyWorld: String? = null
    ): Flow<PageBean<RefundBean>> {
        // keyWorld, null by default, is wrapped in OrderRefundReq.
        val req = OrderRefundReq(keyWorld)
        // req becomes a nested object beside page in the JSON body. For example, page 2 with no
        // keyword sends page 2 and a req built from null.
        return RxHttp.postJson(OrderApi.REFUND_LIST)
            .add("page", page)
            .add("req", req)
            .toResponse<PageBean<RefundBean>>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 追历史订单未付款
     * orderId 订单id
     */
    fun historyOrderConfirm(
        orderId: Long
    ): Flow<String> {
        // orderId goes in the query, and the reply is a plain String.
        return RxHttp.postJson(OrderApi.HISTORY_ORDER_CONFIRM)
            .addQuery("orderId", orderId)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 追历史订单
     * orderId 订单id
     */
    fun historyOrderDetail(
        orderId: Long
    ): Flow<HistoryOrderBean> {
        // Same request shape as historyOrderConfirm, but parsed into HistoryOrderBean.
        return RxHttp.postJson(OrderApi.HISTORY_ORDER_DETAIL)
            .addQuery("orderId", orderId)
            .toResponse<HistoryOrderBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 通知商家发货
     */
    fun orderSendShipStockSms(
        orderSn: String
    ): Flow<String> {
        // orderSn is sent in the query, and the reply is read as a String.
        return RxHttp.postJson(OrderApi.ORDER_SEND_SHIP_STOCK_SMS)
            .addQuery("orderSn", orderSn)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 撤销售后
     */
    fun refundRevoke(
        refundSn: String
    ): Flow<String> {
        // refundSn in the query picks the after-sales record to revoke.
        return RxHttp.postJson(OrderApi.ORDER_REFUND_REVOKE)
            .addQuery("refundSn", refundSn)
            .toResponse<String>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 物流公司列表
     */
    fun orderCompanyList(): Flow<MutableList<LogisticsCompanyBean>> {
        // An empty JsonObject is set as the body, so the POST sends {} rather than no body.
        return RxHttp.postBody(OrderApi.ORDER_COMPANY_LIST)
            .setBody(JsonObject())
            .toResponse<MutableList<LogisticsCompanyBean>>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

}
