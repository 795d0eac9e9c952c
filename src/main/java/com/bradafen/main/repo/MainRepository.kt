/*
 * Wraps the main module's network calls as Kotlin Flows built with RxHttp. Each method builds one
 * request for an Api endpoint and parses the reply through an anonymous NewMallResponseParser
 * subclass, which keeps the generic result type available at runtime. flowOn(Dispatchers.IO) then
 * moves the request and parsing off the caller's dispatcher. The request is only sent when the
 * returned Flow is collected. Both paged calls fix the page size at 10, and the APK download
 * returns a progress Flow that writes to a local file.
 */
package com.bradafen.main.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.PopAdBean
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.VoucherPageMine
import com.bradafen.main.api.Api
import com.bradafen.main.model.AppUpdateModel
import com.bradafen.main.model.FrontConfigBean
import com.bradafen.main.model.ProtocolPrivateBean
import com.bradafen.main.model.VoucherGroupModel
import com.bradafen.main.model.request.BindVoucherReqBean
import com.bradafen.main.model.request.VoucherListReqBean
import com.bratenix.core.http.parser.NewMallResponseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.toFlowProgress
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class MainRepository : BaseRepository() {

    fun getAppUpdateInfo(): Flow<AppUpdateModel> {
        val request = RxHttp.postJson(Api.GET_APP_UPDATE_INFO)
        // flowOn only shifts the upstream request and parsing to IO, so values still reach the
        // collector on the collector's own dispatcher.
        return request.toParser(object : NewMallResponseParser<AppUpdateModel>() {}).asFlow().flowOn(Dispatchers.IO)
    }

    fun getAppProtocolPrivate(): Flow<ProtocolPrivateBean> {
        val request = RxHttp.get(Api.GET_APP_PROTOCOL_PRIVATE)
        return request.toParser(object : NewMallResponseParser<ProtocolPrivateBean>() {}).asFlow().flowOn(Dispatchers.IO)
    }

     fun updateProtocolPrivateVersion(protocolVersion: String): Flow<String> {
        // The accepted protocol version goes out as a query parameter on a GET, and the reply body
        // is read as a plain String.
        val request =
                RxHttp.get(Api.UPDATE_PROTOCOL_PRIVATE_VERSION).add("protocolVersion", protocolVersion)
        return request.toParser(object : NewMallResponseParser<String>() {}).asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * 绑定代金券
     */
    fun singleCardBindCard(addSingleCardReqBean: BindVoucherReqBean): Flow<AddSingleCardRspBean> {
        val address = Api.BIND_VOUCHER
        // The whole bean is serialized as the request body itself, rather than being added as a
        // named JSON field like the "req" object in the other POST calls.
        val flow = RxHttp.postBody(address)
                .setBody(addSingleCardReqBean)
                .toParser(object : NewMallResponseParser<AddSingleCardRspBean>() {})
                .asFlow()
                .flowOn(Dispatchers.IO)
        return flow
    }

    /**
     * 获取代金券分页列表
     */
    fun getVoucherList(page: Int, type: Int): Flow<PageBean<SingleCardBean>> {
        // The filter bean is nested under "req" beside page and limit. Only type is set, so
        // channelNo and voucherId keep their null defaults. With limit fixed at 10, callers move
        // through results by page number alone.
        val request = RxHttp.postJson(Api.VOUCHER_PAGE_lIST)
                .add("req", VoucherListReqBean(type = type))
                .add("page", page)
                .add("limit", 10)
        return request.toParser(object : NewMallResponseParser<PageBean<SingleCardBean>>() {})
                .asFlow()
                .flowOn(Dispatchers.IO)
    }

    /**
     * app参数配置
     * */
    fun getFrontConfig(): Flow<FrontConfigBean> {
        val request = RxHttp.get(Api.GET_FRONT_CONFIG)
        return request.toParser(object : NewMallResponseParser<FrontConfigBean>() {}).asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * 获取代金券列表 （有效代金券 数量、面额）
     * */
    fun getVoucherPageMine(): Flow<VoucherPageMine> {
        // This uses the common module's VoucherListReqBean, a separate class from the one in this
        // module's request package, built with its default values.
        val req = com.bradafen.common.model.requestbean.VoucherListReqBean()
        val request = RxHttp.postJson(Api.USER_VOUCHER_PAGE_MINE)
                .add("req", req)
        return request.toParser(object : NewMallResponseParser<VoucherPageMine>() {})
                .asFlow()
                .flowOn(Dispatchers.IO)
    }

    /**
     * 主页弹窗
     * */
    fun getPopAd(): Flow<PopAdBean> {
        val request = RxHttp.get(Api.GET_APP_POP_AD)
        return request.toParser(object : NewMallResponseParser<PopAdBean>() {}).asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * 分页获取代金券分组列表
     * */
    fun getVoucherGroupList(page:Int): Flow<PageBean<VoucherGroupModel>> {
        // This uses the same fixed page size of 10 as getVoucherList, but no "req" filter object
        // is sent.
        val request = RxHttp.postJson(Api.GET_VOUCHER_GROUP_LIST)
                .add("page", page)
                .add("limit", 10)
        return request.toParser(object : NewMallResponseParser<PageBean<VoucherGroupModel>>() {})
                .asFlow()
                .flowOn(Dispatchers.IO)
    }

    /**
     * 获取app轮播列表
     * */
    fun getAppPopupList(): Flow<List<PopAdBean>> {
        val request = RxHttp.get(Api.GET_APP_POPUP_LIST)
        // The reply is parsed as a list of the same PopAdBean type that getPopAd returns as a
        // single item.
        return request.toParser(object : NewMallResponseParser<List<PopAdBean>>() {}).asFlow().flowOn(Dispatchers.IO)
    }

    /**
     * url.run only makes url the receiver. The body returns RxHttp's progress Flow, which
     * downloads the response into the file at localPath as it is collected.
     */
    fun downLoadApk(url: String, localPath: String) = url.run {
        RxHttp.get(url)
                .toFlowProgress(localPath)
    }
}
