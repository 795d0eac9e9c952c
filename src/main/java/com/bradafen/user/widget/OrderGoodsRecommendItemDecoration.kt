package com.bradafen.user.widget

/** 与 common 的两列商品间距相同 */
typealias OrderGoodsRecommendItemDecoration = com.bradafen.common.widget.CommonGoodsItemDecoration
