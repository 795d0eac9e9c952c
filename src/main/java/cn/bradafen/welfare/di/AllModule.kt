/*
 * Gathers the Koin modules the app loads into one list, which AppApplication passes to startKoin.
 * A view model or repository whose module is left out of this list cannot be resolved by Koin at
 * runtime. The modules are grouped by feature: home, user, credit card, mall, cart, order, payment
 * and main. Most features pair a repository module with a view model module.
 */
package cn.bradafen.welfare.di

import com.bradafen.cart.di.cartRepoModule
import com.bradafen.cart.di.cartViewModelModule
import com.bradafen.cart.di.confirmOrderViewModelModule
import com.bradafen.home.di.fukaRepository
import com.bradafen.home.di.fukaViewModel
import com.bradafen.home.di.homeRepoModule
import com.bradafen.home.di.homeViewModelModule
import com.bradafen.main.di.mainRepoModule
import com.bradafen.main.di.mainViewModelModule
import com.bradafen.mall.di.mallGoodsViewModelModule
import com.bradafen.mall.di.mallRepoModule
import com.bradafen.mall.di.mallViewModelModule
import com.bradafen.payment.di.paymentRepoModule
import com.bradafen.payment.di.paymentViewModule
import com.bradafen.user.di.addressViewModelModule
import com.bradafen.user.di.creditCardModelModule
import com.bradafen.user.di.creditCardRepoModule
import com.bradafen.user.di.orderRepoViewModelModule
import com.bradafen.user.di.orderViewModelModule
import com.bradafen.user.di.singleCardaViewModelModule
import com.bradafen.user.di.userRepoModule
import com.bradafen.user.di.userViewModelModule

/**
 * Every entry is a separate module, including fukaViewModel and fukaRepository, which share one
 * line. A module added to a feature must also be listed here before Koin can inject it.
 */
val allModule = listOf(
    fukaViewModel,fukaRepository,//首页
    homeRepoModule,//首页
    homeViewModelModule,//首页HomeViewModel
    userRepoModule,//个人金融账户
    creditCardRepoModule,//我的附属卡
    userViewModelModule,//个人中心
    mallGoodsViewModelModule,//商城
    mallRepoModule,//商城
    mallViewModelModule,//商城
    addressViewModelModule,//地址管理
    cartRepoModule,//购物车
    cartViewModelModule,//购物车
    confirmOrderViewModelModule,
    orderRepoViewModelModule,//我的订单
    orderViewModelModule,//订单
    paymentRepoModule,//商城支付页面
    paymentViewModule,//商城支付
    creditCardModelModule,//附属卡
    mainRepoModule,//首页
    mainViewModelModule,//首页
    singleCardaViewModelModule
)
