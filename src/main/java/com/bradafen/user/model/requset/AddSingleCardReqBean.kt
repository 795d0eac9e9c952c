/*
 * Holds a card number plus an optional password and CVV, both defaulting to null.
 */
package com.bradafen.user.model.requset

class AddSingleCardReqBean(var cardNo: String, var cardPassword: String? = null, var cvv: String? = null) {

}
