/*
 * Holds one chosen spec value; all three fields start as null.
 */
package com.bradafen.mall.model.request

// 已选规格值
class GoodSkuSpecRequest {
    var specId: Long? = null
    var name: String? = null
    var value: String? = null
}
