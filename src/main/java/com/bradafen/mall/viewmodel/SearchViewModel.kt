/*
 * Backs goods search, its filters and keyword hints, plus the mall category screen. searchGoods
 * pushes result pages into a private LiveData shown read-only and failures into errorLiveData,
 * while every other method starts a new request and returns its own LiveData.
 */
package com.bradafen.mall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.model.CategoryResModel
import com.bradafen.mall.model.SearchDefaultWordModel
import com.bradafen.mall.model.SearchHotWordModel
import com.bradafen.mall.model.SearchKeywordModel
import com.bradafen.mall.model.SearchModel
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.repo.MallRepository

/**
 * 商品搜索与商城分类: every page of goods lands in the one goods search LiveData.
 */
class SearchViewModel(private val repository: MallRepository) : CommonViewModel() {

    private val goodsSearchLiveData = MutableLiveData<PageBean<GoodsBean>>()

    /**
     * Exposed as plain LiveData so only this view model can post pages.
     */
    fun getGoodsSearchLiveData(): LiveData<PageBean<GoodsBean>> = goodsSearchLiveData

    /**
     * isShowLoading is true only for page 1; since all pages share one LiveData, observers must
     * know which page they asked for to append or replace.
     */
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

    fun getSearchHotWordList(): LiveData<List<SearchHotWordModel>> {
        return requestAsLiveData(block = { repository.getSearchHotWordList() })
    }

    fun getSearchDefaultWord(): LiveData<SearchDefaultWordModel> {
        return requestAsLiveData(block = { repository.getSearchDefaultWord() })
    }

    fun getSearchKeywordList(keyword: String): LiveData<ArrayList<SearchKeywordModel>> {
        return requestAsLiveData(block = { repository.getSearchKeywordList(keyword) })
    }

    fun getMallCategory(): LiveData<List<CategoryResModel>> {
        // isMultipleResponse is set only on this call in this view model; the category screen
        // calls it on each load.
        return requestAsLiveData(block = { repository.getMallCategory() }, isMultipleResponse = true)
    }

    fun getMallCategoryById(id: String): LiveData<CategoryResModel> {
        // The only call here with isShowErrorToast = true; the category screen calls it once per
        // first-level selection.
        return requestAsLiveData(block = { repository.getMallCategoryById(id) }, isShowErrorToast = true)
    }
}
