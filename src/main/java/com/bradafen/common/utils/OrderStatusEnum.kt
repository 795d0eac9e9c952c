/*
 * Lists order states, each with a fixed integer code from 0 to 6 in declaration order.
 */
package com.bradafen.common.utils

/** 订单状态；ORDER_ALL(0) 为全部（OrderFragment 的默认） */
enum class OrderStatusEnum(val code: Int) {
    ORDER_ALL(0),
    ORDER_NONPAYMENT(1),
    ORDER_NONDELEVER_GOODS(2),
    ORDER_NONRECEIVE(3),
    ORDER_BUSINESS_COMPLETE(4),
    ORDER_OVERTIME_CANCEL(5),
    ORDER_AFTER_SALES(6)
}
