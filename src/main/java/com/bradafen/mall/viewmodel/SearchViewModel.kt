package com.bradafen.mall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.model.SearchModel
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.repo.MallRepository

/**
 * 商品搜索: every page lands in the one goods search LiveData.
 */
class SearchViewModel(private val repository: MallRepository) : CommonViewModel() {

    private val goodsSearchLiveData = MutableLiveData<PageBean<GoodsBean>>()

    fun getGoodsSearchLiveData(): LiveData<PageBean<GoodsBean>> = goodsSearchLiveData

    fun searchGoods(request: SearchRequest, page: Int) {
        requestWithFlow(
            block = { repository.searchGoods(request, page) },
            success = { goodsSearchLiveData.postValue(it) },
            error = { errorLiveData.postValue(it) },
            isShowLoading = page == 1
        )
    }

    fun searchFilter(request: SearchRequest): LiveData<SearchModel> {
        return requestAsLiveData(block = { repository.searchFilter(request) }, isShowLoading = true)
    }
}
