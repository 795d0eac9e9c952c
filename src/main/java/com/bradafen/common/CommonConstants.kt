/*
 * Height-to-width ratio for goods images; CommonGoodsAdapter multiplies item width by it.
 */
package com.bradafen.common

class CommonConstants  {
    companion object {
        /*商品图片的高度与宽度比例*/
        const val GOODS_ITEM_RATIO = 1.5636364f
    }
}
