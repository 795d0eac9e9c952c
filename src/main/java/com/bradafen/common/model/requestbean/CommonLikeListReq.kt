package com.bradafen.common.model.requestbean

// 为你推荐请求
data class CommonLikeListReq(var type: Int)
