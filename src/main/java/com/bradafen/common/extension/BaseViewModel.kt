/*
 * Flow helpers for BaseViewModel: requestAsLiveData collects the flow inside a liveData builder
 * and re-emits each value, while requestWithFlow collects it in viewModelScope and passes values
 * to callbacks. Both set loadingLiveData around the flow when asked.
 */
package com.bradafen.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.bradafen.base.base.BaseViewModel
import com.bradafen.base.utils.ToastUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 请求结果转LiveData
 * @param errBlock 失败回调
 * @param isShowLoading 请求期间loadingLiveData为true
 * @param isShowErrorToast 失败时toast错误信息
 * @param isMultipleResponse 失败也交给页面：错误发到errorLiveData
 */
fun <T> BaseViewModel.requestAsLiveData(
    block: () -> Flow<T>,
    errBlock: ((Throwable) -> Unit)? = null,
    isShowLoading: Boolean = false,
    isShowErrorToast: Boolean = false,
    isMultipleResponse: Boolean = false
): LiveData<T> = liveData {
    // The liveData builder starts this when the LiveData first gets an active observer. Once an
    // error is caught, the flow ends and nothing more is emitted.
    block()
        .onStart { if (isShowLoading) loadingLiveData.postValue(true) }
        .onCompletion { if (isShowLoading) loadingLiveData.postValue(false) }
        .catch {
            // msg gives the server message for a ParseException and a fixed network text for an
            // IOException.
            if (isShowErrorToast) ToastUtil.show(it.msg)
            if (isMultipleResponse) errorLiveData.postValue(it)
            errBlock?.invoke(it)
        }
        .collect { emit(it) }
}

/** Trailing-lambda form: requestAsLiveData { repository.x() } */
fun <T> BaseViewModel.requestAsLiveData(block: () -> Flow<T>): LiveData<T> = requestAsLiveData(block, null)

/**
 * 在viewModelScope中请求，结果交给success，失败交给error
 */
fun <T> BaseViewModel.requestWithFlow(
    block: () -> Flow<T>,
    success: (T) -> Unit,
    error: ((Throwable) -> Unit)? = null,
    isShowLoading: Boolean = false
) {
    viewModelScope.launch {
        // onCompletion sits before catch, so it also runs on failure and loading is reset either
        // way. Exceptions thrown inside success are downstream of catch and never reach error.
        block()
            .onStart { if (isShowLoading) loadingLiveData.postValue(true) }
            .onCompletion { if (isShowLoading) loadingLiveData.postValue(false) }
            .catch { error?.invoke(it) }
            .collect { success(it) }
    }
}
