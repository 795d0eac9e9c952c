/*
 * Loads the signed-up activity goods from UserRepository, page by page, as LiveData of PageBean.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.model.BookGoodsModel
import com.bradafen.user.repo.UserRepository

class BookGoodsViewModel(private val repository: UserRepository) : CommonViewModel() {

    /**
     * page goes straight to the repository; isMultipleResponse is set, as in IntegralViewModel's
     * paged query.
     */
    fun getBookGoodsList(page: Int): LiveData<PageBean<BookGoodsModel>> =
        requestAsLiveData({ repository.getBookGoodsList(page) }, isShowLoading = true, isMultipleResponse = true)
}
