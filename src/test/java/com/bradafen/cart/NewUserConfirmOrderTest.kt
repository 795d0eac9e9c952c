/*
 * Runs the whole cart-to-confirm flow under Robolectric for a newly logged-in user with no saved
 * address. The test logs in by SMS on a bare host activity, adds one item through the repository,
 * opens the cart by its route and settles it, then checks that paying asks for an address first.
 * AppTestHelper links the steps: each screen is reached only by starting the intent the previous
 * screen launched, then waiting until its texts appear.
 */
package com.bradafen.cart

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.mall.repo.MallRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewUserConfirmOrderTest {
    /**
     * Stops the global Koin context after each test so the next test starts without it.
     */
    @After fun tearDown() = stopKoin()

    /** A new user (no address yet) settles the cart: the priced page asks for an address, and paying leads to adding one. */
    @Test fun newUserIsAskedForAnAddress() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13900000001")
        VoucherHelper.saveVoucherTemplateId("50")
        // Adds one unit of sku 10011 with no extra argument; first() waits for the flow's first
        // emission, so the cart is filled before the cart page loads it.
        runBlocking { MallRepository().addCart(1, 10011, null).first() }
        ARouter.getInstance().build("/cart/cartActivity").navigation(host)
        val cart = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        val texts = { a: android.app.Activity -> AppTestHelper.texts(a.window.decorView) }
        // The settle label carries the count, so 结算(1) means the single added unit has loaded.
        AppTestHelper.waitUntil { texts(cart).contains("结算(1)") }
        cart.findViewById<View>(R.id.tvSettle).performClick()
        var next: android.content.Intent? = null
        // startedBy yields null until the cart starts something; also stores the intent, so the
        // wait's condition and the kept value come from the same call.
        AppTestHelper.waitUntil { AppTestHelper.startedBy(cart)?.also { next = it } != null }
        val confirm = AppTestHelper.start(next!!)
        // Checking the address prompt, the spec and the price together means the page is fully
        // priced before pay is tapped.
        AppTestHelper.waitUntil { texts(confirm).containsAll(listOf("请添加收货地址", "500g", "¥99.00")) }
        confirm.findViewById<View>(R.id.tvToPay).performClick()
        // Paying without an address opens a dialog rather than an order; the !! fails the test if
        // no dialog is showing.
        val dialog = AppTestHelper.showingDialog()!!
        assertTrue(AppTestHelper.texts(dialog.window!!.decorView).contains("请先添加收货地址"))
        dialog.findViewById<View>(com.bradafen.common.R.id.tv_right).performClick()
        // The dialog's right-hand button leads on, shown by the class name of the activity the
        // confirm page starts next.
        assertEquals("com.bradafen.user.activity.AddAddressActivity", AppTestHelper.startedBy(confirm)?.component?.className)
    }
}
