package com.bradafen.cart

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.cart.dialog.SingleCardChoiceDialog
import com.bradafen.common.dialog.CommonSmsCodeDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.mall.repo.MallRepository
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog
import server.MemberApi

// Settling the cart and paying with the food voucher (100.00) against the stand-in server. One test a class: ARouter
// keeps the first test's application for navigation without a context, which the confirm page uses.

private val server get() = AppTestHelper.server!!
private val user: JsonObject get() = server.data.getAsJsonArray("users")[0].asJsonObject

private fun texts(activity: Activity) = AppTestHelper.texts(activity.window.decorView)

private fun next(from: Activity): Intent {
    var next: Intent? = null
    AppTestHelper.waitUntil { AppTestHelper.startedBy(from)?.also { next = it } != null }
    return next!!
}

/** Logged in with [sku] × [num] in the cart of voucher zone 50, settled from the cart page: the priced confirm page. */
private fun confirmPage(sku: Long, num: Int): Activity {
    AppTestHelper.useServer()
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    AppTestHelper.smsLogin(host, "13800000000")
    VoucherHelper.saveVoucherTemplateId("50")
    runBlocking { MallRepository().addCart(num, sku, null).first() }
    ARouter.getInstance().build("/cart/cartActivity").navigation(host)
    val cart = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
    AppTestHelper.waitUntil { texts(cart).contains("结算($num)") }
    cart.findViewById<View>(R.id.tvSettle).performClick()
    val confirm = AppTestHelper.start(next(cart))
    AppTestHelper.waitUntil { texts(confirm).contains("望京路1号") && texts(confirm).contains("代金券") }
    return confirm
}

/** Ticks the voucher row (the picker takes the first voucher), pays from the picker and enters the SMS code sent. */
private fun payWithVoucher(confirm: Activity, due: String) {
    confirm.findViewById<View>(R.id.cbSingleCard).performClick()
    val picker = { ShadowDialog.getShownDialogs().lastOrNull { it is SingleCardChoiceDialog && it.isShowing } }
    AppTestHelper.waitUntil { picker()?.let { due in AppTestHelper.texts(it.window!!.decorView) } == true }
    picker()!!.findViewById<View>(R.id.tvConfirm).performClick()
    AppTestHelper.waitUntil { AppTestHelper.showingDialog() is CommonSmsCodeDialog }
    (AppTestHelper.showingDialog() as CommonSmsCodeDialog).getSmsEdittext().setText(MemberApi.lastSms(server, "13800000000"))
    AppTestHelper.waitUntil { confirm.isFinishing }
}

private fun lastOrder(): JsonObject = server.data.getAsJsonArray("orders").last().asJsonObject

@RunWith(RobolectricTestRunner::class)
class OrderConfirmActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun voucherCoveringTheOrderGoesToPaySuccess() {
        val confirm = confirmPage(10031, 1)
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(listOf("24瓶", "¥45.00", "北京市北京市朝阳区望京街道")))
        payWithVoucher(confirm, "应付款 ¥0.00")
        val order = lastOrder()
        assertEquals("0.00", order.get("reservePrice").asString)
        assertEquals(2, order.get("orderStatus").asInt)
        assertEquals("5500", user.getAsJsonArray("vouchers")[0].asJsonObject.get("cardBalance").asString)
        assertEquals(0, user.getAsJsonArray("cart").size())
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderConfirmCashierTest {
    @After fun tearDown() = stopKoin()

    @Test fun voucherLeavingAnAmountGoesToTheCashier() {
        val confirm = confirmPage(10011, 2)
        payWithVoucher(confirm, "应付款 ¥98.00")
        val order = lastOrder()
        assertEquals("98.00", order.get("reservePrice").asString)
        assertEquals(1, order.get("orderStatus").asInt)
        assertEquals("0", user.getAsJsonArray("vouchers")[0].asJsonObject.get("cardBalance").asString)
    }
}
