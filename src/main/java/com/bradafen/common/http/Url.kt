/*
 * Holds the API, WAP and mall H5 base URLs, picking release or test hosts from the stored
 * isRelease flag, which defaults to release when unset. Each choice is made once, when the object
 * initializes. Later changes to the flag or to BASE_WAP_URL do not alter values already computed,
 * including digitalDownloadUrl.
 */
package com.bradafen.common.http

import com.bradafen.base.utils.SpUtils

import f3.Keep

object Url {
    const val IS_RELEASE = "isRelease"
    const val DEBUG_DEFAULT_URL = "http://testapi.shop.example"
    const val RELEASE_DEFAULT_URL = "https://api.shop.example"
    const val DEBUG_DEFAULT_WAP_URL = "https://testwap.portal.example"
    const val RELEASE_WAP_URL = "https://wap.portal.example"

    @Keep
    @JvmField
    var BASE_URL =  if (SpUtils.getBoolean(IS_RELEASE,true) == true) RELEASE_DEFAULT_URL else DEBUG_DEFAULT_URL
    var BASE_WAP_URL = if (SpUtils.getBoolean(IS_RELEASE,true) == true) RELEASE_WAP_URL else DEBUG_DEFAULT_WAP_URL

    var BASE_MALL_WEB_URL =  if (SpUtils.getBoolean(IS_RELEASE,true) == true) RELEASE_MALL_WEB_H5_URL else DEBUG_DEFAULT_MALL_WEB_H5_URL
    private const val RELEASE_MALL_WEB_H5_URL = "http://mallwebh5.web.example"
    private const val DEBUG_DEFAULT_MALL_WEB_H5_URL = "http://mallwebh5-test.web.example"

    //数字发货下载地址
    val digitalDownloadUrl = "${BASE_WAP_URL}/yf_h5_multiply/yf_h5_mall_scan_download.html"
    val fukaDownloadUrl = "http://q.card.example/"
}
