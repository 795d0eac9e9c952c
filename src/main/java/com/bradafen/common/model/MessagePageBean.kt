/*
 * One page of messages with the total count; each nested Message may carry a targetAction.
 */
package com.bradafen.common.model

// 分类消息分页
data class MessagePageBean(
    var items: MutableList<Message>? = null,
    var totalNum: Int = 0
) {
    data class Message(
        var title: String? = null,
        var content: String? = null,
        var createTime: String? = null,
        var targetAction: TargetAction? = null
    )
}
