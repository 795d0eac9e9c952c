/*
 * Shared LiveData through which a view model reports request errors and loading on or off to its
 * page.
 */
package com.bradafen.base.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel基类：请求失败与加载状态
 */
open class BaseViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<Throwable>()

    val loadingLiveData = MutableLiveData<Boolean>()
}
