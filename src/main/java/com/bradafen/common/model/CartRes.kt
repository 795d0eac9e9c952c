/*
 * Holds one shopping-cart line as a Serializable data class, with merchant, SKU/SPU ids, quantity,
 * price text, image, spec values and stock and selection flags, and formats its price for display.
 */
package com.bradafen.common.model

import android.text.SpannableString
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils
import java.io.Serializable

/**
 * Every property is a var, and the generated equals and hashCode cover all of them, including
 * selectState.
 */
data class CartRes(
    var merchantId: Long?,                                              //商户id
    var num: Int,                                                         //数量
    var skuId: Long,                                                      //skuId
    var spuId: Long,                                                      //spuId
    var salePrice: String?,                                         //售价
    var goodsImg: String,                                               //商品图片
    var goodsSkuSpecValueResList: ArrayList<SkuSpec>?,                  //sku属性集合
    var goodsSpuType: Int,
    var stock: Int? = null,                                              //库存
    var merType: Int? = null,                                            //商户属性
    var ifOverseasTao: Int? = null,
    var selectState: Boolean = false,
    var saleState: Boolean = false,
    var ifHasStock: Boolean = false,
    var addFrom: String? = null,
    var safeguard: String? = null,

    var spuName:String,
    var skuName:String

) : Serializable {
    fun getSalePriceDes(): SpannableString {
        // A null salePrice is passed straight to AmountUtils.getAmountValue, and the result is
        // prefixed with "¥" before changeMoneyStyle returns the styled SpannableString.
        return ("¥" + AmountUtils.getAmountValue(salePrice)).changeMoneyStyle()
    }

    companion object {
        /**
         * Java serialization compares this id when reading objects, and a mismatch throws
         * InvalidClassException.
         */
        private const val serialVersionUID = 2L
    }
}
