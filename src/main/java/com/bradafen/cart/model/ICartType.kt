package com.bradafen.cart.model

/**
 * A cart row; itemType picks the provider (2 shop, 6 recommended goods, 7 recommended topic).
 */
interface ICartType {
    val itemType: Int
}
