/*
 * Wraps the 好店联盟 and app-authorization endpoints as Kotlin flows built with RxHttp. Each method
 * builds a fresh request, attaches a typed NewMallResponseParser and applies
 * flowOn(Dispatchers.IO), so the call and parsing run off the collector's thread. The repository
 * keeps no state, and a request is made only when its flow is collected.
 */
package com.bradafen.home.repo

import com.bradafen.base.base.BaseRepository
import com.bradafen.common.model.Module
import com.bradafen.home.api.Api
import com.bradafen.home.model.AppAuthModel
import com.bradafen.home.model.FuKaMerchantData
import com.bradafen.home.model.request.FuKaIndexReq
import com.bratenix.core.http.parser.NewMallResponseParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class FukaRepository : BaseRepository() {
    /**
     * 好店联盟-首页布局
     * @param req 请求参数
     */
    fun getHomePageIndex(req: FuKaIndexReq) : Flow<List<Module>>{
        // The whole req object becomes the request body, unlike getMerchantList, which nests it
        // under a "req" key.
        return RxHttp.postBody(Api.FUKA_PAGE_INDEX)
            .setBody(req)
            .toParser(object : NewMallResponseParser<List<Module>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    /**
     * 好店联盟-获取商户列表
     * @param req 请求参数
     * @param page 页码
     */
    fun getMerchantList(req: FuKaIndexReq,page:Int) : Flow<FuKaMerchantData>{
        // Sends a JSON object of the form {"req": ..., "page": n} and parses the reply into
        // FuKaMerchantData.
        return RxHttp.postJson(Api.FUKA_PAGE_SHOP)
            .add("req",req)
            .add("page",page)
            .toParser(object : NewMallResponseParser<FuKaMerchantData>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }

    fun getAppAuthList() : Flow<List<AppAuthModel>>{
        return RxHttp.get(Api.USER_AUTH_APP_LIST)
            .toParser(object : NewMallResponseParser<List<AppAuthModel>>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
    fun saveAppAuth(appId:Int) : Flow<String>{
        // appId is sent as the only JSON field.
        return RxHttp.postJson(Api.USER_AUTH_APP_SAVE)
            .add("appId",appId)
            .toParser(object : NewMallResponseParser<String>() {})
            .asFlow()
            .flowOn(Dispatchers.IO)
    }
}
