/*
 * A remarks row in an order detail list, reporting item type 3.
 */
package com.bradafen.user.model

data class OrderShopRemarksModel(
    val id: Long,
    var remarks: String
) : IOrderDetailType {
    override fun getItemType(): Int {
        return 3
    }
}
