package com.bradafen.common.model

// 商品配图，与详情轮播同一结构
typealias GoodsDetailBannerBean = ImgsRes
