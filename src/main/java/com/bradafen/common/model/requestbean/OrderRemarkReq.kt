package com.bradafen.common.model.requestbean

// 店铺订单备注
data class OrderRemarkReq(
    var id: Long?,        //商户id
    var remarks: String?
)
