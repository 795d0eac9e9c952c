/*
 * One name and value pair, like the entries of OrderDetailRes.specJson.
 */
package com.bradafen.user.model

data class SpecItem(var name: String?, var value: String?)
