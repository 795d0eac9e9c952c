/*
 * Wraps UserRepository queries in requestAsLiveData; only the tab-menu query sends its failures to
 * a separate LiveData.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.repo.UserRepository

class MineViewModel constructor(private val repository: UserRepository) : CommonViewModel() {

    /**
     * 获取消息合计数
     */
    fun getCountNewMessage() = requestAsLiveData { repository.getCountNewMessage() }

    /**
     * 获取积分卡数量
     */
    fun getMineIntegralCardNum() = requestAsLiveData { repository.getMineIntegralCardNum() }

    /**
     * 个人中心tab菜单
     */
    fun getUcList() = requestAsLiveData({ repository.getUcList() }, { ucListErrorLiveData.postValue(it) })

    /**
     * Filled only by getUcList's error lambda via postValue, which delivers on the main thread and
     * keeps only the latest pending error.
     */
    var ucListErrorLiveData = MutableLiveData<Throwable>()


}
