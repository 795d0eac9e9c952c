/*
 * Wraps a SingleCardBean so it reports item type 1 through IGiftVoucherType.
 */
package com.bradafen.common.model

data class BindVoucher(var signcard: SingleCardBean): IGiftVoucherType {
    override fun getItemType(): Int {
        return 1
    }
}
