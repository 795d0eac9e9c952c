/*
 * Describes one SKU line of an order, with quantity, unit price, IDs and source; every field has a
 * default.
 */
package com.bradafen.common.model

import java.io.Serializable

class OrderSkuBO(
    var num: Int = 0,//商品数量
    var sellPrice: Double? = 0.0,//商品单价
    var skuId: Long = 0,//skuid
    var spuId: Long = 0,
    var addFrom: String?=null
): Serializable{
    companion object {
        private val serialVersionUID = 1L
    }
}
