/*
 * Holds the string keys that name events posted and observed on the app's event bus, so senders
 * and receivers share one constant instead of retyping literals. Only the string value identifies
 * an event, so two constants with equal values act as the same event.
 */
package com.bradafen.base.bus

/**
 * A receiver reacts to any post whose key string matches, whichever constant name the sender used.
 */
object EventBusKey {


    /**登录*/
    const val LOGIN_EVENT = "login_event"

    /**更新用户信息*/
    const val UPDATE_USERINFO = "update_userinfo_event"

    /**更新卡券*/
    const val UPDATE_VOUCHER = "update_voucher"

    /**消息数量更新*/
    const val UPDATE_MESSAGE_COUNT = "update_message_count"

    /**首页滑动*/
    const val HOME_SCROLL_EVENT = "home_scroll_event"

    /**更新购物车*/
    const val UPDATE_CART = "update_cart_event"

    /**订单支付成功*/
    const val ORDER_PAY_SUCCESS = "order_success_event"

    /**回到首页*/
    const val GO_HOME = "go_home_event"

    /**添加购物车成功*/
    const val DETAIL_UPDATE_CART = "detail_update_cart"

    /**首页推荐刷新*/
    const val RECOMMEND_FEED_REFRESH = "home_recommend_feed_refresh_event"

    /** 支付密码设置成功 */
    const val SETTING_PAY_PASSWORD_SUCCESS = "setting_pay_password_success_event"

    /** 添加新地址 */
    const val ADDRESS_ADD = "address_add_event"

    /** 地址刷新 */
    const val ADDRESS_REFRESH = "address_refresh_event"

    /**订单更新地址*/
    const val ORDER_UPDATE_ADDRESS = "order_address_update_event"

    /**订单状态更新*/
    const val ORDER_STATUS_UPDATE = "order_status_update_event"

    /** 认证成功 */
    const val AUTH_SUCCESS_EVENT = "auth_success_event"

    /** 去登录弹窗关闭 */
    const val TO_LOGIN_DIALOG_DISMISS = "to_login_dialog_dismiss_event"

    /**银行卡更新 */
    const val UPDATE_BANK_CARD = "update_bank_card_event"

    /**
     *  删除地址
     */
    const val DELETE_ADDRESS_EVENT = "delete_address_event"

    /** 刷新卡列表 */
    const val FUKA_MERCHANT = "fuka_merchant"

    /** 弹窗绑定卡成功 */
    const val ADD_SINGLE_CARD_SUCCESS = "add_single_card_success"

    /** 弹窗解绑卡成功 */
    const val UNBIND_SINGLE_CARD_SUCCESS = "unbind_single_card_success"

    /** 去卡劵tab */
    const val GO_TAB_VOUCHER = "go_tab_voucher"

    /**
     * Event key with no description; its value mirrors its name.
     */
    const val BUY_FU_CARD = "buy_fu_card"

    /** 取消订单 */
    const val ORDER_CANCLE = "order_cancle"

    /** 微信支付成功 */
    const val WX_PAY_SUCCESS = "wx_pay_success"

    /** 重置密码成功 */
    const val LOGIN_SETTING_REST_PASSWORD= "login_rest_password"
    /**
     * Holds the same value as LOGIN_SETTING_REST_PASSWORD, so observers of either one get posts of
     * both. Changing one value splits them into two separate events.
     */
    const val LOGIN_REST_PASSWORD = "login_rest_password"

}
