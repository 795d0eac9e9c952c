/*
 * Tests the order confirm page end to end: each class logs in, fills the cart through the
 * repository, settles from the cart page, pays, and then reads the orders and users in the
 * server's JSON data to see what was stored. The top-level helpers form a chain. confirmPage
 * brings a test to a priced confirm page, and payWithVoucher goes through the voucher picker and
 * the SMS dialog until that page finishes. next and lastOrder then pick up the screen and the
 * order that result. server and user are getters, so every read sees the data as the app has just
 * changed it.
 */
package com.bradafen.cart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.base.bus.EventBus
import com.bradafen.cart.dialog.RealNameDialog
import com.bradafen.cart.dialog.SingleCardChoiceDialog
import com.bradafen.common.dialog.CommonSmsCodeDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.mall.repo.MallRepository
import com.bradafen.payment.activity.PaymentPayTypeActivity
import com.bradafen.payment.activity.PaymentSuccessActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowToast
import server.MemberApi

// Settling the cart and paying with the food voucher (100.00) against the stand-in server. One test a class: ARouter
// keeps the first test's application for navigation without a context, which the confirm page uses.

private val server get() = AppTestHelper.server!!
/**
 * The first user in the server's users array, taken here as the one logged in by phone; a getter,
 * so it is re-read on each use.
 */
private val user: JsonObject get() = server.data.getAsJsonArray("users")[0].asJsonObject

private fun texts(activity: Activity) = AppTestHelper.texts(activity.window.decorView)

/**
 * Waits until the activity has started another one and returns that intent; the also inside the
 * condition captures the value the wait saw.
 */
private fun next(from: Activity): Intent {
    var next: Intent? = null
    AppTestHelper.waitUntil { AppTestHelper.startedBy(from)?.also { next = it } != null }
    return next!!
}

/** Logged in with [sku] × [num] in the cart of voucher zone 50, settled from the cart page: the priced confirm page. */
private fun confirmPage(sku: Long, num: Int): Activity {
    AppTestHelper.useServer()
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // payWithVoucher reads the SMS code sent to this same phone, so the two numbers must match.
    AppTestHelper.smsLogin(host, "13800000000")
    VoucherHelper.saveVoucherTemplateId("50")
    runBlocking { MallRepository().addCart(num, sku, null).first() }
    ARouter.getInstance().build("/cart/cartActivity").navigation(host)
    val cart = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
    // The settle label shows the quantity, so 结算(num) appears only once the added lines have
    // loaded.
    AppTestHelper.waitUntil { texts(cart).contains("结算($num)") }
    cart.findViewById<View>(R.id.tvSettle).performClick()
    val confirm = AppTestHelper.start(next(cart))
    // Ready once both the address and the voucher row are drawn; payWithVoucher clicks into that
    // row.
    AppTestHelper.waitUntil { texts(confirm).contains("望京路1号") && texts(confirm).contains("代金券") }
    return confirm
}

/** Ticks the voucher row (the picker takes the first voucher), pays from the picker and enters the SMS code sent. */
private fun payWithVoucher(confirm: Activity, due: String, beforePay: () -> Unit = {}) {
    // Ticking the voucher row opens the SingleCardChoiceDialog picker.
    confirm.findViewById<View>(R.id.cbSingleCard).performClick()
    // A lambda, so each call looks up whichever picker is showing at that moment instead of
    // holding one instance.
    val picker = { ShadowDialog.getShownDialogs().lastOrNull { it is SingleCardChoiceDialog && it.isShowing } }
    // Waits for the picker to show the amount left after the voucher, e.g. 应付款 ¥0.00 when 100.00
    // covers a 45.00 order.
    AppTestHelper.waitUntil { picker()?.let { due in AppTestHelper.texts(it.window!!.decorView) } == true }
    // beforePay runs once the picker shows the re-priced amount and before paying.
    beforePay()
    // Confirming in the picker submits and brings up the SMS code dialog.
    picker()!!.findViewById<View>(R.id.tvConfirm).performClick()
    AppTestHelper.waitUntil { AppTestHelper.showingDialog() is CommonSmsCodeDialog }
    (AppTestHelper.showingDialog() as CommonSmsCodeDialog).getSmsEdittext().setText(MemberApi.lastSms(server, "13800000000"))
    // The code typed into that dialog comes from the server's record of the last SMS to the phone;
    // the confirm page finishing marks the payment flow as done.
    AppTestHelper.waitUntil { confirm.isFinishing }
}

/**
 * The most recently added order in the server data, i.e. the one just placed.
 */
private fun lastOrder(): JsonObject = server.data.getAsJsonArray("orders").last().asJsonObject

@RunWith(RobolectricTestRunner::class)
class OrderConfirmActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun voucherCoveringTheOrderGoesToPaySuccess() {
        val confirm = confirmPage(10031, 1)
        // The message argument prints all page texts if the check fails.
        assertTrue(texts(confirm).toString(), texts(confirm).containsAll(listOf("24瓶", "¥45.00", "北京市北京市朝阳区望京街道")))
        // Each re-pricing rebuilds the rows, so the remark is typed once the voucher is chosen.
        payWithVoucher(confirm, "应付款 ¥0.00") { confirm.findViewById<EditText>(R.id.et_remarks).setText("工作日送货") }
        val order = lastOrder()
        assertEquals("工作日送货", order.getAsJsonArray("orderSubResList")[0].asJsonObject.get("remark").asString)
        // Nothing is left to pay: the 45.00 order is covered in full.
        assertEquals("0.00", order.get("reservePrice").asString)
        // orderStatus is 2 here, against 1 in the cashier test, where 98.00 is still owed.
        assertEquals(2, order.get("orderStatus").asInt)
        // The voucher keeps the 100.00 less the 45.00 order, stored as 5500.
        assertEquals("5500", user.getAsJsonArray("vouchers")[0].asJsonObject.get("cardBalance").asString)
        // Paid lines are gone from the server cart.
        assertEquals(0, user.getAsJsonArray("cart").size())
        // A fully covered order skips the cashier and goes to the success page, passed the same
        // main order number.
        val success = next(confirm)
        assertEquals(PaymentSuccessActivity::class.java.name, success.component!!.className)
        assertEquals(order.get("mainOrderSn").asString, success.getStringExtra("orderNo"))
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderConfirmExchangeTest {
    @After fun tearDown() = stopKoin()

    @Test fun exchangeModeKeepsOneVoucherWhenPricedAgain() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        // Gives the logged-in user a second voucher, id 60, for the zone chosen below.
        user.getAsJsonArray("vouchers").add(JsonParser.parseString(
            """{"cardBalance":"100","cardExpiryDate":"20301231","cardNo":"6200000000000060","cardStatus":1,"voucherId":"60"}"""))
        // Zone 60 with template type 2 is the exchange mode, whose label the wait below expects.
        VoucherHelper.saveVoucherTemplateId("60")
        VoucherHelper.saveVoucherTemplateType(2)
        runBlocking { MallRepository().addCart(1, 10041, null).first() }
        ARouter.getInstance().build("/cart/cartActivity").navigation(host)
        val cart = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        AppTestHelper.waitUntil { texts(cart).contains("结算(1)") }
        cart.findViewById<View>(R.id.tvSettle).performClick()
        val confirm = AppTestHelper.start(next(cart))
        val chosen = confirm.findViewById<TextView>(R.id.tvChoiceSingleCardNum)
        AppTestHelper.waitUntil { chosen.text.toString() == "已选择1张-兑换码" }
        // Clearing the label lets the next wait tell the new pricing's text from the first one.
        chosen.text = ""
        EventBus.with<Int>("login_event").postStickyData(1) // a login redoes the preview
        AppTestHelper.waitUntil { chosen.text.isNotEmpty() }
        // Priced again, the page still shows exactly one chosen voucher rather than adding
        // another.
        assertEquals("已选择1张-兑换码", chosen.text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderConfirmCashierTest {
    @After fun tearDown() = stopKoin()

    @Test fun voucherLeavingAnAmountGoesToTheCashier() {
        val confirm = confirmPage(10011, 2)
        // 2 × 99.00 = 198.00, less the 100.00 voucher, leaves 98.00 due.
        payWithVoucher(confirm, "应付款 ¥98.00")
        val order = lastOrder()
        assertEquals("98.00", order.get("reservePrice").asString)
        assertEquals(1, order.get("orderStatus").asInt)
        // The whole voucher is spent, leaving a balance of 0.
        assertEquals("0", user.getAsJsonArray("vouchers")[0].asJsonObject.get("cardBalance").asString)
        // Money still owed sends the user to the cashier for the same main order.
        val cashier = AppTestHelper.start(next(confirm))
        assertEquals(PaymentPayTypeActivity::class.java, cashier.javaClass)
        assertEquals(order.get("mainOrderSn").asString, cashier.intent.getStringExtra("orderNo"))
        // The cashier shows the remaining 98.00 beside its pay option.
        AppTestHelper.waitUntil { "裕福支付 ¥98.00" in texts(cashier) }
    }
}

@RunWith(RobolectricTestRunner::class)
class OrderConfirmOverseasTest {
    @After fun tearDown() = stopKoin()

    @Test fun overseasGoodsNeedTheAgreementAndTheRealName() {
        val confirm = confirmPage(10021, 1)
        // Without the agreement ticked, paying only shows a toast.
        confirm.findViewById<View>(R.id.tvToPay).performClick()
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast())
        // No order at this item's price, 39.00, has been placed.
        assertEquals(0, server.data.getAsJsonArray("orders").count { it.asJsonObject.get("reservePrice").asString == "39.00" })
        confirm.findViewById<View>(R.id.cbAgree).performClick()
        Thread.sleep(600) // the pay button drops taps within 500 ms
        confirm.findViewById<View>(R.id.tvToPay).performClick()
        // With the agreement ticked, the overseas item asks for a real name and an id number
        // before ordering.
        val dialog = AppTestHelper.showingDialog() as RealNameDialog
        dialog.findViewById<EditText>(R.id.et_real_name).setText("张三")
        dialog.findViewById<EditText>(R.id.et_id_card).setText("110101199001011234")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        AppTestHelper.waitUntil { confirm.isFinishing }
        // Confirming stores the name on the user and places the 39.00 order.
        assertEquals("张三", user.getAsJsonArray("realNames").last().asJsonObject.get("realName").asString)
        assertEquals("39.00", lastOrder().get("reservePrice").asString)
    }
}
