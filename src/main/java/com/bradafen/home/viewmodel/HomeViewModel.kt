/*
 * Wraps HomeRepository calls for the home screen in two styles. One style returns a fresh LiveData
 * from requestAsLiveData for each call, which the caller observes. The other posts results into
 * the shared MutableLiveData fields below, through requestWithFlow or a repository flow collected
 * in viewModelScope. Several methods post into the same field, so observers see whichever response
 * arrives last. Only getHomePageIndex has follow-up work on both success and error.
 */
package com.bradafen.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.extension.requestWithFlow
import com.bradafen.common.model.CategoryBean
import com.bradafen.common.model.Element
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.GroupMessageBean
import com.bradafen.common.model.HomeModel
import com.bradafen.common.model.MessagePageBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.PopAdBean
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.VoucherPageMine
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.home.model.BrowseData
import com.bradafen.home.model.HomeVoucherModel
import com.bradafen.home.model.VoucherInfoModel
import com.bradafen.home.model.request.CategoryListRequest
import com.bradafen.home.model.request.MessagePageReq
import com.bradafen.home.repo.HomeRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository) : CommonViewModel() {

    /**
     * Only KEY_LOCAL_HOME_RECOMMEND_DATA is referenced here: it is passed to
     * handleHomePageIndexError when the home layout request fails.
     */
    companion object {
        /* 首页推荐 */
        const val KEY_LOCAL_HOME_RECOMMEND_DATA = "key_local_home_recommend_data"

        /* 首页分类 */
        const val KEY_LOCAL_CATEGORY_DATA = "key_local_category_data"
    }

    /**
     * Filled only by getHomeCategoryData, which posts null when the flow fails, so observers must
     * handle null even though the element type is non-null.
     */
    var categoryLiveData = MutableLiveData<List<CategoryBean>>()

    var homeCategoryListLiveData = MutableLiveData<PageBean<GoodsBean>>()

    /**
     * Written by both getHomePageIndex and getHomePageIndexPreview, so a preview load replaces the
     * normal layout for every observer.
     */
    var homePageIndexLiveData = MutableLiveData<HomeModel?>()

    /**
     * Filled only by getHomeRecommendByTopicId, which posts null on failure.
     */
    var homeFeedLiveData = MutableLiveData<PageBean<GoodsBean>>()

    /**
     * Shared by getHomeLike and getHomeLikePreview.
     */
    var homeLikeLiveData = MutableLiveData<PageBean<Element>>()

    /**
     * Each call starts a new request and returns a new LiveData, so calling it again does not
     * update an earlier observer.
     */
    fun getBrowse(): LiveData<BrowseData?> {
        return requestAsLiveData(
            block = {
                repository.getBrowse()
            },
            isShowLoading = true
        )
    }

    fun getCountNewMessage(): LiveData<String?> {
        return requestAsLiveData(
            block = {
                repository.getCountNewMessage()
            },
            isShowErrorToast = false
        )
    }

    fun getGroupUserMessage(): LiveData<GroupMessageBean> {
        return requestAsLiveData(
            block = {
                repository.getGroupUserMessage()
            },
            isShowLoading = true
        )
    }

    /**
     * 获取首页分类
     */
    fun getHomeCategoryData() {
        // The job is tied to viewModelScope and is cancelled when the view model is cleared.
        // Because catch sits before collectLatest, it handles failures from the repository flow
        // and turns them into a null post instead of a crash.
        viewModelScope.launch {
            repository.getHomeCategoryData()
                .catch {
                    categoryLiveData.postValue(null)
                }
                .collectLatest {
                    // postValue hands the value to the main thread, so collecting off the main
                    // thread is allowed.
                    categoryLiveData.postValue(it)
                }
        }
    }

    /**
     * 按分类查询首页商品列表
     */
    fun getHomeGoodsListByCategory(requestBean: CategoryListRequest, page: Int) {
        // Unlike the category and topic flows, a failure here does not post null. The error goes
        // to errorLiveData and homeCategoryListLiveData keeps its last page.
        requestWithFlow(
            block = {
                repository.getHomeGoodsListByCategory(requestBean, page)
            },
            success = {
                homeCategoryListLiveData.postValue(it)
            },
            error = { errorLiveData.postValue(it) },
            isShowLoading = true
        )
    }

    /**
     * homePageId is the last parameter here but the first argument to the repository. Its default
     * of "" lets callers omit it.
     */
    fun getHomeLike(recommendId: Long, page: Int, homePageId: String? = "") {
        requestWithFlow(
            block = {
                repository.getHomeLike(homePageId, recommendId, page)
            },
            success = {
                homeLikeLiveData.postValue(it)
            },
            error = { errorLiveData.postValue(it) },
            isShowLoading = true
        )
    }

    /**
     * There is no error lambda, so a failed preview posts nothing to errorLiveData or
     * homeLikeLiveData.
     */
    fun getHomeLikePreview(recommendId: Long, page: Int) {
        requestWithFlow(
            block = {
                repository.getHomeLikePreview(recommendId, page)
            },
            success = {
                homeLikeLiveData.postValue(it)
            },
            isShowLoading = true
        )
    }

    /**
     * 查询首页布局
     */
    fun getHomePageIndex(channelId: String? = "") {
        requestWithFlow(
            block = {
                repository.getHomePageIndex(channelId)
            },
            success = {
                homePageIndexLiveData.postValue(it)
                viewModelScope.launch {
                    // launch returns immediately, so the value is already posted before
                    // saveHomePageIndex runs in its own coroutine.
                    saveHomePageIndex(it)
                }
            },
            error = {
                viewModelScope.launch {
                    // The this@HomeViewModel label is needed because inside launch the bare this
                    // is the CoroutineScope. On this error path nothing is posted to
                    // homePageIndexLiveData directly.
                    handleHomePageIndexError(this@HomeViewModel, it, KEY_LOCAL_HOME_RECOMMEND_DATA)
                }
            }
        )
    }

    /**
     * Like getHomeLikePreview, this has no error lambda, and a successful result is not passed to
     * saveHomePageIndex.
     */
    fun getHomePageIndexPreview(previewId: Int?) {
        requestWithFlow(
            block = {
                repository.getHomePageIndexPreview(previewId)
            },
            success = {
                homePageIndexLiveData.postValue(it)
            },
            isShowLoading = true
        )
    }

    /**
     * 查询话题金刚区的信息流
     */
    fun getHomeRecommendByTopicId(topicId: Long, page: Int) {
        viewModelScope.launch {
            repository.getHomeRecommendByTopicId(topicId, page)
                .catch {
                    homeFeedLiveData.postValue(null)
                }
                .collectLatest {
                    homeFeedLiveData.postValue(it)
                }
        }
    }

    fun getMessagePageList(page: Int, req: MessagePageReq): LiveData<MessagePageBean?> {
        return requestAsLiveData(
            block = {
                repository.getMessagePageList(page, req)
            },
            isShowErrorToast = false
        )
    }

    fun getPopAdPreview(popId: Int): LiveData<PopAdBean?> {
        return requestAsLiveData(
            block = {
                repository.getPopAd(popId)
            },
            isShowErrorToast = false
        )
    }

    /**
     * The only call here that enables isMultipleResponse, with both the loading indicator and the
     * error toast on.
     */
    fun getScanTargetAction(result: String): LiveData<TargetAction?> {
        return requestAsLiveData(
            block = {
                repository.getScanTargetAction(result)
            },
            isShowLoading = true, isShowErrorToast = true, isMultipleResponse = true
        )
    }

    fun getVoucherPageMine(): LiveData<VoucherPageMine> {
        return requestAsLiveData(
            block = {
                repository.getVoucherPageMine()
            }
        )
    }

    fun getVoucherTopicTotalInfo(voucherTemplateId: String): LiveData<VoucherInfoModel?> {
        return requestAsLiveData(
            block = {
                repository.getVoucherTopicInfo(voucherTemplateId)
            }
        )
    }

    /**
     * Returns a HomeModel like getHomePageIndex, but the result stays in the returned LiveData and
     * does not touch homePageIndexLiveData.
     */
    fun getYflPageIndex(): LiveData<HomeModel?> {
        return requestAsLiveData(
            block = {
                repository.getYflPageIndex()
            },
            isShowLoading = true
        )
    }

    fun messageRead(categoryType: Int?): LiveData<String?> {
        return requestAsLiveData(
            block = {
                repository.messageRead(categoryType)
            },
            isShowErrorToast = false
        )
    }

    /**
     * The loading indicator is turned off explicitly, and the error toast is left to the
     * requestAsLiveData default.
     */
    fun voucherListHomeButton(): LiveData<HomeVoucherModel?> {
        return requestAsLiveData(
            block = {
                repository.voucherListHomeButton()
            },
            isShowLoading = false
        )
    }
}
