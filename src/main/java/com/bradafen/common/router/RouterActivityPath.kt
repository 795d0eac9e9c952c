/*
 * Collects route path strings, grouped by module in nested objects. Each object keeps a private
 * prefix and builds its public paths by appending a segment. For example, "/main/Main" is the
 * prefix "/main" plus "/Main". Every value is a compile-time constant, so it can be used wherever
 * a constant expression is required, such as an annotation argument.
 */
package com.bradafen.common.router

/**
 * The outer class has no members of its own and serves only as a namespace. The nested objects are
 * reached as RouterActivityPath.Main and so on, without an instance.
 */
class RouterActivityPath {

    /**
     * Each prefix is private, so it is visible only inside its own object and other code sees only
     * the full paths.
     */
    object Main {
        /**
         * 主页
         */
        private const val MAIN = "/main"

        /**
         * Interpolating a const val keeps the result constant: "$MAIN/Main" resolves to
         * "/main/Main".
         */
        const val PAGER_MAIN = "$MAIN/Main"
        const val PAGER_SPLASH = "$MAIN/splash"

        /**
         * 卡券专区
         */
        const val PAGER_VOUCHER = "$MAIN/Voucher"

        /**
         * 专题 - 内容包括 - 便捷生活，专属折扣、会员定制等
         */
        const val PAGER_SPECIAL = "$MAIN/VoucherTopic"

        /**
         * 主页下面的tab标签
         */
        const val PAGER_MAIN_TAB_HOME = "home"//主页
        /**
         * The tab names carry no prefix, unlike the page paths, so they name tabs inside the main
         * page rather than routes.
         */
        const val PAGER_MAIN_TAB_CLASSIFICATION = "classification"//分类
        const val PAGER_MAIN_TAB_CART = "cart"//购物车
        const val PAGER_MAIN_TAB_MY = "my"//我的
    }

    /**
     * The prefix is "/pay" rather than the object's name. Changing PAYMENT moves every route here
     * at once; PAGE_PAYMENT is "/pay/payAll".
     */
    object Payment {
        /**
         * 支付相关
         */
        private const val PAYMENT = "/pay"

        /**
         * 收银台
         */
        const val PAGE_PAYMENT = "$PAYMENT/payAll"

        /**
         * 支付成功
         */
        const val PAGE_PAYMENT_PAY_SUCCESS = "$PAYMENT/paySuccess"

        /**
         * 手机号快充
         */
        const val PAGE_RECHARGE_PHONE = "$PAYMENT/phoneRecharge"

        /**
         * 添加银行卡
         */
        const val PAGE_ADD_BANK = "$PAYMENT/addbank"
    }

    /**
     * Both cart routes share "/cart", giving "/cart/cartActivity" and "/cart/confirmOrder".
     */
    object Cart {
        /**
         * 购物车
         */
        private const val CART = "/cart"

        /**
         * 购物车
         */
        const val PAGE_CART_ACTIVITY = "$CART/cartActivity"

        /**
         * 确认订单
         */
        const val PAGE_CONFIRMORDER = "$CART/confirmOrder"
    }


    /**
     * Segments here mix styles as written. PAGER_ADDRESS_MANAGER is "/user/AddressManager", while
     * PAGER_ADD_SINGLE_CARD is "/user/add_single_card".
     */
    object User {
        /**
         * 用户信息
         */
        private const val USER = "/user"

        /**
         * 地址管理
         */
        const val PAGER_ADDRESS_MANAGER = "$USER/AddressManager"

        /**
         * 八大模块中(充值、加油、商旅车、越品、淘高铁、客车、景区门票、生活服务)的订单列表
         */
        const val PAGER_MYORDER = "$USER/MyOrder"

        /**
         * 新增/编辑地址页面
         */
        const val PAGER_ADD_ADDRESS = "$USER/addAddress"
        /**
         * 新增单卡
         */
        const val PAGER_ADD_SINGLE_CARD = "$USER/add_single_card"
        /**
         * 快速新增单卡
         */
        const val PAGER_QUICK_ADD_SINGLE_CARD = "$USER/quick_add_single_card"

        /**
         * 单卡管理列表
         */
        const val PAGER_USER_SINGLE_CARD = "$USER/single_card"

        /**
         * 客服服务
         */
        const val PAGER_CUSTOMER_SERVICE = "$USER/customer_service"

        /**
         * 我的发票
         */
        const val PAGER_USER_MIAN_ORDER = "$USER/main_order"

        /**
         * 开票列表
         */
        const val PAGER_USER_ORDER_DELIVER_GROUP =
            "$USER/order_deliver_group"

        /**
         * 发票列表
         */
        const val PAGER_USER_ORDER_DELIVER = "$USER/order_deliver"

        /**
         * 发票详情
         */
        const val PAGER_USER_SUB_ORDER_DETAIL =
            "$USER/sub_order_detail"

        /**
         * 预约记录
         */
        const val PAGER_USER_BOOK_LIST = "$USER/book_list"

        /**
         * 我的信用卡
         */
        const val PAGER_USER_CREDIT_CARD = "$USER/credit_card"

        /**
         * 积分管理
         */
        const val PAGER_USER_INTEGRAL = "$USER/integral"

        /**
         * 绑定卡券成功
         */
        const val PAGER_BIND_VOUCHER_SUCCESS = "$USER/bind_voucher_success"

        /**
         * 卡券详情
         */
        const val PAGER_VOUCHER_DETAIL = "$USER/voucher_detail"

        /**
         * 退款/售后
         */
        const val PAGER_REFUND_LIST = "$USER/refund_list"

        /**
         * 退款/售后详情
         */
        const val PAGER_REFUND_DETAIL = "$USER/refund_detail"
    }

    /**
     * The prefix is "/goods", not a name matching the object, so PAGER_DETAIL is "/goods/detail".
     */
    object Mall {
        /**
         * 商城相关
         */
        private const val GOODS = "/goods"

        /**
         * 商品搜索
         */
        const val PAGER_SEARCH = "$GOODS/search"

        /**
         * 店铺搜索
         */
        const val PAGER_SHOP_SEARCH = "$GOODS/shopSearch"

        /**
         * 分类列表
         */
        const val PAGER_CATEGORY_LIST = "$GOODS/categoryList"

        /**
         * 商品详情
         */
        const val PAGER_DETAIL = "$GOODS/detail"

        /**
         * 店铺列表
         */
        const val PAGER_SHOP = "$GOODS/shop"
        /**
         * 店铺详情
         */
        const val PAGER_SHOP_DETAILS = "$GOODS/shop_details"
        /**
         * 专题列表
         */
        const val PAGER_TOPIC = "$GOODS/topic"

        /**
         * 过账办理
         */
        const val PAGER_CARD_EXCHANGE = "$GOODS/card_exchange"

        /**
         * 麦当劳
         */
        const val PAGER_MCDONALD = "$GOODS/mc"

        /**
         * 图片查看
         */
        const val PAGER_PICTURE_VIEW = "$GOODS/picture_view"
    }


    /**
     * Home paths begin with "/home"; PAGE_SCAN becomes "/home/scan".
     */
    object Home {
        /**
         * 首页相关
         */
        private const val HOME = "/home"

        /**
         * 消息中心
         */
        const val PAGE_MESSAGE_LIST = "$HOME/message_list"

        /**
         * 扫一扫
         */
        const val PAGE_SCAN = "$HOME/scan"

        /**
         * 图片预览
         */
        const val PAGE_PREVIEW = "$HOME/preview"
    }

    /**
     * Shared web pages live under "/common", so PAGER_WEB is "/common/web".
     */
    object Common {
        /**
         * 公共模块（web等）
         */
        private const val COMMON = "/common"

        /**
         * 协议页
         */
        const val PAGER_WEB_PROTOCOL = "$COMMON/protocol"

        /**
         * web页面
         */
        const val PAGER_WEB = "$COMMON/web"
    }
}
