/*
 * Wraps two credit-card endpoints as cold Flows. Each method builds a JSON POST with RxHttp,
 * parses the reply into its bean type through toResponse, and moves the network work onto
 * Dispatchers.IO. Nothing is sent until a collector starts the Flow.
 */
package com.bradafen.user.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.user.api.CreditCardApi
import com.bradafen.user.model.ApplyCardBean
import com.bradafen.user.model.CreditCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.param.RxHttp

class CreditCardRepository : BaseRepository() {

    /**
     * 获取信用卡列表
     */
    fun productGroupByBank(): Flow<ArrayList<CreditCardBean>> {
        return RxHttp.postJson(CreditCardApi.PRODUCT_GROUP_BY_BANK)
            .toResponse<ArrayList<CreditCardBean>>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取信用卡申请链接
     */
    fun getCardApplyUrl(bankId: String, cardType: String): Flow<ApplyCardBean> {
        // bankId and cardType both go into the JSON body, not the URL query.
        return RxHttp.postJson(CreditCardApi.GET_CARD_APPLY_URL)
            .add(
                "bankId", bankId
            )
            .add(
                "cardType", cardType
            )
            .toResponse<ApplyCardBean>()
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
}
