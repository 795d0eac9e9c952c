/*
 * Robolectric tests of credit-card repayment: adding a card, repaying it from the bound debit card
 * with a pay password, and paging through repayment records. Before each test, account Y0001 in
 * the server's data is replaced by a freshly parsed copy from data.json, so one test's repayments
 * do not leak into the next. openCreditCards logs in and opens the list through a home-component
 * click. next follows each screen start, either from an activity or, when none is given, from the
 * application. Assertions read both the rendered texts and the repayments stored on the account.
 */
package com.bratenix.paltform.credit.sdk.act

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.model.TargetAction
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bratenix.paltform.credit.sdk.R
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Credit-card repayment opened from a component click of action type 97 after login (user 13800000000, wallet account Y0001). */
@RunWith(RobolectricTestRunner::class)
class CCCreditCardListActivityTest {
    @After fun tearDown() = stopKoin()

    @Before fun seedAccount() {
        AppTestHelper.useServer()
        // The resource is parsed again on every run, so the account object added below is never
        // shared with an earlier test.
        val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/server/data.json")!!.reader()).asJsonObject
        AppTestHelper.server!!.data.getAsJsonObject("wallet").getAsJsonObject("accounts")
            .add("Y0001", seed.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001"))
    }

    private fun account(): JsonObject =
        AppTestHelper.server!!.data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001")

    private fun next(from: Activity? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // With no activity given, the start is looked for on the application, which is where the
        // component click launches it.
        AppTestHelper.waitUntil { (from?.let { shadowOf(it).peekNextStartedActivity() } ?: shadowOf(app).peekNextStartedActivity()) != null }
        return AppTestHelper.start(from?.let { AppTestHelper.startedBy(it) } ?: shadowOf(app).nextStartedActivity)
    }

    private fun openCreditCards(): Activity {
        val main = AppTestHelper.mainScreen()
        AppTestHelper.smsLogin(main, "13800000000")
        // Starts queued by the login are cleared, so the no-argument next() picks up the one from
        // the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Type 97 leads to the credit-card list, as the class check in the first test asserts.
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 97, ""), "福卡")
        return next()
    }

    @Test fun aCreditCardIsAddedAndRepaidFromABoundDebitCard() {
        val list = openCreditCards()
        assertEquals(CCCreditCardListActivity::class.java, list.javaClass)
        list.findViewById<View>(R.id.creait_card_btn).performClick()
        val add = next(list)
        // The form is filled only after the holder name has arrived from the account.
        AppTestHelper.waitUntil { add.findViewById<android.widget.TextView>(R.id.repay_cert_name_tv).text.toString() == "张三" }
        add.findViewById<EditText>(R.id.repay_input_cardno_et).setText("6258020000009876")
        add.findViewById<View>(R.id.repay_agree_cb).performClick()
        add.findViewById<View>(R.id.sdk_repayment_btn).performClick()
        val repay = next(add)
        assertTrue(add.isFinishing)
        // The remaining-repayments line, ten here, marks the card's data as loaded.
        AppTestHelper.waitUntil { "本卡当月还款次数剩余:10次" in AppTestHelper.texts(repay.window.decorView) }
        assertTrue("招商银行(9876)" in AppTestHelper.texts(repay.window.decorView))
        AppTestHelper.waitUntil { AppTestHelper.showingDialog() == null } // the paying cards, asked for next
        repay.findViewById<EditText>(R.id.repay_next_bank_inputmoney_et).setText("500.00")
        repay.findViewById<View>(R.id.sdk_repayment_next_btn).performClick()
        // The pay details appear in a popup window, not an activity, so they are read from the
        // application shadow's latest popup.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        AppTestHelper.idle()
        // The texts are passed as the assertion message, so a failure shows what the popup
        // actually held.
        assertTrue(AppTestHelper.texts(pop).toString(), listOf("¥500.00", "还款至招商银行(9876)", "中国工商银行(1234)").all { it in AppTestHelper.texts(pop) })
        pop.findViewById<EditText>(R.id.pop_pay_pwd).setText("246810")
        pop.findViewById<View>(R.id.pop_pay_submit).performClick()
        AppTestHelper.waitUntil { repay.isFinishing }
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast())
        val record = account().getAsJsonArray("repayments").single().asJsonObject
        // The record keeps the amount in hundredths: 500.00 is stored as 50000, paid to the new
        // card from the seeded debit card.
        assertEquals(listOf("6258020000009876", "50000", "中国工商银行(1234)"), listOf("accountNo", "txnAmt", "payCardName").map { record[it].asString })
    }

    /** The repayment screen of a newly added credit card, its paying cards loaded. */
    private fun repayScreen(): Activity {
        // These are the same steps as the first test, up to a repayment screen whose data and
        // paying cards have loaded.
        val add = openCreditCards().let { it.findViewById<View>(R.id.creait_card_btn).performClick(); next(it) }
        AppTestHelper.waitUntil { add.findViewById<android.widget.TextView>(R.id.repay_cert_name_tv).text.toString() == "张三" }
        add.findViewById<EditText>(R.id.repay_input_cardno_et).setText("6258020000009876")
        add.findViewById<View>(R.id.repay_agree_cb).performClick()
        add.findViewById<View>(R.id.sdk_repayment_btn).performClick()
        val repay = next(add)
        AppTestHelper.waitUntil { "本卡当月还款次数剩余:10次" in AppTestHelper.texts(repay.window.decorView) }
        AppTestHelper.waitUntil { AppTestHelper.showingDialog() == null }
        return repay
    }

    @Test fun anAmountChangedAfterClosingThePayDetailsIsTheOneCharged() {
        val repay = repayScreen()
        val amount = repay.findViewById<EditText>(R.id.repay_next_bank_inputmoney_et)
        amount.setText("500.00")
        repay.findViewById<View>(R.id.sdk_repayment_next_btn).performClick()
        // The first popup is closed unpaid. The amount is then changed, and the second popup must
        // show and charge the new value, with 300.00 stored as 30000.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.pop_pay_close).performClick()
        amount.setText("300.00")
        repay.findViewById<View>(R.id.sdk_repayment_next_btn).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        AppTestHelper.idle()
        assertTrue(AppTestHelper.texts(pop).toString(), "¥300.00" in AppTestHelper.texts(pop))
        pop.findViewById<EditText>(R.id.pop_pay_pwd).setText("246810")
        pop.findViewById<View>(R.id.pop_pay_submit).performClick()
        AppTestHelper.waitUntil { repay.isFinishing }
        // single() also proves that the closed first popup charged nothing.
        assertEquals("30000", account().getAsJsonArray("repayments").single().asJsonObject["txnAmt"].asString)
    }

    @Test fun theRepaymentRecordsListTheNewestFirstWithTheirDetail() {
        val repayments = JsonParser.parseString("""[
            {"orderNo":"RP1","accountNo":"6258020000009876","bankName":"招商银行","txnAmt":"12000","txnTime":"20261201093000","payCardName":"中国工商银行(1234)","statusDesc":"还款成功"},
            {"orderNo":"RP2","accountNo":"4367420000004321","bankName":"中国建设银行","txnAmt":"8800","txnTime":"20261210184500","payCardName":"中国工商银行(1234)","statusDesc":"还款成功"}]""")
        // The records are seeded oldest first. RP2 is the later one, so newest-first places it at
        // position 0.
        account().add("repayments", repayments)
        val list = openCreditCards()
        list.findViewById<View>(R.id.right_img).performClick()
        val manage = next(list)
        manage.findViewById<View>(R.id.manage_repayment_record).performClick()
        val records = next(manage)
        val listView = records.findViewById<ListView>(R.id.pullStickyListView)
        AppTestHelper.waitUntil { listView.adapter.count == 2 }
        val first = listView.adapter.getView(0, null, listView)
        // 8800 shows as ¥88.00, 20261210184500 shows as 2026-12-10 18:45, and the card shows as
        // its bank name with the last four digits.
        assertEquals(listOf("中国建设银行(4321)", "¥88.00", "2026-12-10 18:45", "还款成功"), AppTestHelper.texts(first))
        listView.performItemClick(first, 0, 0)
        val detail = next(records)
        assertTrue(AppTestHelper.texts(detail.window.decorView).containsAll(listOf("¥88.00", "还款信用卡：中国建设银行(4321)", "订单号：RP2")))
    }

    @Test fun aFailedNextPageOfRecordsIsAskedForAgain() {
        // Twelve records make a full first page of ten and a second page of two.
        val repayments = JsonParser.parseString((1..12).joinToString(",", "[", "]") {
            """{"orderNo":"RP$it","accountNo":"6258020000009876","bankName":"招商银行","txnAmt":"100","txnTime":"20261201093000","payCardName":"中国工商银行(1234)","statusDesc":"还款成功"}"""
        })
        account().add("repayments", repayments)
        val manage = openCreditCards().let { it.findViewById<View>(R.id.right_img).performClick(); next(it) }
        val records = manage.let { it.findViewById<View>(R.id.manage_repayment_record).performClick(); next(it) }
        val listView = records.findViewById<PullStickyListView>(R.id.pullStickyListView)
        AppTestHelper.waitUntil { listView.adapter.count == 10 && AppTestHelper.showingDialog() == null }
        // Replacing the array with a string makes the server fail the next page request.
        account().addProperty("repayments", "") // the server fails to read them
        // The toast count is taken before the scroll so the wait can see the failure toast appear.
        val toasts = ShadowToast.shownToastCount()
        // onScroll is called directly, with first visible 0, 10 visible and 10 in total, so the
        // end of the list is in view and the next page is requested.
        listView.onScroll(listView, 0, 10, 10)
        AppTestHelper.waitUntil { ShadowToast.shownToastCount() > toasts && AppTestHelper.showingDialog() == null }
        account().add("repayments", repayments)
        // The same scroll must request the failed page again. The count reaching 12 shows that it
        // was loaded.
        listView.onScroll(listView, 0, 10, 10)
        AppTestHelper.waitUntil { listView.adapter.count == 12 }
    }

    @Test fun theBankCardManagersAddIconOpensAddingACard() {
        // The manager is built directly, without login, since only where its add icon navigates is
        // checked.
        val manager = Robolectric.buildActivity(CCBankManagerActivity::class.java).setup().get()
        manager.findViewById<View>(R.id.right_img).performClick()
        assertEquals(CCRepaymentActivity::class.java.name, AppTestHelper.startedBy(manager)!!.component!!.className)
        assertFalse(manager.isFinishing)
    }
}
