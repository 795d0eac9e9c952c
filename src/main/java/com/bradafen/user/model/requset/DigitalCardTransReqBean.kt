/*
 * Request holder with a single non-null cardNo field.
 */
package com.bradafen.user.model.requset

data class DigitalCardTransReqBean(var cardNo: String)
