/*
 * Serves the points detail pages and the points balance from UserRepository as LiveData.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.IntegralDetailBean
import com.bradafen.user.model.MyIntegralBean
import com.bradafen.user.repo.UserRepository

class IntegralViewModel(private val repository: UserRepository) : CommonViewModel() {

    /**
     * Paged like BookGoodsViewModel, with isMultipleResponse set and the loading flag on.
     */
    fun getIntegralDetail(type: Int, page: Int): LiveData<PageBean<IntegralDetailBean>> =
        requestAsLiveData({ repository.getIntegralDetail(type, page) }, isShowLoading = true, isMultipleResponse = true)

    /**
     * No loading flag here, only isShowErrorToast, the reverse of the detail query.
     */
    fun getIntegralBalance(): LiveData<MyIntegralBean> =
        requestAsLiveData({ repository.getIntegralBalanceQuery() }, isShowErrorToast = true)
}
