/*
 * Wraps two OrderRepository logistics queries as LiveData: the per-package groups of an order and
 * the tracking of an old-mall order.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.DeliverGroupModel
import com.bradafen.user.model.DeliverModel
import com.bradafen.user.repo.OrderRepository

/**
 * 订单物流
 */
class DeliverViewModel(private val repository: OrderRepository) : CommonViewModel() {

    fun getOrderDeliverGroup(orderSn: String): LiveData<MutableList<DeliverGroupModel>> =
        requestAsLiveData({ repository.getOrderDeliverGroup(orderSn) }, isShowLoading = true)

    /**
     * mobile may be null and is forwarded as is; this query yields a single DeliverModel rather
     * than groups.
     */
    fun getOrderOldMallDeliver(orderSn: String, mobile: String?): LiveData<DeliverModel> =
        requestAsLiveData({ repository.getOrderOldMallDeliver(orderSn, mobile) }, isShowLoading = true)
}
