/*
 * Optional voucher-list query fields; all default to null except type, which starts at 0.
 */
package com.bradafen.common.model.requestbean

class VoucherListReqBean (
    var channelNo: String? = null,
    var voucherId: String? = null,
    var type: Int? = 0,
    var useStates: Int? = null,
    var memId: String? = null
    )
