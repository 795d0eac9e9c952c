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

/**
 * 收银台、绑卡、话费充值
 */
class PaymentViewModel(private val repository: PaymentRepository) : CommonViewModel() {

    /**
     * 实名信息, asked once on first read.
     */
    val userAuthInfo: LiveData<RealNameModel> by lazy { requestAsLiveData({ repository.getUserAuthInfo() }) }

    fun getPayTypeInfo(orderNo: String): LiveData<PayTypeInfoBean> =
        requestAsLiveData({ repository.getPayTypeInfo(orderNo) }, isShowLoading = true)

    fun prePay(prePayRequestBean: PrePayRequestBean): LiveData<PrePayBean> =
        requestAsLiveData({ repository.prePay(prePayRequestBean) }, isShowLoading = true)

    fun getPayResult(payOrderNo: String): LiveData<PayBean> =
        requestAsLiveData({ repository.getPayResult(payOrderNo) }, isShowLoading = true)

    fun getBankSingSet(bankSignRequestBean: BankSignRequestBean): LiveData<BankSignBean> =
        requestAsLiveData({ repository.getBankSingSet(bankSignRequestBean) }, isShowLoading = true)

    fun bankCardSing(signToken: String, smsCode: String): LiveData<BankSignBean> =
        requestAsLiveData({ repository.bankCardSing(signToken, smsCode) }, isShowLoading = true)

    fun orderMobileRegion(mobile: String): LiveData<MobileRegionBean> =
        requestAsLiveData({ repository.orderMobileRegion(mobile) })

    fun goodsSpuQueryRecharge(): LiveData<GoodsDetailBean> =
        requestAsLiveData({ repository.goodsSpuQueryRecharge() }, isShowLoading = true)

    fun getReturnUrl(orderSn: String): LiveData<String> =
        requestAsLiveData({ repository.getReturnUrl(orderSn) })
}
