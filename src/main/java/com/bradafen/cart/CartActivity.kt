/*
 * Hosts CartFragment in flCart with isShowBack set to true, under a status bar with dark icons.
 */
package com.bradafen.cart

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.cart.fragment.CartFragment

/**
 * 购物车页面（商品详情的购物车入口）：显示带返回键的购物车
 */
@Route(path = "/cart/cartActivity")
class CartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cart_activity_cart)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = CartFragment()
            fragment.arguments = Bundle().apply { putBoolean("isShowBack", true) }
            supportFragmentManager.beginTransaction().add(R.id.flCart, fragment).commit()
        }
    }
}
