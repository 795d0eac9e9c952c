/*
 * Tests the add-card screen routed at /pay/addbank for a logged-in user. The first test fills in a
 * card number, picks a bank from the bottom sheet and the debit type, and asks for an SMS code. A
 * wrong code is refused, then the sent code succeeds, and the server's user record then holds
 * exactly one card. The second test recreates the screen with the bank sheet open and checks that
 * a tap on the restored sheet still closes it. Each test sets up the server itself and stops Koin
 * afterwards.
 */
package com.bradafen.payment.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.payment.R
import com.bradafen.ui.edittextwithdelete.EdittextWithDelete
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.PayApi

/** Adding a debit card from /pay/addbank, signed with the SMS code the stand-in server sent. */
@RunWith(RobolectricTestRunner::class)
class PaymentAddBankActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun addsADebitCardWithTheSmsCodeAfterAWrongOneIsRefused() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The screen needs a logged-in user, whose name and ID number it shows masked.
        AppTestHelper.smsLogin(host, "13800000000")
        ARouter.getInstance().build("/pay/addbank").navigation(host)
        val screen = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as FragmentActivity
        // The masked name showing means the user's details have loaded.
        AppTestHelper.waitUntil { "*三" in AppTestHelper.texts(screen.window.decorView) }
        assertTrue(AppTestHelper.texts(screen.window.decorView).contains("1****************X"))

        // EdittextWithDelete wraps the real field; the text goes into its etInputContent.
        screen.findViewById<EdittextWithDelete>(R.id.payment_addbank_cardno_et).etInputContent.setText("6225880112345678")
        screen.findViewById<View>(R.id.payment_addbank_cardname_ll).performClick()
        AppTestHelper.idle()
        // The bank sheet is a DialogFragment shown under the tag bankBottomFragment, and its list
        // lives in the sheet's dialog.
        val sheet = screen.supportFragmentManager.findFragmentByTag("bankBottomFragment") as DialogFragment
        val banks = sheet.dialog!!.findViewById<RecyclerView>(R.id.bank_recyclerview)
        // Waits until the banks have loaded and the first row has been bound, so a view holder is
        // there to click.
        AppTestHelper.waitUntil { (banks.adapter?.itemCount ?: 0) > 0 && banks.findViewHolderForAdapterPosition(0) != null }
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.payment_addbank_cardtype_ll).performClick()
        AppTestHelper.showingDialog()!!.findViewById<View>(R.id.tv_debit_card).performClick()
        val phone = screen.findViewById<TextView>(R.id.payment_addbank_card_phone_et)
        // The phone is filled in only when the field does not already hold 11 characters.
        if (phone.text.length != 11) phone.text = "13800000000"
        assertEquals(listOf("招商银行", "储蓄卡"), listOf(R.id.payment_addbank_cardname_et, R.id.payment_addbank_cardtype_et).map { screen.findViewById<TextView>(it).text.toString() })

        screen.findViewById<View>(R.id.payment_addbank_sendsms_tv).performClick()
        // lastBankSms reads the code the server recorded for this phone, and stays null until the
        // request has arrived.
        AppTestHelper.waitUntil { PayApi.lastBankSms(AppTestHelper.server, "13800000000") != null }
        val code = PayApi.lastBankSms(AppTestHelper.server, "13800000000")
        val sms = screen.findViewById<TextView>(R.id.payment_addbank_cardsms_et)
        screen.findViewById<View>(R.id.cb_agree).performClick()
        Thread.sleep(600) // the screen takes taps within 500 ms as one
        // Picks a code that always differs from the sent one: 111111 when the sent code is 000000,
        // and 000000 otherwise.
        sms.text = if (code == "000000") "111111" else "000000"
        screen.findViewById<View>(R.id.payment_addbank_btn).performClick()
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // A refused code leaves the screen open and clears the code field.
        assertEquals("", sms.text.toString())

        // The retry tap also has to fall outside the window started by the first submit.
        Thread.sleep(600)
        sms.text = code
        screen.findViewById<View>(R.id.payment_addbank_btn).performClick()
        // A successful add finishes the screen.
        AppTestHelper.waitUntil { screen.isFinishing }
        val user = AppTestHelper.server!!.data.getAsJsonArray("users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000000" }
        val card = user.getAsJsonArray("bankCards").single().asJsonObject
        // The card is stored with the bank picked on the sheet, the number typed in, and P1 for
        // the debit type chosen.
        assertEquals(listOf("CMB", "6225880112345678", "P1"), listOf("bankNo", "cardNo", "cardType").map { card[it].asString })
    }

    @Test fun aBankTappedOnTheSheetKeptOverARecreateClosesIt() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        ARouter.getInstance().build("/pay/addbank").navigation(host)
        // The screen is built from the recorded intent through a controller, so that it can be
        // recreated below.
        val controller = Robolectric.buildActivity(PaymentAddBankActivity::class.java, AppTestHelper.startedBy(host)).setup()
        controller.get().findViewById<View>(R.id.payment_addbank_cardname_ll).performClick()
        AppTestHelper.idle()
        // recreate rebuilds the activity, and the fragment manager brings the sheet back under the
        // same tag on the new instance.
        val screen = controller.recreate().get()
        val sheet = screen.supportFragmentManager.findFragmentByTag("bankBottomFragment") as DialogFragment
        val banks = sheet.dialog!!.findViewById<RecyclerView>(R.id.bank_recyclerview)
        AppTestHelper.waitUntil { (banks.adapter?.itemCount ?: 0) > 0 && banks.findViewHolderForAdapterPosition(0) != null }
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestHelper.idle()
        // After the tap, the restored sheet is no longer added to the fragment manager.
        assertFalse(sheet.isAdded)
    }
}
