/*
 * Backs the order confirmation step: preview, live price recalculation, points deduction,
 * real-name check, order creation, default address, card SMS code and removal of ordered skus from
 * the cart. Each method forwards its arguments to a CartRepository call and wraps the resulting
 * flow with requestAsLiveData. Every call passes isMultipleResponse = true, and all but
 * orderPreview and getDefaultAddress also pass isShowLoading = true. No state is held between
 * calls, so callers choose the order, for example previewing before creating an order.
 */
package com.bradafen.cart.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.cart.model.CartCheckedBeanReq
import com.bradafen.cart.repo.CartRepository
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.CreateOrderModel
import com.bradafen.common.model.PreOrderReqBean
import com.bradafen.common.model.PreOrderResBean
import com.bradafen.common.model.requestbean.OrderCreateModelReq
import com.bradafen.common.viewmodel.CommonViewModel
import kotlinx.coroutines.flow.map

class ConfirmOrderViewModel(private val repository: CartRepository) : CommonViewModel() {

    fun orderPreview(
        preOrderReqBean: PreOrderReqBean
    ): LiveData<PreOrderResBean> {
        return requestAsLiveData({ repository.orderPreview(preOrderReqBean) }, isMultipleResponse = true)
    }

    fun orderRealTimeCalPrice(
        bean: PreOrderReqBean?
    ): LiveData<PreOrderResBean> {
        // Unlike orderPreview, the request bean may be null and is forwarded unchecked.
        return requestAsLiveData({ repository.orderRealTimeCalPrice(bean) }, isShowLoading = true, isMultipleResponse = true)
    }

    /**
     * The Double is forwarded unchanged; any limits on the amount are not checked here.
     */
    fun orderIntegralPaySet(deductIntegral: Double): LiveData<String> {
        return requestAsLiveData({ repository.orderIntegralPaySet(deductIntegral) }, isShowLoading = true, isMultipleResponse = true)
    }


    fun orderRealNameAuth(realName: String, idCard: String): LiveData<Long> {
        return requestAsLiveData({ repository.orderRealNameAuth(realName, idCard) }, isShowLoading = true, isMultipleResponse = true)
    }

    fun orderCreate(
        orderCreateModelReq: OrderCreateModelReq
    ): LiveData<CreateOrderModel> {
        return requestAsLiveData({ repository.orderCreate(orderCreateModelReq) }, isShowLoading = true, isMultipleResponse = true)
    }

    fun getDefaultAddress(): LiveData<AddressBean> {
        return requestAsLiveData({ repository.getDefaultAddress() }, isMultipleResponse = true)
    }

    fun getSingleCardPaySmsCode(voucherTemplateId: String): LiveData<String> {
        return requestAsLiveData({ repository.getSingleCardPaySmsCode(voucherTemplateId) }, isShowLoading = true, isMultipleResponse = true)
    }

    /**
     * Removes the given skus from the cart of the current voucher template; true once done.
     */
    fun deleteCart(skuIdList: List<Long>): LiveData<Boolean> {
        // The request leaves its first field null and takes the template id from VoucherHelper,
        // using an empty string when none is set; for skuIdList [5, 9] it sends
        // CartCheckedBeanReq(null, [5, 9], templateId).
        val req = CartCheckedBeanReq(null, skuIdList, VoucherHelper.getVoucherTemplateId() ?: "")
        // map replaces each CartHomeBean the repository emits with true, so observers learn only
        // that the delete finished, not the new cart contents.
        return requestAsLiveData({ repository.deleteCart(req).map { true } }, isShowLoading = true, isMultipleResponse = true)
    }




}
