/*
 * Wraps the mall's network endpoints so that each method returns a Kotlin Flow of the parsed
 * response. Every method follows the same path: build an RxHttp request from an endpoint constant
 * in GoodsApi or Api, attach parameters, parse the reply with an anonymous NewMallResponseParser
 * subclass, turn it into a flow, and move the upstream work onto Dispatchers.IO with flowOn. The
 * anonymous subclass lets the parser read the full generic result type, such as List<AddressBean>,
 * from its superclass. The methods share no state and need no call order, and the collector's own
 * context is left unchanged by flowOn.
 */
package com.bradafen.mall.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.GoodsSkuSpecInfo
import com.bradafen.common.model.MerchantBean
import com.bradafen.common.model.MerchantDetailBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.TopicBean
import com.bradafen.mall.api.Api
import com.bradafen.mall.api.GoodsApi
import com.bradafen.mall.model.CategoryResModel
import com.bradafen.mall.model.DeliveryFeeBean
import com.bradafen.mall.model.SearchDefaultWordModel
import com.bradafen.mall.model.SearchHotWordModel
import com.bradafen.mall.model.SearchKeywordModel
import com.bradafen.mall.model.SearchModel
import com.bradafen.mall.model.VoucherInfoModel
import com.bradafen.mall.model.request.CategoryListRequest
import com.bradafen.mall.model.request.GoodsDeliveryFeeRequest
import com.bradafen.mall.model.request.GoodsSkuRequest
import com.bradafen.mall.model.request.SearchRequest
import com.bratenix.core.http.parser.NewMallResponseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Holds no fields of its own, so one instance can serve many screens at once.
 */
class MallRepository : BaseRepository() {

    /**
     * 加入购物车
     * @param skuId 商品skuid
     * @param num 商品购买数量
     */
    fun addCart(
        num: Int,
        skuId: Long,
        addressId: Long?,
        from: String? = null
    ): Flow<String> {
        // Sends addressId, num, skuId and addFrom as fields of one JSON body; the result is the
        // String payload the parser pulls out of the response.
        return RxHttp.postJson(GoodsApi.ORDER_ADD_CAR)
            .add("addressId", addressId)
            .add("num", num)
            .add("skuId", skuId)
            .add("addFrom", from)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取购物车数量
     */
    fun getCartCount(voucherTemplateId: String): Flow<Int> {
        // The POST carries no body fields: voucherTemplateId goes into the URL query string
        // instead, so "42" is sent as voucherTemplateId=42.
        return RxHttp.postJson(GoodsApi.GET_CART_COUNT)
            .addQuery("voucherTemplateId", voucherTemplateId)
            .toParser(object : NewMallResponseParser<Int>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取地址列表
     */
    fun getAddressList(): Flow<List<AddressBean>> {
        // Posts an empty JSON body; the endpoint alone selects the data.
        return RxHttp.postJson(GoodsApi.USER_ADDRESS_LIST)
            .toParser(object : NewMallResponseParser<List<AddressBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取仓库数据
     */
    fun getCardList(): Flow<List<GoodsBean>> {
        // Plain GET with no parameters.
        return RxHttp.get(GoodsApi.CARD_LIST)
            .toParser(object : NewMallResponseParser<List<GoodsBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取商品列表
     */
    fun getGoodsListByCategory(requestBean: SearchRequest, page: Int): Flow<PageBean<GoodsBean>> {
        // The SearchRequest is nested under the "req" field and count is always true; no page size
        // is sent, unlike searchGoods.
        return RxHttp.postJson(GoodsApi.HOME_GET_GOODS_BY_CATEGORY)
            .add("req", requestBean)
            .add("page", page)
            .add("count", true)
            .toParser(
                object : NewMallResponseParser<PageBean<GoodsBean>>() {}
            )
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun getGoodsDeliveryFee(request: GoodsDeliveryFeeRequest): Flow<DeliveryFeeBean> {
        // setBody makes the whole request object the body, rather than nesting it under a field as
        // the postJson methods do.
        return RxHttp.postBody(GoodsApi.GET_GOODS_DELIVERY_FEE)
            .setBody(request)
            .toParser(object : NewMallResponseParser<DeliveryFeeBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取商品详情
     */
    fun getSpuDetail(spuId: Long): Flow<GoodsDetailBean> {
        // On a GET, add puts spuId into the query string.
        return RxHttp.get(GoodsApi.GOODS_SPU_DETAIL)
            .add("spuId", spuId)
            .toParser(object : NewMallResponseParser<GoodsDetailBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取商家信息
     */
    fun getSpuMerchant(spuId: Long): Flow<MerchantBean> {
        // Uses the same spuId as getSpuDetail but a separate request, so the two flows can be
        // collected independently.
        return RxHttp.get(GoodsApi.GOODS_SPU_MERCHANT)
            .add("spuId", spuId)
            .toParser(object : NewMallResponseParser<MerchantBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 通过spu以及规格值查询商品sku
     */
    fun getQueryGoodsSkuBySpuIdAndSpec(goodsSkuRequest: GoodsSkuRequest): Flow<GoodsSkuSpecInfo> {
        // The GoodsSkuRequest becomes the entire body, and the reply is the single SKU that
        // matches it.
        return RxHttp.postBody(GoodsApi.GOODS_SKU_QUERY_SKU_BY_SPU_IDANDSPEC)
            .setBody(goodsSkuRequest)
            .toParser(object : NewMallResponseParser<GoodsSkuSpecInfo>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取首页数据
     */
    fun getHomeGoodsListByCategory(
        requestBean: CategoryListRequest,
        page: Int
    ): Flow<PageBean<GoodsBean>> {
        // Uses the Api constant rather than GoodsApi and sends no count flag, so it differs from
        // getGoodsListByCategory in both target and fields.
        return RxHttp.postJson(Api.HOME_GET_GOODS_BY_CATEGORY)
            .add("req", requestBean)
            .add("page", page).toParser(
                object : NewMallResponseParser<PageBean<GoodsBean>>() {}
            )
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取商城分类列表
     */
    fun getMallCategory(): Flow<List<CategoryResModel>> {
        // GET with no parameters that returns the whole category list in one reply.
        return RxHttp.get(Api.MALL_CATEGORY).toParser(
            object : NewMallResponseParser<List<CategoryResModel>>() {}
        )
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     *获取某一个分类详情数据
     */
    fun getMallCategoryById(id: String): Flow<CategoryResModel> {
        // addPath fills the firstId placeholder in the URL path, so an id of "12" puts 12 into the
        // path rather than into the query.
        return RxHttp.get(Api.MALL_CATEGORY_BY_ID)
            .addPath("firstId", id)
            .toParser(object : NewMallResponseParser<CategoryResModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取新人专享数据
     */
    fun getMdList(): Flow<List<GoodsBean>> {
        // Plain GET with no parameters.
        return RxHttp.get(GoodsApi.MD_LIST)
            .toParser(object : NewMallResponseParser<List<GoodsBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取商家详情
     */
    fun getMerchantDetail(merchantId: Long): Flow<MerchantDetailBean> {
        // The merchant id travels as the query parameter "id".
        return RxHttp.get(GoodsApi.MERCHANT_DETAIL)
            .addQuery("id", merchantId)
            .toParser(object : NewMallResponseParser<MerchantDetailBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取热门搜索词
     */
    fun getSearchHotWordList(): Flow<List<SearchHotWordModel>> {
        // Posts an empty JSON body.
        return RxHttp.postJson(Api.MALL_HOT_KEY_WORD)
            .toParser(object : NewMallResponseParser<List<SearchHotWordModel>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 默认搜索词
     */
    fun getSearchDefaultWord(): Flow<SearchDefaultWordModel> {
        // Posts an empty JSON body and expects one default-word object, not a list.
        return RxHttp.postJson(Api.MALL_DEFAULT_KEY_WORD)
            .toParser(object : NewMallResponseParser<SearchDefaultWordModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 搜索词提示词
     */
    fun getSearchKeywordList(keyword: String): Flow<ArrayList<SearchKeywordModel>> {
        // The typed keyword is sent as a JSON field, and the suggestions come back as a mutable
        // ArrayList.
        return RxHttp.postJson(Api.MALL_SEARCH_SUGGEST_WORDS)
            .add("keyword", keyword)
            .toParser(object : NewMallResponseParser<ArrayList<SearchKeywordModel>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 搜索过滤条件
     */
    fun searchFilter(req: SearchRequest): Flow<SearchModel> {
        // The SearchRequest itself is the body, whereas searchGoods wraps the same type under
        // "req" with paging fields.
        return RxHttp.postBody(Api.MALL_SEARCH_FILTER)
            .setBody(req)
            .toParser(object : NewMallResponseParser<SearchModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取搜索结果列表数据
     */
    fun searchGoods(req: SearchRequest, page: Int, limit: Int = 10): Flow<PageBean<GoodsBean>> {
        // Page and limit go alongside the nested request, so searchGoods(req, 2) sends page 2 with
        // limit 10.
        return RxHttp.postJson(Api.MALL_GOODS_SEARCH)
            .add("req", req)
            .add("page", page)
            .add("limit", limit)
            .toParser(object : NewMallResponseParser<PageBean<GoodsBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 搜索商户内搜索接口
     */
    fun searchMerchantGoods(
        req: SearchRequest,
        page: Int,
        limit: Int = 10
    ): Flow<PageBean<GoodsBean>> {
        // Same field layout and default limit as searchGoods, but sent to the merchant-scoped
        // search endpoint.
        return RxHttp.postJson(Api.MALL_MERCHANT_GOODS_SEARCH)
            .add("req", req)
            .add("page", page)
            .add("limit", limit)
            .toParser(object : NewMallResponseParser<PageBean<GoodsBean>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }


    /**
     *  获取首页分类数据
     */
    fun getHomeCategoryData(  categoryId:Long):Flow<TopicBean>{
        // categoryId is sent as the query parameter "id".
        return RxHttp.get(Api.HOME_GET_CATEGORY)
            .addQuery("id",categoryId)
            .toParser(object : NewMallResponseParser<TopicBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 查询代金券 专题信息
     */
    fun getVoucherTopicInfo(voucherTemplateId: String):Flow<VoucherInfoModel>{
        // The template id is sent as the JSON field "voucherId", while getCartCount sends the same
        // kind of value as the query parameter "voucherTemplateId".
        return RxHttp.postJson(Api.GET_VOUCHER_TOPIC_TOTAL)
            .add("voucherId",voucherTemplateId)
            .toParser(object : NewMallResponseParser<VoucherInfoModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
}
