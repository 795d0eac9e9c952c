/*
 * OkHttp interceptor that rebuilds each outgoing request with client-identification headers. It
 * gathers device, app-version, screen and session details, packs them into an XClient serialized
 * as JSON into the X-Client header, and sets Content-Type to JSON. Any exception while gathering
 * these values is printed and swallowed. The request still proceeds, carrying only the headers set
 * before the failure.
 */
package com.bradafen.common.http

import android.text.TextUtils

import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.DeviceIdUtil
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.model.XClient
import com.bradafen.common.utils.AppUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import rxhttp.wrapper.param.ParamKeys
import rxhttp.wrapper.utils.JsonUtil

class HeadersInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request()
            .newBuilder()

        try {
            val sessionId= SpUtils.getString("Sp_SessionId","")
            val phoneModel = AppUtils.getPhoneModel()
            val systemVersion = AppUtils.getSystemVersion()
            val displayWidthInPx = DisplayUtil.getDisplayWidthInPx(BaseApplication.context)
            val displayHeightInPx = DisplayUtil.getDisplayHeightInPx(BaseApplication.context)
            val versionName = AppUtils.getVersionName()
            val versionCode = AppUtils.getVersionCode()
            val deviceId = DeviceIdUtil.getDeviceId(BaseApplication.context)
            val channelId = AppUtils.getChannelId()
            // The screen value is width*height in pixels, for example 1080*2400. A null phone
            // model, OS version or session id becomes an empty string.
            val xClient =
                XClient(
                    channelId,
                    imeid = deviceId,
                    deviceType = 1,
                    apiVersion = versionCode.toString(),
                    channelCode = "android",
                    appId = 1008,
                    deviceName = phoneModel ?: "",
                    screen = "${displayWidthInPx}*${displayHeightInPx}",
                    sessionId = sessionId ?: "",
                    applicationId = 1,
                    appKey = 11,
                    xClientChannelCode = 1,
                    osVersion = systemVersion ?: "",
                    clientVer = versionName
                )

            builder.header("Content-Type", "application/json")
            builder.header("X-Client", JsonUtil.toJson( xClient))

            JsonUtil.toJson(xClient)
            // The decrypt flag is defaulted to "false" only when the original request lacks that
            // header, so an explicit per-request value is kept.
            if (TextUtils.isEmpty(
                    chain.request()
                        .headers[ParamKeys.DATA_DECRYPT]
                )
            ) {
                builder.header(ParamKeys.DATA_DECRYPT, "false")
            }

            // The session id is also sent as its own header, but only when it is non-empty.
            if (!TextUtils.isEmpty(sessionId) && sessionId != null) {
                builder.header("sessionId", sessionId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return chain.proceed(builder.build())
    }
}
