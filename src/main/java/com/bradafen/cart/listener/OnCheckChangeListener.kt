/*
 * A checkbox callback from a cart row. CartFragment handles shop rows by checking or unchecking
 * that merchant's goods.
 */
package com.bradafen.cart.listener

import com.bradafen.cart.model.ICartType

/**
 * 购物车勾选回调
 */
interface OnCheckChangeListener {
    fun onCheckedChanged(data: List<ICartType>, position: Int, isChecked: Boolean, itemType: Int)

    fun onCalculateChanged(data: ICartType)
}
