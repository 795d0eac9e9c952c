/*
 * A mutable key/value text pair for one line of payment detail.
 */
package com.bradafen.user.model

data class PayDetail(var key: String, var value: String)
