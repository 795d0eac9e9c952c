/*
 * Robolectric tests of the pay part reached from the cashier: paying with the pay password, a
 * wrong password, setting a first pay password, real-name certification and binding a bank card by
 * SMS code. Before each test, account Y0001 is reseeded from data.json and given pay password
 * 246810. Some tests then change the account before openPayPart, so the pay screen opens in the
 * state they need. openPayPart creates the order directly in the server data, opens the cashier
 * through ARouter and follows its pay button to the pay screen. Results are checked in the
 * server's orders, account and payPwds data.
 */
package com.bratenix.paysdk.act

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.payment.activity.PaymentPayTypeActivity
import com.bradafen.payment.activity.PaymentSuccessActivity
import com.bratenix.paysdk.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.Orders
import server.StandInServer
import com.bratenix.core.R as CR

/** The pay part as the cashier opens it for the card wallet channel (user 13800000000, wallet account Y0001). */
@RunWith(RobolectricTestRunner::class)
class PayInitActivityTest {
    @After fun tearDown() = stopKoin()

    /** The server lives as long as the class's tests: each starts with the seeded wallet account. */
    @Before fun seedAccount() {
        AppTestHelper.useServer()
        val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/server/data.json")!!.reader()).asJsonObject
        AppTestHelper.server!!.data.getAsJsonObject("wallet").getAsJsonObject("accounts")
            .add("Y0001", seed.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001"))
        // Pay passwords live in the cardSdk payPwds map, keyed by account id, not on the account
        // object itself.
        payPwds().addProperty("Y0001", "246810")
    }

    private lateinit var cashier: Activity
    private lateinit var orderNo: String

    private fun payPwds(): JsonObject = AppTestHelper.server!!.data.getAsJsonObject("cardSdk").getAsJsonObject("payPwds")

    private fun account(): JsonObject =
        AppTestHelper.server!!.data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001")

    /** Logs in, makes an unpaid order of 99.00, pays it on the cashier by the card wallet; returns the pay part's screen. */
    private fun openPayPart(): Activity {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val server = AppTestHelper.server!!
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val lines = JsonParser.parseString("""[{"spuId":"1001","skuId":"10011","quantity":1,"merchant":{"id":1,"name":"裕福自营","mobile":"4000000000"}}]""") as JsonArray
        // The order is made by calling the server's order logic directly with an empty request
        // body, so no checkout screens are needed. mainOrderSn is the number the cashier is opened
        // with.
        orderNo = Orders.create(StandInServer.Call(server, JsonObject()), user, lines, null)["mainOrderSn"].asString
        ARouter.getInstance().build("/pay/payAll").withString("orderNo", orderNo).navigation(host)
        cashier = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        // The cashier is ready once an entry containing that channel label is shown.
        AppTestHelper.waitUntil { AppTestHelper.texts(cashier.window.decorView).any { "裕福支付" in it } }
        cashier.findViewById<View>(com.bradafen.payment.R.id.payment_pay_btn).performClick()
        AppTestHelper.waitUntil { org.robolectric.Shadows.shadowOf(cashier).peekNextStartedActivity() != null }
        val pay = AppTestHelper.start(AppTestHelper.startedBy(cashier)!!)
        // The pay screen has loaded once the order amount appears.
        AppTestHelper.waitUntil { "¥99.00" in AppTestHelper.texts(pay.window.decorView) }
        return pay
    }

    private fun typePassword(pay: Activity, pwd: String) {
        pay.findViewById<EditText>(R.id.pay_pwd).setText(pwd)
        pay.findViewById<View>(R.id.pay_submit).performClick()
    }

    @Test fun paysTheOrderWithThePayPassword() {
        val pay = openPayPart()
        // The seeded debit card ending 1234 must appear on the pay screen.
        assertTrue(AppTestHelper.texts(pay.window.decorView).toString(), "中国工商银行储蓄卡（尾号1234）" in AppTestHelper.texts(pay.window.decorView))
        typePassword(pay, "246810")
        AppTestHelper.waitUntil { pay.isFinishing && cashier.isFinishing }
        // The success screen is started by the cashier, not by the pay part.
        assertEquals(PaymentSuccessActivity::class.java.name, AppTestHelper.startedBy(cashier)!!.component!!.className)
        // The order moves from UNPAID to TO_SEND, and the account gains a payment of 99.00.
        assertEquals(Orders.TO_SEND, Orders.find(AppTestHelper.server, orderNo)["orderStatus"].asInt)
        assertEquals("99.00", account().getAsJsonArray("payments").last().asJsonObject["amount"].asString)
    }

    @Test fun aWrongPayPasswordIsRefusedAndCounted() {
        val pay = openPayPart()
        typePassword(pay, "654321")
        // The toast counts the tries left, 2 after one wrong entry, and the order stays unpaid.
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "支付密码错误，还可输入2次" }
        assertFalse(pay.isFinishing)
        assertEquals(Orders.UNPAID, Orders.find(AppTestHelper.server, orderNo)["orderStatus"].asInt)
        typePassword(pay, "246810")
        AppTestHelper.waitUntil { pay.isFinishing }
        // A correct entry afterwards brings the server's error count back to 0.
        assertEquals(0, account()["pwdErrors"].asInt)
    }

    @Test fun withoutPayServiceTheUserSetsAPayPasswordFirst() {
        // With payment service closed and no pay password stored, opening the pay part shows a
        // dialog whose right button leads to setting one.
        account().addProperty("openPaymentStatus", 0)
        payPwds().remove("Y0001")
        val pay = openPayPart()
        val dialog = AppTestHelper.showingDialog()!!
        assertTrue("您尚未开通支付服务，请先设置支付密码" in AppTestHelper.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(CR.id.popup_right).performClick()
        val set = AppTestHelper.start(AppTestHelper.startedBy(pay)!!)
        set.findViewById<EditText>(R.id.pay_set_pwd).setText("135246")
        set.findViewById<EditText>(R.id.pay_set_pwd_confirm).setText("135246")
        set.findViewById<View>(R.id.pay_set_submit).performClick()
        AppTestHelper.waitUntil { set.isFinishing }
        // The new password is stored for Y0001 and openPaymentStatus becomes 1.
        assertEquals(listOf("135246", "1"), listOf(payPwds()["Y0001"].asString, account()["openPaymentStatus"].asString))
    }

    @Test fun anUncertifiedUserIsAskedForTheRealName() {
        // Auth level 0 with no name or ID number brings up the real-name dialog instead.
        account().addProperty("payAuthLevel", 0)
        listOf("customName", "certNo").forEach { account().remove(it) }
        val pay = openPayPart()
        val dialog = AppTestHelper.showingDialog()!!
        assertTrue("为保障您的资金安全，请先完成实名认证" in AppTestHelper.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(CR.id.popup_right).performClick()
        val cert = AppTestHelper.start(AppTestHelper.startedBy(pay)!!)
        cert.findViewById<EditText>(R.id.pay_cert_name).setText("王五")
        cert.findViewById<EditText>(R.id.pay_cert_no).setText("110105194912310021")
        cert.findViewById<View>(R.id.pay_cert_submit).performClick()
        // The first ID number is refused with a format toast. The second, ending in lower-case x,
        // is accepted, stored with an upper-case X, and raises the auth level to 2.
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "身份证号码有误" }
        cert.findViewById<EditText>(R.id.pay_cert_no).setText("11010519491231002x")
        cert.findViewById<View>(R.id.pay_cert_submit).performClick()
        AppTestHelper.waitUntil { cert.isFinishing }
        assertEquals(listOf("王五", "11010519491231002X", "2"), listOf("customName", "certNo", "payAuthLevel").map { account()[it].asString })
    }

    @Test fun aBankCardIsBoundWithTheCodeSentToItsPhone() {
        val pay = openPayPart()
        pay.findViewById<EditText>(R.id.pay_add_card_no).setText("6228480000005678")
        pay.findViewById<View>(R.id.pay_add_card).performClick()
        AppTestHelper.waitUntil { org.robolectric.Shadows.shadowOf(pay).peekNextStartedActivity() != null }
        val info = AppTestHelper.start(AppTestHelper.startedBy(pay)!!)
        AppTestHelper.waitUntil { info.findViewById<EditText>(R.id.confirm_name).text.toString() == "张三" }
        // The CVN2 row stays hidden for this card number.
        assertEquals(View.GONE, info.findViewById<View>(R.id.cvn2_ly).visibility)
        info.findViewById<EditText>(R.id.confirm_mobile).setText("13800000000")
        info.findViewById<View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null }
        val sms = AppTestHelper.start(AppTestHelper.startedBy(info)!!)
        // The code typed is the one the server last recorded as sent to the phone.
        sms.findViewById<EditText>(R.id.pay_sms_code).setText(server.PaySdkApi.lastSms(AppTestHelper.server, "13800000000"))
        sms.findViewById<View>(R.id.pay_sms_submit).performClick()
        AppTestHelper.waitUntil { sms.isFinishing && info.isFinishing }
        // The account's cards must be the seeded card followed by the new one, compared by their
        // last four digits.
        assertEquals(listOf("尾号1234", "尾号5678"), account().getAsJsonArray("bankCards").map { "尾号" + it.asJsonObject["cardNo"].asString.takeLast(4) })
    }
}
