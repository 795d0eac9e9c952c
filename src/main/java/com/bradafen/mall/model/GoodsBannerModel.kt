/*
 * Row type 1 for goods detail; exposes its private head image and banner images through getters.
 */
package com.bradafen.mall.model

import com.bradafen.common.model.ImgsRes

// 商品轮播: headImg 也作视频封面
class GoodsBannerModel(private val headImg: String, private val bannerList: List<ImgsRes>) : IGoodsDetailType {
    override fun getItemType(): Int = 1

    fun getVideoThumbImg(): String = headImg

    fun getBannerList(): List<ImgsRes> = bannerList
}
