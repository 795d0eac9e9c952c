/*
 * Turns the two CreditCardRepository calls into LiveData through requestAsLiveData, with
 * isShowLoading on both and no error-toast flag.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.ApplyCardBean
import com.bradafen.user.model.CreditCardBean
import com.bradafen.user.repo.CreditCardRepository

/**
 * 信用卡: the products by bank and the apply link of one card.
 */
class CreditCardViewModel(private val repository: CreditCardRepository) : CommonViewModel() {

    fun productGroupByBank(): LiveData<ArrayList<CreditCardBean>> =
        requestAsLiveData({ repository.productGroupByBank() }, isShowLoading = true)

    /**
     * bankId and cardType are forwarded unchanged; the link arrives in ApplyCardBean.url.
     */
    fun getCardApplyUrl(bankId: String, cardType: String): LiveData<ApplyCardBean> =
        requestAsLiveData({ repository.getCardApplyUrl(bankId, cardType) }, isShowLoading = true)
}
