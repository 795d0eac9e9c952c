package com.bradafen.user.api

import com.bradafen.common.http.Url

/**
 * Each URL is built once, on first access, from Url.BASE_URL as it is then.
 * The first commit holds none of these paths: they take the order-service prefix of
 * UserCenterApi.ORDER_API and PayApi.ORDER.
 */
object OrderApi {

    private val ORDER = Url.BASE_URL + "/order-api/order"
    private val REFUND = Url.BASE_URL + "/order-api/refund"

    val ORDER_LIST_PAGE = "$ORDER/page"
    val ORDER_COUNT = "$ORDER/count"
    val ORDER_DETAIL_MAIN = "$ORDER/detail/main"
    val ORDER_DETAIL_SUB = "$ORDER/detail/sub"
    val ORDER_DETAIL_CANCEL = "$ORDER/cancel"
    val ORDER_DETAIL_DELETE = "$ORDER/delete"
    val ORDER_CANCLE_REASON_LIST = "$ORDER/cancel-reason/list"
    val ORDER_CONFIRM_RECEIVE = "$ORDER/confirm-receive"
    val ORDER_UPDATE_ORDER_RECEIVEADDRESS = "$ORDER/update-receive-address"
    val ORDER_DELIVER_DETAIL = "$ORDER/deliver/group"
    val ORDER_DELIVER = "$ORDER/deliver/detail"
    val ORDER_OLD_MALLDELIVER = "$ORDER/deliver/old-mall"
    val ORDER_SEND_SHIP_STOCK_SMS = "$ORDER/send-ship-stock-sms"
    val ORDER_COMPANY_LIST = "$ORDER/logistics-company/list"
    val HISTORY_ORDER_CONFIRM = "$ORDER/history/confirm"
    val HISTORY_ORDER_DETAIL = "$ORDER/history/detail"

    val REFUND_LIST = "$REFUND/page"
    val ORDER_REFUND_TYPE_LIST = "$REFUND/type/list"
    val ORDER_REFUND_PRE_INFO = "$REFUND/pre-info"
    val ORDER_REFUND_SAVE = "$REFUND/save"
    val ORDER_REFUND_DETAIL = "$REFUND/detail"
    val ORDER_REFUND_REVOKE = "$REFUND/revoke"
    val ORDER_REFUND_SAVE_DELIVERY = "$REFUND/save-delivery"
}
