/*
 * Pairs a page number with an optional OrderListReq for one order-list page request.
 */
package com.bradafen.user.model

data class OrderListPageReqBean(
    var page: Int,
    var req: OrderListReq?
)
