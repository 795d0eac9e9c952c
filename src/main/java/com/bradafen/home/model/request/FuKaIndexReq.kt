package com.bradafen.home.model.request

// 福卡首页/商户列表请求: 城市id, 区域id, 纬度, 经度
data class FuKaIndexReq(
    var cityId: String?,
    var areaId: String?,
    var latitude: String?,
    var longitude: String?
)
