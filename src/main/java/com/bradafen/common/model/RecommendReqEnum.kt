/*
 * Each recommendation page type maps to a fixed integer code, from 1 to 4.
 */
package com.bradafen.common.model

// 为你推荐的页面类型
enum class RecommendReqEnum(val code: Int) {
    GOODS_DETAIL(1),
    PAY_SUCCESS(2),
    ORDER_LIST(3),
    ORDER_DETAIL(4)
}
