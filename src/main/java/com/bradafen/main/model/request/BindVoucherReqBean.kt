/*
 * Body sent when binding a voucher: only cardNo is required, and cardType falls back to 2.
 */
package com.bradafen.main.model.request

class BindVoucherReqBean (
        var cardNo: String,
        var cardPassword: String? = null,
        var cvv: String? = null,
        var cardType: Int? = 2,
        var channelNo: String? = null,
        var voucherId:String? = null
        )
