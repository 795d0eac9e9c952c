/*
 * Mutable request fields for a pre-order: token, address, SKU lines, integral use, coupon, voucher
 * and recharge details.
 */
package com.bradafen.common.model

class PreOrderReqBean {
    var token: String = ""
    var addressId: Long ?= null  // 用户地址
    var orderSkuResList: ArrayList<OrderSkuBO> ?= null
    var ifUseIntegral: Int = 0
    var couponCode: String ?= null
    var voucherTemplateId: String = ""

    var rechargeAccount:String ?= ""
    var useSingleCardNoList : List<String> ?= null
}
