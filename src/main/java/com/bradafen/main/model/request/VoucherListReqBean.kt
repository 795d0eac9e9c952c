/*
 * Filter sent under the "req" key of a voucher page query; getVoucherList fills in only type.
 */
package com.bradafen.main.model.request

class VoucherListReqBean(
        /**
         * 渠道编号
         */
        var channelNo: String? = null,
        /**
         * 代金券编号
         */
        var voucherId: String? = null,
        var type: Int? = 0 //0未使用， 1已使用，2已过期
)
