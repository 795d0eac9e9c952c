/*
 * Labels for the DeliverModel.status codes 0 through 6, one constant each.
 */
package com.bradafen.user.model

enum class DeliverStatus(val code: Int, val value: String) {
    ON_THE_WAY(0, "运输中"),
    COLLECTED(1, "已揽收"),
    TROUBLE(2, "疑难件"),
    SIGNED(3, "已签收"),
    REJECTED(4, "已退签"),
    DELIVERING(5, "派件中"),
    RETURNING(6, "退回中")
}
