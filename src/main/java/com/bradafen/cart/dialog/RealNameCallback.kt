/*
 * Two hooks: toPage takes a url that may be null, onResult a RealNameResBean that may be null.
 */
package com.bradafen.cart.dialog

import com.bradafen.common.model.RealNameResBean

/**
 * 实名认证结果回调
 */
interface RealNameCallback {
    fun toPage(url: String?)

    fun onResult(bean: RealNameResBean?)
}
