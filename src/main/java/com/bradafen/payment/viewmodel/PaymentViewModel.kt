/*
 * Turns each PaymentRepository call into LiveData through the private request() helper, which
 * passes the Flow-producing block to requestAsLiveData with error toasts on and multiple responses
 * allowed. userAuthInfo is created lazily, so the repository is asked only when it is first read,
 * and later reads share that LiveData. The other functions go through request() again on every
 * call.
 */
package com.bradafen.payment.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.RealNameModel
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.payment.model.BankSignBean
import com.bradafen.payment.model.PayBean
import com.bradafen.payment.model.PayTypeInfoBean
import com.bradafen.payment.model.PrePayBean
import com.bradafen.payment.model.entity.MobileRegionBean
import com.bradafen.payment.model.request.BankSignRequestBean
import com.bradafen.payment.model.request.PrePayRequestBean
import com.bradafen.payment.repo.PaymentRepository
import kotlinx.coroutines.flow.Flow

/**
 * 收银台、绑卡、话费充值
 */
class PaymentViewModel(private val repository: PaymentRepository) : CommonViewModel() {

    /**
     * 实名信息, asked once on first read.
     */
    val userAuthInfo: LiveData<RealNameModel> by lazy { request({ repository.getUserAuthInfo() }) }

    /**
     * Failures reach errorLiveData (the cashier checks the already-paid code there) and a toast.
     */
    private fun <T> request(block: () -> Flow<T>, isShowLoading: Boolean = false): LiveData<T> =
        requestAsLiveData(block, isShowLoading = isShowLoading, isShowErrorToast = true, isMultipleResponse = true)

    /**
     * The pay, result, card-signing and goodsSpuQueryRecharge calls pass true, which shows a
     * loading indicator while they run.
     */
    fun getPayTypeInfo(orderNo: String): LiveData<PayTypeInfoBean> =
        request({ repository.getPayTypeInfo(orderNo) }, true)

    fun prePay(prePayRequestBean: PrePayRequestBean): LiveData<PrePayBean> =
        request({ repository.prePay(prePayRequestBean) }, true)

    fun getPayResult(payOrderNo: String): LiveData<PayBean> =
        request({ repository.getPayResult(payOrderNo) }, true)

    fun getBankSingSet(bankSignRequestBean: BankSignRequestBean): LiveData<BankSignBean> =
        request({ repository.getBankSingSet(bankSignRequestBean) }, true)

    fun bankCardSing(signToken: String, smsCode: String): LiveData<BankSignBean> =
        request({ repository.bankCardSing(signToken, smsCode) }, true)

    /**
     * Leaves isShowLoading at its false default, as getReturnUrl and userAuthInfo do, so these run
     * without a loading indicator.
     */
    fun orderMobileRegion(mobile: String): LiveData<MobileRegionBean> =
        request({ repository.orderMobileRegion(mobile) })

    fun goodsSpuQueryRecharge(): LiveData<GoodsDetailBean> =
        request({ repository.goodsSpuQueryRecharge() }, true)

    fun getReturnUrl(orderSn: String): LiveData<String> =
        request({ repository.getReturnUrl(orderSn) })
}
