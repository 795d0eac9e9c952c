/*
 * Wraps one Module as a Mine list row of item type 2.
 */
package com.bradafen.user.model

import com.bradafen.common.model.Module

data class MineCommonType(var module: Module) : IMineType {
    override fun getItemType(): Int = 2
}
