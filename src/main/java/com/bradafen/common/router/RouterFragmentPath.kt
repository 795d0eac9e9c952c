/*
 * Holds the route path strings that fragments are registered and looked up by, grouped by module.
 * In each group, a private module prefix is joined with a page name; for example, PAGER_USER
 * becomes "/user/User".
 */
package com.bradafen.common.router

/**
 * Fragment Url 管理类
 */
class RouterFragmentPath {
    /**
     * The paths share "/user" with activity routes such as "/user/MyOrder".
     */
    object User {
        private const val USER = "/user"
        const val PAGER_USER = "$USER/User" // 我的主界面
        const val PAGER_TAB_VOUCHER = "$USER/TabVoucher" // 抵用券列表
    }

    object Home {
        private const val HOME = "/home"
        const val PAGER_HOME = "$HOME/Home" // 首页主界面
        const val PAGER_YFL_HOME = "$HOME/TopicHome" // 抵用券专区 页面
        const val PAGER_HOME_VOUCHER = "$HOME/HomeVoucher" // 抵用券数据页面
    }

    object Fuka {
        private const val FUKA = "/fuka"
        const val PAGER_FUKA = "$FUKA/Fuka" // 富卡模块
    }

    object Cart {
        private const val CART = "/cart"
        const val PAGER_CART = "$CART/Cart" // 购物车模块
    }

    object Mall {
        private const val MALL = "/mall"
        const val PAGER_CATEGORY = "$MALL/Category" // 分类页面
        const val PAGER_MALL = "$MALL/Mall" // 商城模块
    }

    object Voucher {
        /**
         * This prefix starts with a capital V, and route paths must match exactly, including case.
         */
        private const val VOUCHER = "/Voucher"
        const val PAGER_VOUCHER_LIST = "$VOUCHER/List"  //抵用券列表
        const val PAGER_VOUCHER_REGION_LIST = "$VOUCHER/Region/List"  //抵用券专区列表
    }
}
