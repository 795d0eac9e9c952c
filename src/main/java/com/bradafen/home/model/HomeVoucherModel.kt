/*
 * Holds two nullable, mutable lists of voucher home buttons: ordinary and special.
 */
package com.bradafen.home.model

import com.bradafen.common.model.VoucherHomeButtonBean

data class HomeVoucherModel(
    var ordinaryType: MutableList<VoucherHomeButtonBean>?,
    var specialType: MutableList<VoucherHomeButtonBean>?
)
