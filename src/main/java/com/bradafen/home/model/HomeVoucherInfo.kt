/*
 * Wraps a nullable VoucherInfoModel as a home list item of voucher-info type.
 */
package com.bradafen.home.model

class HomeVoucherInfo(var voucherInfo: VoucherInfoModel?) : IHomeRecommendType {
    override fun getItemType(): Int {
        return IHomeRecommendType.ITEM_TYPE_VOUCHER_INFO
    }
}
