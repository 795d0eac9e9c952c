/*
 * Carries one Long instalmentsId, sent as the instalmentsReq part of PrePayRequestBean.
 */
package com.bradafen.payment.model.request

data class PrePayInstalmentBean(

    var instalmentsId:Long

)
