/*
 * Loads a topic and its tabs' goods pages into two public MutableLiveData the screen observes,
 * with failures sent to errorLiveData. Neither call passes a loading flag, and each new page
 * replaces the last in homeCategoryListLiveData.
 */
package com.bradafen.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.TopicBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.model.request.CategoryListRequest
import com.bradafen.mall.repo.MallRepository

/**
 * 专题页: the topic and each tab's goods pages
 */
class TopicViewModel(private val repository: MallRepository) : CommonViewModel() {

    /**
     * Nullable, so a reply without a topic can still be posted.
     */
    val categoryLiveData = MutableLiveData<TopicBean?>()

    val homeCategoryListLiveData = MutableLiveData<PageBean<GoodsBean>>()

    fun getCategoryData(categoryId: Long) {
        requestWithFlow(
            block = { repository.getHomeCategoryData(categoryId) },
            success = { categoryLiveData.postValue(it) },
            error = { errorLiveData.postValue(it) }
        )
    }

    fun getHomeGoodsListByCategory(request: CategoryListRequest, page: Int) {
        requestWithFlow(
            block = { repository.getHomeGoodsListByCategory(request, page) },
            success = { homeCategoryListLiveData.postValue(it) },
            error = { errorLiveData.postValue(it) }
        )
    }
}
