package com.bradafen.user.model

/**
 * 取消原因列表; id goes back as orderCancelReasonId.
 */
data class CancelReasonBean(
    var reasonList: List<CancelReason>?
) {
    data class CancelReason(var id: Int, var reason: String)
}
