/*
 * Fetches a page of recommended goods and uploads a batch of files over HTTP. Each call launches
 * its own coroutine in viewModelScope and runs the request on the IO dispatcher. Results go to
 * likeLiveData or uploadLiveData. Failures show a toast and go to the inherited errorLiveData, so
 * observers should watch both. Only the upload drives loadingLiveData, and it turns it off on both
 * the success and the error path.
 */
package com.bradafen.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bradafen.base.base.BaseViewModel
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.extension.msg
import com.bradafen.common.http.Url
import com.bradafen.common.model.CommonRecommendBean
import com.bradafen.common.model.requestbean.CommonLikeListReq
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * @Description Common ViewModel
 * 公用ViewModel
 */
open class CommonViewModel : BaseViewModel() {

    /**
     * Every getLikeList call posts here, whatever its type or page, so observers receive pages in
     * the order responses arrive.
     */
    var likeLiveData: MutableLiveData<CommonRecommendBean> = MutableLiveData()

    /**
     * Holds the list of strings that the upload endpoint returns.
     */
    var uploadLiveData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * 为你推荐列表
     */
    fun getLikeList(type: Int, page: Int) {
        // Because the request runs in viewModelScope, it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            RxHttp.postJson(
                COMMON_LIKE_LIST
            ).add("req", CommonLikeListReq(type)).add("page", page)
                .toResponse<CommonRecommendBean>()
                .asFlow()
                .flowOn(Dispatchers.IO)
                .catch {
                    // catch sees only upstream failures (network, parsing or toResponse), not
                    // exceptions thrown inside the collector below.
                    ToastUtil.show(it.msg)
                    errorLiveData.postValue(it)
                }
                .collectLatest {
                    likeLiveData.postValue(it)
                }
        }
    }

    /**
     * 批量上传
     */
    fun uploadFileBatch(fileList: List<File>) {
        viewModelScope.launch {
            RxHttp.postForm(
                UPLOAD_BATCH
            ).addFiles("multipartFiles", fileList)
                .toResponse<List<String>>()
                .asFlow()
                .flowOn(Dispatchers.IO)
                .onStart {
                    loadingLiveData.postValue(true)
                }
                .catch {
                    // Loading is cleared here as well as on success, so the indicator does not
                    // stay on after a failure.
                    loadingLiveData.postValue(false)
                    ToastUtil.show(it.msg)
                    errorLiveData.postValue(it)
                }
                .collectLatest {
                    loadingLiveData.postValue(false)
                    uploadLiveData.postValue(it)
                }
        }
    }

    /**
     * The URLs are built once from Url.BASE_URL; COMMON_LIKE_LIST is RECOMMEND followed by
     * /page/v2.
     */
    companion object {
        // 公共首页推荐前缀
        private val RECOMMEND = "${Url.BASE_URL}/goods-api/recommend"

        // 批量上传图片
        internal val UPLOAD_BATCH = "${Url.BASE_URL}/goods-api/goods/upload-batch"

        // 首页推荐商品列表
        val COMMON_LIKE_LIST = "${RECOMMEND}/page/v2"
    }

}
