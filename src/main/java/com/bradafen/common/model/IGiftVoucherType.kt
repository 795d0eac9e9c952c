/*
 * Gift voucher items report their type through getItemType, and the companion holds the codes.
 */
package com.bradafen.common.model

/**
 *  礼品券类型
 */
interface IGiftVoucherType {
    /**
     * 条目类型
     */
    fun getItemType(): Int

    /**
     * The codes are 1, 2 and 4; none is 3.
     */
    companion object {
        //绑定
        const val VOUCHER_BIND = 1

        //不绑定
        const val VOUCHER_NO_BIND = 2

        //失效
        const val VOUCHER_DISABLE = 4
    }
}
