/*
 * Wraps the home module's endpoints as RxHttp requests turned into flows that run on
 * Dispatchers.IO. These cover the home layout, scanning, pop-up ads, messages, categories,
 * recommended and liked goods, the points mall and vouchers. Each method builds a new request per
 * call and the class keeps no state, so methods can be called in any order, and a request is made
 * only when its flow is collected. Paged lists post JSON of the form {"req": ..., "page": n}. The
 * parse type comes either from an empty anonymous NewMallResponseParser subclass or from a named
 * subclass in its own file; both fix the type argument in the class's generic superclass, where it
 * can be read at runtime.
 */
package com.bradafen.home.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.CategoryBean
import com.bradafen.common.model.Element
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.model.GroupMessageBean
import com.bradafen.common.model.HomeModel
import com.bradafen.common.model.MessagePageBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.PopAdBean
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.VoucherPageMine
import com.bradafen.common.model.requestbean.VoucherListReqBean
import com.bradafen.home.api.Api
import com.bradafen.home.model.BrowseData
import com.bradafen.home.model.HomeVoucherModel
import com.bradafen.home.model.VoucherInfoModel
import com.bradafen.home.model.request.CategoryListRequest
import com.bradafen.home.model.request.MessagePageReq
import com.bratenix.core.http.parser.NewMallResponseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Methods written as expression bodies get their Flow type inferred from the parser, so changing a
 * parser's type argument changes the return type callers see. getHomeLike mixes two channels:
 * homePageId goes in the URL query, while req and page go in the JSON body. getVoucherPageMine
 * always posts a freshly constructed VoucherListReqBean as "req" and takes no arguments.
 */
class HomeRepository : BaseRepository() {
    /**
     * 首页布局
     * @param goodsChannelId 首页id
     */
    fun getHomePageIndex(goodsChannelId: String?) : Flow<HomeModel>{
        // The channel id is sent as a URL query parameter to the same endpoint that
        // getHomePageIndexPreview uses.
        return RxHttp.get(Api.HOME_PAGE_INDEX)
            .addQuery("goodsChannelId", goodsChannelId)
            .toParser(object : NewMallResponseParser<HomeModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same endpoint as getHomePageIndex, but the layout is selected by an "id" query parameter
     * instead of goodsChannelId.
     */
    fun getHomePageIndexPreview(previewId:Int?) : Flow<HomeModel>{
        return RxHttp.get(Api.HOME_PAGE_INDEX)
            .addQuery("id", previewId)
            .toParser(object : NewMallResponseParser<HomeModel>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
    /**
     * 扫一扫
     * @param result 后台给与的二维码信息
     */
    fun getScanTargetAction(result:String) : Flow<TargetAction>{
        // The scanned text is posted unchanged as the "req" field, and the reply is parsed into a
        // TargetAction.
        return RxHttp.postJson(Api.HOME_PAGE_SCAN)
            .add("req", result)
            .toParser(object : NewMallResponseParser<TargetAction>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取弹框广告
     * @param popId 弹框广告id
     */
    fun getPopAd(popId:Int) : Flow<PopAdBean>{
        // popId travels as the "id" query parameter.
        return RxHttp.get(Api.GET_APP_POP_AD)
            .addQuery("id", popId)
            .toParser(object : NewMallResponseParser<PopAdBean>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 最新消息列表
     * @param req 筛选条件
     * @param page 页码
     */
    fun getMessagePageList(page:Int,req:MessagePageReq) = RxHttp.postJson(Api.GET_MESSAGE_PAGE)
        .add("page", page)
        .add("req",req)
        .toParser(object : NewMallResponseParser<MessagePageBean>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 消息全部已读
     */
    fun messageRead(categoryType:Int?) = RxHttp.get(Api.GET_MESSAGE_READ)
        .run {
            // add returns the builder, so a non-null categoryType continues the chain with the
            // parameter attached. A null value makes the elvis return the untouched builder
            // instead. For example, categoryType 3 sends categoryType=3, while null sends no
            // categoryType parameter at all.
            categoryType?.let {
                 // On this GET request the parameter goes into the URL query, since there is no
                 // body.
                 add("categoryType",it)
            } ?: this
        }
        .toParser(object : NewMallResponseParser<String>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取是否有未读消息
     */
    fun getCountNewMessage() = RxHttp.get(Api.GET_COUNT_NEW_MESSAGE)
        .toParser(object : NewMallResponseParser<String>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 查询首页定时浏览任务列表
     */
    fun getBrowse() = RxHttp.postJson(Api.GET_BROWSE)
        .toParser(HomeRepositoryGetBrowseToResponse1())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取购买卡链接
     */
    fun getBuyFuCardUrl() = RxHttp.get(Api.HOME_BUY_FU_CARD_URl)
        .toParser(object : NewMallResponseParser<String>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 返回渠道分类信息
     */
    fun getHomeCategoryData() = RxHttp.postJson(Api.HOME_GET_CATEGORY)
        .toParser(object : NewMallResponseParser<MutableList<CategoryBean>>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取所有热销商品列表
     */
    fun getHomeRecommendByTopicId(req:Long,page:Int) = RxHttp.postJson(Api.HOME_RECOMMEND_LIST_BY_TOPIC_ID)
        .add("req",req)
        .add("page",page)
        .toParser(object : NewMallResponseParser<PageBean<GoodsBean>>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取二级分类集合列表
     */
    fun getHomeGoodsListByCategory(requestBean: CategoryListRequest,page:Int) = RxHttp.postJson(Api.HOME_GET_GOODS_BY_CATEGORY)
        .add("req",requestBean)
        .add("page",page)
        .toParser(object : NewMallResponseParser<PageBean<GoodsBean>>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 猜你喜欢 标签商品列表查询
     */
    fun getHomeLike(homePageId:String?,req:Long,page:Int) = RxHttp.postJson(Api.HOME_PAGE_LIKE)
        .addQuery("homePageId",homePageId)
        .add("req",req)
        .add("page",page)
        .toParser(object : NewMallResponseParser<PageBean<Element>>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 猜你喜欢 标签商品预览(模板配置 - 区块样式配置 - 预览)
     */
    fun getHomeLikePreview(req:Long,page:Int)  = RxHttp.postJson(Api.HOME_PAGE_LIKE_PREVIEW)
        .add("req",req)
        .add("page",page)
        .toParser(object : NewMallResponseParser<PageBean<Element>>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)


    /**
     * 积分商城首页
     */
    fun getYflPageIndex()  = RxHttp.get(Api.HOME_YFL_PAGE_INDEX)
        .toParser(HomeRepositoryGetYflPageIndexToResponse1())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     *查询用户卡券弹窗信息
     */
    fun getVoucherPageMine()  = RxHttp.postJson(Api.USER_VOUCHER_PAGE_MINE)
        .add("req",VoucherListReqBean())
        .toParser(HomeRepositoryGetVoucherPageMineToResponse1())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取首页上浮按钮
     */
    fun voucherListHomeButton()  = RxHttp.postJson(Api.HOME_TEMPLATE_VOUCHER_LIST_HOME_BUTTON)
        .toParser(HomeRepositoryVoucherListHomeButtonToResponse1())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 领券中心->获取主题卡券信息
     * @param voucherTemplateId 主题id
     */
    fun getVoucherTopicInfo(voucherTemplateId:String)  = RxHttp.postJson(Api.GET_VOUCHER_TOPIC_TOTAL)
        .add("voucherId",voucherTemplateId)
        .toParser(HomeRepositoryGetVoucherTopicInfoToResponse1())
        .asFlow()
        .flowOn(Dispatchers.IO)

    /**
     * 获取分组用户消息
     */
    fun getGroupUserMessage()  = RxHttp.get(Api.HOME_MESSAGE_GROUP_USER_MESSAGE)
        .toParser(object : NewMallResponseParser<GroupMessageBean>(){})
        .asFlow()
        .flowOn(Dispatchers.IO)
}
