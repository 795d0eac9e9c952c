/*
 * Defines the contract shared by home recommendation items: each returns an integer type code, and
 * the companion holds the codes, so a mixed list can be told apart by code.
 */
package com.bradafen.home.model

interface IHomeRecommendType {
    /**
     * The shown implementers return a fixed constant, so their type never changes.
     */
    fun getItemType(): Int

    companion object {
        const val ITEM_TYPE_BANNER = 1
        const val ITEM_TYPE_MENU = 2
        /**
         * Codes are not contiguous: no constant here takes 3 through 7, and each must stay
         * distinct.
         */
        const val ITEM_TYPE_TOP_COMPONENT = 8

        /**推荐设置优惠券组件*/
        const val ITEM_TYPE_RECOMMEND_COUPON = 9
        /**推荐秒杀设置*/
        const val ITEM_TYPE_RECOMMEND_SECKILL = 10
        /** 推荐品牌设置*/
        const val ITEM_TYPE_RECOMMEND_BRAND = 11
        /**推荐所有标题设置组件*/
        const val ITEM_TYPE_RECOMMEND_TITLE = 12
        /**推荐商品设置组件*/
        const val ITEM_TYPE_RECOMMEND_GOODS = 13
        /**补丁区域商品设置组件*/
        const val ITEM_TYPE_PATCH_AREA_GOODS = 14
        /**推荐专题设置组件*/
        const val ITEM_TYPE_RECOMMEND_TOPIC = 15

        /**品牌商户设置组件*/
        const val ITEM_BRAND_MERCHANT = 16
        /**特惠商户设置*/
        const val ITEM_SPECIAL_MERCHANT = 17
        /**平台商户-标题*/
        const val ITEM_MERCHANT_TITLE = 18
        /**平台商户列表*/
        const val ITEM_MERCHANT = 19

        /**权益收益*/
        const val ITEM_TYPE_VOUCHER_INFO = 20

    }
}
