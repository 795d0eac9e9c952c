/*
 * Exposes cart operations to the UI by wrapping each CartRepository call in a lambda handed to
 * requestAsLiveData, which turns the repository's flow into LiveData. Each method forwards its
 * arguments to one repository call and keeps no state of its own. Requests that change the cart
 * pass isShowLoading = true, while the address and getCart reads keep the default.
 * getCartAndRecommend instead launches a coroutine that pairs the cart flow with the
 * recommendation flow.
 */
package com.bradafen.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.bradafen.cart.model.CartCheckedBeanReq
import com.bradafen.cart.model.CartHomeBean
import com.bradafen.cart.model.request.CartUpdateRequest
import com.bradafen.cart.repo.CartRepository
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.AddressBean
import com.bradafen.common.viewmodel.CommonViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CartViewModel(private val repository: CartRepository) : CommonViewModel() {

    /**
     * Like the checked, unchecked and delete calls, this returns the full CartHomeBean, so the
     * screen can redraw from the reply without a separate getCart.
     */
    fun updateCart(updateRequest: CartUpdateRequest): LiveData<CartHomeBean> {
        return requestAsLiveData({ repository.updateCart(updateRequest) }, isShowLoading = true)
    }

    /**
     * The four cart mutations below set isShowLoading = true, and each yields a whole CartHomeBean
     * rather than a status.
     */
    fun cartChecked(
        cartCheckedBeanReq: CartCheckedBeanReq
    ): LiveData<CartHomeBean> {
        return requestAsLiveData({ repository.cartChecked(cartCheckedBeanReq) }, isShowLoading = true)
    }

    /**
     * Takes the same request type as cartChecked; which repository call runs depends only on the
     * method chosen.
     */
    fun cartUnChecked(
        cartCheckedBeanReq: CartCheckedBeanReq
    ): LiveData<CartHomeBean> {
        return requestAsLiveData({ repository.cartUnChecked(cartCheckedBeanReq) }, isShowLoading = true)
    }

    fun deleteCart(cartCheckedBeanReq: CartCheckedBeanReq): LiveData<CartHomeBean> {
        return requestAsLiveData({ repository.deleteCart(cartCheckedBeanReq) }, isShowLoading = true)
    }

    /**
     * Read-only lookups leave isShowLoading at its default.
     */
    fun getAddressList(): LiveData<List<AddressBean>> {
        return requestAsLiveData({ repository.getAddressList() })
    }

    fun getDefaultAddress(): LiveData<AddressBean> {
        return requestAsLiveData({ repository.getDefaultAddress() })
    }

    fun getCart(
        addressId: Long?,
        voucherTemplateId: String,
    ): LiveData<CartHomeBean> {
        // addressId may be null and is forwarded as is; getCartAndRecommend always passes null
        // here.
        return requestAsLiveData({ repository.getCart(addressId, voucherTemplateId) })
    }

    fun getCartAndRecommend(
        topicId: Long,
        page: Int,
        voucherTemplateId: String
    ) {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // The combined flow is built but never collected
            combine(
                repository.getCart(null, voucherTemplateId),
                repository.getHomeRecommendByTopicId(topicId, page)
            ) { cart, recommend ->
                Pair(cart, recommend)
            }
        }
    }

}
