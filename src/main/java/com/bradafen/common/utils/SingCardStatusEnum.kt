/*
 * Maps single-letter card status codes to status values with display messages. The top-level
 * lookup turns a raw code into its enum entry.
 */
package com.bradafen.common.utils

enum class SingCardStatusEnum(val codeStatus: String, val value: String) {
    SING_CARD_ACTIVE("A", "该券已激活"),
    SING_CARD_BOUND("B", "该券已绑定"),
    SING_CARD_NOT_ACTIVE("I", "该券未激活"),
    SING_CARD_FROZEN("F", "该券已冻结"),
    SING_CARD_SCRAPPED("S", "该券已报废"),
    SING_CARD_REPORTED_LOSS("L", "该券已挂失"),
    SING_CARD_LOST("D", "该券已报损"),
    SING_CARD_REFUNDED("R", "该券已退款")
}

/**
 * Returns the first entry whose code equals the argument. It returns null for a null code or any
 * code that no entry has.
 */
fun getSingCardStatusByCode(code: String?): SingCardStatusEnum? = SingCardStatusEnum.values().firstOrNull { it.codeStatus == code }
