/*
 * One page of OrderListBean results; items is nullable and mutable.
 */
package com.bradafen.user.model

data class OrderListPageBean(
    var items: MutableList<OrderListBean>?
)
