/*
 * Builds one OkHttpClient with 30-second connect, read and write timeouts and with
 * HeadersInterceptor on every call, then hands it on with a debug switch.
 */
package com.bradafen.common.http

import android.app.Application
import android.content.pm.ApplicationInfo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.c_2

/**
 * 网络请求初始化：公共请求头、内存Cookie（会员登录用）、30秒超时的OkHttpClient交给RxHttp
 */
object RxHttpManager {

    /**
     * The switch is true only when FLAG_DEBUGGABLE is set in the app's flags.
     */
    fun init(app: Application) {
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .cookieJar(i3.a_2())
            .addInterceptor(HeadersInterceptor())
            .build()
        // 可调试的包才打开RxHttp日志
        c_2.l(client).w(app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }
}
