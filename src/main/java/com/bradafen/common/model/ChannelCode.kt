/*
 * Maps each channel constant to a numeric Id string and a lowercase code.
 */
package com.bradafen.common.model

enum class ChannelCode(val Id: String,val code: String) {
        YUFU("14","yufu"),
        OPPO("18","oppo"),
        VIVO("19","vivo"),
        HUAWEI("21","huawei"),
        XIAOMI("17","xiaomi"),
        YYB("20","yyb"),

}
