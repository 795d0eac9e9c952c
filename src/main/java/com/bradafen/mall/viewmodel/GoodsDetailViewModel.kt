/*
 * Turns MallRepository calls for the goods detail and shop goods screens into LiveData through
 * requestAsLiveData, passing per-call flags to that helper. Each method call, and each read of
 * addressList, starts a new request and returns a new LiveData, so callers must observe the value
 * that call returns.
 */
package com.bradafen.mall.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.GoodsSkuSpecInfo
import com.bradafen.common.model.MerchantBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.mall.model.DeliveryFeeBean
import com.bradafen.mall.model.SearchModel
import com.bradafen.mall.model.VoucherInfoModel
import com.bradafen.mall.model.request.GoodsDeliveryFeeRequest
import com.bradafen.mall.model.request.GoodsSkuRequest
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.repo.MallRepository

/**
 * 商品详情与店铺商品
 */
class GoodsDetailViewModel(private val repository: MallRepository) : CommonViewModel() {

    /** 收货地址列表 */
    val addressList: LiveData<List<AddressBean>>
        get() = requestAsLiveData(block = { repository.getAddressList() }, isShowLoading = true)

    /**
     * Only this call and getGoodsListByCategory pass isMultipleResponse = true in this view model.
     */
    fun getSpuDetail(spuId: Long): LiveData<GoodsDetailBean> {
        return requestAsLiveData(block = { repository.getSpuDetail(spuId) }, isMultipleResponse = true)
    }

    fun getSpuMerchant(spuId: Long): LiveData<MerchantBean?> {
        return requestAsLiveData(block = { repository.getSpuMerchant(spuId) })
    }

    fun getVoucherTopicTotalInfo(voucherTemplateId: String): LiveData<VoucherInfoModel?> {
        return requestAsLiveData(block = { repository.getVoucherTopicInfo(voucherTemplateId) })
    }

    /**
     * isShowLoading defaults to true; callers may pass false to fetch without it.
     */
    fun getQueryGoodsSkuBySpuIdAndSpec(request: GoodsSkuRequest, isShowLoading: Boolean = true): LiveData<GoodsSkuSpecInfo> {
        return requestAsLiveData(block = { repository.getQueryGoodsSkuBySpuIdAndSpec(request) }, isShowLoading = isShowLoading)
    }

    /**
     * Delivery fee and stock state come back together in one DeliveryFeeBean per request.
     */
    fun getGoodsDeliveryFee(request: GoodsDeliveryFeeRequest): LiveData<DeliveryFeeBean> {
        return requestAsLiveData(block = { repository.getGoodsDeliveryFee(request) })
    }

    /**
     * addressId and from may be null and go to the repository unchanged.
     */
    fun addCart(num: Int, skuId: Long, addressId: Long?, from: String?): LiveData<String> {
        return requestAsLiveData(block = { repository.addCart(num, skuId, addressId, from) }, isShowLoading = true)
    }

    fun getCartCount(voucherTemplateId: String): LiveData<Int> {
        return requestAsLiveData(block = { repository.getCartCount(voucherTemplateId) })
    }

    /**
     * Same request and flag as searchFilter in the merchant and search view models.
     */
    fun searchFilter(request: SearchRequest): LiveData<SearchModel> {
        return requestAsLiveData(block = { repository.searchFilter(request) }, isShowLoading = true)
    }

    fun getGoodsListByCategory(request: SearchRequest, page: Int): LiveData<PageBean<GoodsBean>> {
        return requestAsLiveData(block = { repository.getGoodsListByCategory(request, page) }, isMultipleResponse = true)
    }
}
