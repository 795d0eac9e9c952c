package com.bradafen.common.model

import java.io.Serializable

// 推送消息
data class UmengPushBean(
    var custom: String? = null,
    var after_open: String? = null,   //go_custom 自定义行为
    var extra: TargetAction? = null
) : Serializable
