/*
 * Sends the device push token as a JSON POST to the token-refresh endpoint under Url.BASE_URL.
 */
package com.bradafen.common.push

import com.bradafen.common.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * 刷新设备token
 */
 suspend fun refreshDeviceToken(deviceToken: String) {
    val refreshDeviceTokenRequest = Url.BASE_URL + "/push-api/push/token/refresh"

    val requestX: RxHttp = RxHttp.postJson(refreshDeviceTokenRequest)
        .add("deviceToken", deviceToken)

    // The call runs on the IO dispatcher and ends with an empty catch and an empty collector, so
    // errors and the reply are both discarded and the caller learns nothing of the outcome.
    requestX.toResponse<Any>().asFlow()
        .flowOn(Dispatchers.IO)
        .catch { }
        .collectLatest { }
}
