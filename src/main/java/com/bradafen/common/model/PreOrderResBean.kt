/*
 * Carries the pre-order response: delivery fee, price and integral totals, instalment and
 * single-card flags, coupon and merchant lists, and a token.
 */
package com.bradafen.common.model

/**
 * As a data class, equals, hashCode, copy and toString use every constructor property; all are
 * var, so instances are mutable. Readers must null-check the Number? and List? fields, and flags
 * arrive as numbers rather than Boolean.
 */
data class PreOrderResBean(
    var deliveryFee: Double, //运费
    var integral: Double, // 使用积分
    var reservePrice: Double, //	低价券价格
    var totalPrice: Double, //		总价格
    var totalIntegral: Double,//  总积分
    var usableIntegral: Double, // 剩余积分
    var ifInstalments: Number?, //		交易是否支持花呗分期（0-否，1-是）
    var maxInstalmentsNum: Number?, // 最大分期数
    var instalmentsFree: String, // 	0无手续费，1有手续费
    var ifSingleCard: Int, //	0：不支持单卡服务，1：支持单卡服务
    var singleCardResList: List<SingleCardBean>?, //	单卡服务集合，多种单卡服务信息的列表
    var availableCouponList: List<CouponBean>?, // 可用优惠卷列表
    var integralLimit: Double, //		积分抵现上限
    var token: String, //	防重复提交token
    var singleCardServiceAmount: String?, // 	消耗单卡服务后，抵扣的金额
    var singleCardServiceAmountContents: List<String>?, // 消耗单卡服务后，抵扣的金额描述（该金额是想要抵扣的金额，最终抵扣金额不能超过totalPrice），例如["满200减160的满返券","满89元打九折"]
    var singleCardServiceAmountTip: String, // 消耗单卡服务后，抵扣金额为：￥xx（xx是最终抵扣的金额描述，0.00无文案）
    var usableSingleCardAmount: Number?, //使用免单服务后最终抵扣金额
    var deductAmount: Number?, // 单卡服务抵扣金额

    var merchantResList: List<MerchantRes>,
    var voucherName: String?,//低价券名称
    var voucherTypeName: String?
)
