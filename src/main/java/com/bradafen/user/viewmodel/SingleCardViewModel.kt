/*
 * Wraps each single-ticket-point card request on UserRepository as a LiveData the screen can
 * observe. Every method passes a lambda that calls one repository function to requestAsLiveData,
 * inherited through CommonViewModel, and returns its LiveData. The methods share no state and may
 * be called in any order. They differ only in the flags they pass: the three read queries pass
 * isShowErrorToast, and all but getVoucherList pass isMultipleResponse.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData

import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.QuickCardBean
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.DigitalCardTransModel
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.repo.UserRepository

/**
 * 单票点相关ViewModel
 */
class SingleCardViewModel(private val repository: UserRepository): CommonViewModel(){

    /**
     * 获取数字卡交易记录
     */
    fun getDigitalCardTrans(page: Int,cardNo: String): LiveData<PageBean<DigitalCardTransModel>>{
        // The repository call is inside a lambda, so requestAsLiveData decides when it runs; this
        // method starts no work itself. Each call returns a new LiveData, so observers need the
        // one returned for this page and card number.
        return requestAsLiveData({repository.getDigitalCardTrans(page,cardNo)}, isShowErrorToast = true, isMultipleResponse = true)
    }

    /**
     * 通过快捷绑卡的token查询相关信息
     */
    fun getQuickBindCardInfo(token: String): LiveData<QuickCardBean>{
        // The flags are the same as for the transaction query; only their order differs, and
        // naming the arguments makes the order irrelevant.
        return requestAsLiveData({repository.getQuickBindCardInfo(token)}, isMultipleResponse = true, isShowErrorToast = true)
    }
    /**
     * 获取券列表
     */
    fun getVoucherList(page: Int, type: Int, voucherId: String? = ""): LiveData<PageBean<SingleCardBean>>{
        // This is the only method here that omits isMultipleResponse, so it gets
        // requestAsLiveData's default for that flag. voucherId is nullable and is handed to the
        // repository as is.
        return requestAsLiveData({repository.getVoucherList(page, type, voucherId)}, isShowErrorToast = true)
    }

    /**
     * 领取并绑定单票点卡
     */
    fun receiveBindSingleCard(cardNo: String, cardFace:String): LiveData<String>{
        // The explicit String type argument fixes the type of the returned LiveData. Unlike the
        // read queries, this call does not set isShowErrorToast.
        return requestAsLiveData<String>(
            {repository.receiveBindSingleCard(cardNo, cardFace)},
            isMultipleResponse = true
        )
    }

    /**
     * 分享单票点卡
     */
    fun shareSingleCard(cardNo: String, cardFace:String,doneMobile:String): LiveData<String>{
        // Card number, card face and doneMobile are passed through unchanged in that order; it
        // uses the same flags as receiveBindSingleCard.
        return requestAsLiveData<String>(
            {repository.shareSingleCard(cardNo, cardFace,doneMobile)},
            isMultipleResponse = true
        )
    }

    /**
     * 单票点绑卡
     */
    fun singleCardBindCard(addSingleCardReqBean: AddSingleCardReqBean): LiveData<AddSingleCardRspBean>{
        // The whole request bean goes to the repository as one object, and the result is typed as
        // AddSingleCardRspBean rather than String.
        return requestAsLiveData<AddSingleCardRspBean>(
            {repository.singleCardBindCard(addSingleCardReqBean)},
            isMultipleResponse = true
        )
    }

    /**
     * 解绑单票点卡
     */
    fun unbindSingleCard(cardNo:String): LiveData<String>{
        // Only the card number is sent. The flags match the other card write operations.
        return requestAsLiveData<String>(
            {repository.unbindSingleCard(cardNo)},
            isMultipleResponse = true
        )
    }
}
