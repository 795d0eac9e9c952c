/*
 * Wraps each OrderRepository order and refund call in a block handed to requestAsLiveData,
 * forwarding the caller's arguments unchanged and returning requestAsLiveData's result. The
 * methods share no state beyond the injected repository, so they can be called in any order. They
 * differ only in the flags they pass: the trailing-lambda calls take the defaults, six other calls
 * pass isShowLoading = true only, and the four paged or detail-page calls also pass
 * isMultipleResponse = true.
 */
package com.bradafen.user.viewmodel

import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.RefundSaveLogisticsBean
import com.bradafen.user.model.requset.RefundSaveReqBean
import com.bradafen.user.repo.OrderRepository

class OrderViewModel constructor(private val repository: OrderRepository) : CommonViewModel() {
    fun cancelReasonList(mainOrderSn: String) =
        requestAsLiveData {
            repository.cancelReasonList(mainOrderSn)
        }

    /**
     * Takes the defaults, unlike historyOrderDetail below, which passes isShowLoading for the same
     * orderId.
     */
    fun historyOrderConfirm(orderId: Long) =
        requestAsLiveData {
            repository.historyOrderConfirm(orderId)
        }

    fun historyOrderDetail(orderId: Long) =
        requestAsLiveData(
            block = {
                repository.historyOrderDetail(orderId)
            },
            isShowLoading = true
        )


    /**
     * Both optional ids default to null and are forwarded as null, so a caller may cancel with
     * mainOrderSn alone.
     */
    fun orderCancel(
        mainOrderSn: String,
        orderCancelReasonId: Int? = null,
        reinsertCartFlag: Int? = null,
        ) =
        requestAsLiveData {
            repository.orderCancel(mainOrderSn,orderCancelReasonId,reinsertCartFlag)
        }

    fun orderCompanyList() =
        requestAsLiveData(
            block = {
                repository.orderCompanyList()
            },
            isShowLoading = true
        )

    fun orderConfirmReceive(subOrderSn: String) =
        requestAsLiveData {
            repository.orderConfirmReceive(subOrderSn)
        }

    /**
     * A null voucherTemplateId, the default, is passed to the repository as null; orderList and
     * refundList treat their voucher argument the same way.
     */
    fun orderCount(voucherTemplateId: String? = null) =
        requestAsLiveData {
            repository.orderCount(voucherTemplateId)
        }

    fun orderDelete(cancelOrderReq: String,type: Int) =
        requestAsLiveData {
            repository.orderDelete(cancelOrderReq,type)
        }

    fun orderDerailPage(mainOrderSn: String) =
        requestAsLiveData(block = {
            repository.orderDerailPage(mainOrderSn)
        },isShowLoading = true, isMultipleResponse = true)

    fun orderDerailSub(oderSn: String) =
        requestAsLiveData(block = {
            repository.orderDerailSub(oderSn)
        },isShowLoading = true, isMultipleResponse = true)

    /**
     * orderStatus has no default, so callers must pass null explicitly to omit it; page goes
     * through unchanged.
     */
    fun orderList(page: Int, orderStatus: Int?, voucherTemplateId: String? = null) =
        requestAsLiveData(block = { repository.orderList(page, orderStatus, voucherTemplateId) }, isShowLoading = true, isMultipleResponse = true)


    /**
     * skuId is nullable with no default and is forwarded as given.
     */
    fun orderRefundPreInfo(orderSn: String, skuId: Int?) =
        requestAsLiveData(
            block = {
                repository.orderRefundPreInfo(orderSn, skuId)
            },
            isShowLoading = true
        )



    fun orderRefundSaveDelivery(refundSaveLogisticsBean: RefundSaveLogisticsBean) =
        requestAsLiveData(
            block = {
                repository.orderRefundSaveDelivery(refundSaveLogisticsBean)
            },
            isShowLoading = true
        )

    fun orderSendShipStockSms(orderSn: String) =
        requestAsLiveData {
            repository.orderSendShipStockSms(orderSn)
        }

    /**
     * Arguments reach the repository in the same order, addressId first.
     */
    fun orderUpdateReceiveAddress(addressId: Long, mainOrderSn: String) =
        requestAsLiveData {
            repository.orderUpdateReceiveAddress(addressId,mainOrderSn)
        }

    fun refundDetail(refundSn: String) =
        requestAsLiveData(block = {
            repository.refundDetail(refundSn)
        },isShowLoading = true)

    fun refundList(pageIndex: Int, voucherTemplateId: String? = null) =
        requestAsLiveData(block = {
            repository.refundList(pageIndex, voucherTemplateId)
        },isShowLoading = true, isMultipleResponse = true)

    /**
     * The named block sets no display flag, so this takes requestAsLiveData's defaults, the same
     * as the trailing-lambda calls.
     */
    fun refundRevoke(refundSn: String) =
        requestAsLiveData (
            block = {
                repository.refundRevoke(refundSn)
            }
        )

    /**
     * The request bean is passed as-is; no fields are checked here.
     */
    fun refundSave(refundDetailBean: RefundSaveReqBean) =
        requestAsLiveData(
            block = {
                repository.refundSave(refundDetailBean)
            },
            isShowLoading = true
        )

    fun refundTypeList() =
        requestAsLiveData {
            repository.refundTypeList()
        }


}
