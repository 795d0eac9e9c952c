package com.bradafen.home.viewmodel

import com.bradafen.base.utils.SpUtils
import com.bradafen.common.model.HomeModel
import com.google.gson.Gson

// 首页布局缓存: the last loaded layout is shown again when a later load fails.
internal fun saveHomePageIndex(model: HomeModel) {
    SpUtils.putString(HomeViewModel.KEY_LOCAL_HOME_RECOMMEND_DATA, Gson().toJson(model))
}

internal fun handleHomePageIndexError(vm: HomeViewModel, e: Throwable, key: String) {
    val json = SpUtils.getString(key, null)
    if (json.isNullOrEmpty()) {
        vm.errorLiveData.postValue(e)
    } else {
        vm.homePageIndexLiveData.postValue(Gson().fromJson(json, HomeModel::class.java))
    }
}
