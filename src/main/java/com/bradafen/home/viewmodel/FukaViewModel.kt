/*
 * Exposes FukaRepository calls to the 福卡 screen. getHomePageIndex writes into shared LiveData, its
 * result to homePageIndexLiveData and failures to the inherited errorLiveData, so a repeated call
 * replaces the earlier value; each other method returns a new LiveData per call that the caller
 * must observe.
 */
package com.bradafen.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.Module
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.home.model.AppAuthModel
import com.bradafen.home.model.FuKaMerchantData
import com.bradafen.home.model.request.FuKaIndexReq
import com.bradafen.home.repo.FukaRepository

/**
 * 福卡首页: the layout lands in homePageIndexLiveData, the rest is returned per request.
 */
class FukaViewModel(private val repository: FukaRepository) : CommonViewModel() {

    val homePageIndexLiveData = MutableLiveData<List<Module>?>()

    fun getHomePageIndex(req: FuKaIndexReq) {
        requestWithFlow(
            block = { repository.getHomePageIndex(req) },
            success = { homePageIndexLiveData.postValue(it) },
            error = { errorLiveData.postValue(it) }
        )
    }

    /**
     * req and page go to the repository unchanged; page numbering is the caller's.
     */
    fun getMerchantList(req: FuKaIndexReq, page: Int): LiveData<FuKaMerchantData> {
        return requestAsLiveData(block = { repository.getMerchantList(req, page) })
    }

    fun getAppAuthList(): LiveData<List<AppAuthModel>> {
        return requestAsLiveData(block = { repository.getAppAuthList() })
    }

    fun saveAppAuth(appId: Int): LiveData<String> {
        // The only request here that turns on the loading indicator.
        return requestAsLiveData(block = { repository.saveAppAuth(appId) }, isShowLoading = true)
    }
}
