/*
 * Exposes voucher queries and voucher binding from MainRepository as LiveData through
 * requestAsLiveData. Both list calls take a page number and pass false and true as positional
 * flags, while the bind call passes only true. None of the three gives an error handler, so
 * failures reach no LiveData in this class.
 */
package com.bradafen.main.viewmodel

import androidx.lifecycle.LiveData

import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.main.model.VoucherGroupModel
import com.bradafen.main.model.request.BindVoucherReqBean
import com.bradafen.main.repo.MainRepository

class VoucherViewModel(private val repository: MainRepository) : CommonViewModel() {
    //获取代金券列表
    fun getVoucherGroupList(page: Int): LiveData<PageBean<VoucherGroupModel>> {
        return requestAsLiveData(
            block = {
                repository.getVoucherGroupList(page)
            },
            errBlock = null,
            false,
            true
        )
    }

    //获取各个业务线可用代金券列表
    fun getVoucherList(page: Int, type: Int): LiveData<PageBean<SingleCardBean>> {
        // Both page and type go to the repository unchanged, and no range check is done here.
        return requestAsLiveData(
            block = {
                repository.getVoucherList(page, type)
            },
            errBlock = null,
            false,
            true
        )
    }

    //单码，多码绑定
    fun singleCardBindCard(bindVoucherReqBean: BindVoucherReqBean): LiveData<AddSingleCardRspBean> {
        return requestAsLiveData(
            block = {
                repository.singleCardBindCard(bindVoucherReqBean)
            },
            errBlock = null,
            true
        )
    }
}
