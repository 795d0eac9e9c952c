/*
 * Exposes address list, save and delete operations over UserRepository. List and save return
 * LiveData from requestAsLiveData, both with isShowLoading, and only save also sets
 * isShowErrorToast. Delete runs its own coroutine instead and reports through the event bus or
 * errorLiveData.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.extension.msg
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.AddressBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.repo.UserRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 收货地址
 */
class AddressViewModel(private val repository: UserRepository) : CommonViewModel() {

    fun getAddressList(): LiveData<List<AddressBean>> =
        requestAsLiveData({ repository.getAddressList() }, isShowLoading = true)

    fun saveAddress(addressBean: AddressBean): LiveData<AddressBean> =
        requestAsLiveData({ repository.saveAddress(addressBean) }, isShowLoading = true, isShowErrorToast = true)

    /**
     * Nobody observes the result: a success is told through "delete_address_event" with the id.
     */
    fun deleteAddress(id: Long) {
        // viewModelScope cancels the delete when the view model is cleared.
        viewModelScope.launch {
            repository.deleteAddressList(arrayListOf(id))
                .catch {
                    ToastUtil.show(it.msg)
                    errorLiveData.postValue(it)
                }
                .collect { EventBus.with<Long>("delete_address_event").postStickyData(id) }
        }
    }
}
