package com.bradafen.common.model

//客户端类型与ChannelId的映射
fun getChannelId(channeCode: String?): String {
    // First matching ChannelCode wins; a null or unmatched code returns "14".
    ChannelCode.values().forEach {
        if (it.code == channeCode)
            return it.id
    }
    return "14"//默认渠道id
}
