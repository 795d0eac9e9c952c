/*
 * Carousel entry whose private url and ifViedo are read only through getUrl and getIfViedo.
 */
package com.bradafen.common.model

import java.io.Serializable

// 商品详情轮播图/视频
data class ImgsRes(
    private val url: String? = null,
    private val ifViedo: Int? = 0   //1视频
) : Serializable {
    fun getUrl(): String? = url
    fun getIfViedo(): Int? = ifViedo
}
