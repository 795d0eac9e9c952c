package com.bradafen.mall.model

import com.bradafen.common.model.CommonRecommendBean

class GoodsRecommendTitleModel(var component: CommonRecommendBean.Component) : IGoodsDetailType {
    override fun getItemType(): Int = 7
}
