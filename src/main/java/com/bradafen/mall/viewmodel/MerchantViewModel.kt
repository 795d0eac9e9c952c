/*
 * Serves a merchant's details, in-shop goods search with filters, and that shop's local search
 * history. Search pages go to goodsSearchLiveData and failures to errorLiveData, both observed by
 * the screen. History is one JSON string array in SpUtils under a key holding the merchant id,
 * read and rewritten whole on each save.
 */
package com.bradafen.mall.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.MerchantDetailBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.model.SearchModel
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.repo.MallRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 店铺详情与店铺内搜索; the search history is kept per merchant, newest first.
 */
class MerchantViewModel(private val repository: MallRepository) : CommonViewModel() {

    val goodsSearchLiveData = MutableLiveData<PageBean<GoodsBean>>()

    fun getMerchantDetail(merchantId: Long): LiveData<MerchantDetailBean> {
        return requestAsLiveData(block = { repository.getMerchantDetail(merchantId) })
    }

    /**
     * isShowLoading is true only for page 1; every page replaces the previous value in
     * goodsSearchLiveData.
     */
    fun searchMerchantGoods(request: SearchRequest, page: Int) {
        requestWithFlow(
            block = { repository.searchMerchantGoods(request, page) },
            success = { goodsSearchLiveData.postValue(it) },
            error = { errorLiveData.postValue(it) },
            isShowLoading = page == 1
        )
    }

    fun searchFilter(request: SearchRequest): LiveData<SearchModel> {
        return requestAsLiveData(block = { repository.searchFilter(request) }, isShowLoading = true)
    }

    fun saveHistory(merchantId: Long, keyWord: String) {
        if (keyWord.isBlank()) return
        val list = readHistory(merchantId)
        // Removing first keeps each word once: history ["b", "a"] plus "a" becomes ["a", "b"].
        list.remove(keyWord)
        list.add(0, keyWord)
        SpUtils.putString(historyKey(merchantId), Gson().toJson(list))
    }

    fun queryLocalHistory(merchantId: Long): LiveData<List<String>?> {
        // A one-off snapshot; later saves or clears do not reach this LiveData.
        return MutableLiveData(readHistory(merchantId))
    }

    fun clearHistory(merchantId: Long) {
        SpUtils.remove(historyKey(merchantId))
    }

    private fun readHistory(merchantId: Long): MutableList<String> {
        val json = SpUtils.getString(historyKey(merchantId), null)
        // A missing or empty entry yields a new empty list, so saveHistory can add to it.
        if (json.isNullOrEmpty()) return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
    }

    private fun historyKey(merchantId: Long) = "key_merchant_search_history_$merchantId"
}
