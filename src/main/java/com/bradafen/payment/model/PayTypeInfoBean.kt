/*
 * Holds cashier data for one order: countdown, amount as text, order number, sku type, bonus
 * points and the optional channel list.
 */
package com.bradafen.payment.model

data class PayTypeInfoBean(
    /**
     * 支付倒计时
     */
    var payCountdown: Long, /**
     * 支付金额
     */
    var payAmount: String, /**
     * 订单编号
     */
    var orderNo: String, /**
     * 订单类型
     */
    var goodsSkuType: Int, /**
     * 赠送积分
     */
    var bankGiveIntegral: Number?, var payChannelList: List<PayChannelBean>? = null
)
