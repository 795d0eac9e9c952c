/*
 * Supplies the card exchange goods lists through requestAsLiveData, both with isMultipleResponse =
 * true; each read of mdList starts a fresh request.
 */
package com.bradafen.mall.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.repo.MallRepository
import kotlinx.coroutines.flow.map

/**
 * 卡券兑换与麦当劳列表
 */
class MdViewModel(private val repository: MallRepository) : CommonViewModel() {

    val mdList: LiveData<List<GoodsBean>>
        get() = requestAsLiveData(block = { repository.getMdList() }, isMultipleResponse = true)

    fun getCardList(): LiveData<MutableList<GoodsBean>> {
        // Each list the repository flow emits is copied into a MutableList to match the declared
        // type.
        return requestAsLiveData(block = { repository.getCardList().map { it.toMutableList() } }, isMultipleResponse = true)
    }
}
