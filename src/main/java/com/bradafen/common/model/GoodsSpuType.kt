/*
 * Groups the integer codes for goods SPU types as compile-time constants, so each use is inlined
 * as its literal value.
 */
package com.bradafen.common.model

/**
 * 商品Spu类型
 */
object GoodsSpuType {

    /**
     * 普通商品
     */
    const val GENERAL_GOODS = 1

    /**
     * 电子卡
     */
    const val ELECTRON_FUKA = 2

    /**
     * 充值商品
     */
    const val RECHARGE = 3

    /**
     * 麦嘟活动商品
     */
    const val MACDONALD = 4

    /**
     * 煜福积分
     */
    const val YUFU_INTEGRAL = 5

    /**
     * 京东卡
     */
    const val JD_CARD = 6

    /**
     * 欧力卡
     */
    const val OLI_CARD = 7

    /**
     * The codes are not contiguous: no constant here has the value 8 or 10.
     */
    const val TYPE_9 = 9

    /**
     * 直冲类型
     */
    const val TYPE_DIRECT_CHARGING = 11
}
