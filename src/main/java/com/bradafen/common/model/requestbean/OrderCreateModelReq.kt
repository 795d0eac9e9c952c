/*
 * Holds the fields of an order-creation request as mutable properties with defaults, so a caller
 * fills only the groups its order needs; goodsSpuType and ifIntegral are 0/1 switches, and the
 * integral and single-card fields sit beside their flags.
 */
package com.bradafen.common.model.requestbean

import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.SingleCardBean

class OrderCreateModelReq {
    //地址id
    var receiveAddressId: Long? = null
    var realNameAuthenticationId: Long? = null

    //goodsSpuType 0 正常商品，1虚拟商品
    var goodsSpuType: Int? = 0

    var memberId: Int? = 0
    var mobile: String? = ""
    var type: Int? = 0
    var rechargeMobile: String? = ""
    var rechargeAccount: String? = ""
    /**
     * Unlike its neighbours this id is non-null and starts empty.
     */
    var voucherTemplateId: String = ""

    var couponCode: String? = null//购物时使用的优惠券Code
    var totalPrice: Double = 0.0

    var ifIntegral: Int = 0 //是否使用积分支付 0-不使用 1-使用
    var integralPaySmsCode: String? = null//短信验证码-短信验证码-支付
    var integralPlatformOrderId: String? = null //积分支付订单号

    var ifSingleCard: Int = 0
    var singleCardList: List<SingleCardBean>? = null
    var singleCardSmsCode: String? = null//短信验证码—单卡数据
    /**
     * Typed as Number, so it accepts either an integer or a decimal amount.
     */
    var singleCardServiceAmount: Number? = null

    //商品信息
    var orderSkuResList: List<OrderSkuBO>? = null
    var orderRemarkResList: ArrayList<OrderRemarkReq>? =
        null//订单备注信息集合
}
