/*
 * Wraps a SingleCardBean as an IGiftVoucherType whose getItemType always returns 2.
 */
package com.bradafen.common.model

data class UnBindVoucher(var signcard: SingleCardBean) : IGiftVoucherType{
    override fun getItemType(): Int {
        return 2
    }

}
