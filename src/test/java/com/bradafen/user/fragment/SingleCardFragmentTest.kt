/*
 * Drives the voucher tab end to end under Robolectric after an SMS login. It covers three flows:
 * binding a voucher by number and password, opening a usable voucher's detail and transaction
 * list, and quick-binding by a scanned token. voucherTab hosts TabVoucherFragment in a bare
 * FragmentActivity, while walletTab logs in on the app's main screen and clicks its bottom tab
 * instead. lists, rows and opened read RecyclerViews out of view trees and capture the next screen
 * started. AppTestHelper.waitUntil holds each assertion until the asynchronous loads it depends on
 * have landed.
 */
package com.bradafen.user.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.home.activity.ScanActivity
import com.bradafen.user.activity.AddCouponSuccessActivity
import com.bradafen.user.activity.AddSingleCardActivity
import com.bradafen.user.activity.DigitalCardTransListActivity
import com.bradafen.user.activity.QuickAddSingleCardActivity
import com.bradafen.user.activity.SingleCardDetailActivity
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Vouchers from the voucher tab after the app's SMS login, against the stand-in server's card pool. */
@RunWith(RobolectricTestRunner::class)
class SingleCardFragmentTest {
    @After fun tearDown() = stopKoin()

    /**
     * The cached user and stored session id are cleared before smsLogin, so no earlier session is
     * still in place. commitNow attaches the fragment synchronously, so requireView works as soon
     * as this returns.
     */
    private fun voucherTab(): Pair<FragmentActivity, View> {
        AppTestHelper.useServer()
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into it straight away.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val fragment = TabVoucherFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppTestHelper.idle()
        return host to fragment.requireView()
    }

    /**
     * Collects RecyclerViews depth-first, including v itself. A RecyclerView's own children are
     * not searched further, and any other non-group view gives an empty list.
     */
    private fun lists(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A wrong password is submitted first and must be refused without opening anything. The
     * correct one must then lead to the success screen and put the new voucher into the usable
     * list.
     */
    @Test fun bindByNumberAndPasswordThenUsable() {
        val (host, tab) = voucherTab()
        tab.findViewById<View>(R.id.ll_add_voucher).performClick()
        // The add button launches the add screen from host; startedBy takes that launch and start
        // builds the screen from it.
        val add = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        add.findViewById<EditText>(R.id.et_card_num).setText("6200000000000101")
        add.findViewById<EditText>(R.id.et_card_pwd).setText("000000")
        add.findViewById<View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "券号或密码错误" }
        // A null here shows the refused bind started no further screen.
        assertEquals(null, AppTestHelper.startedBy(add))

        add.findViewById<EditText>(R.id.et_card_pwd).setText("123456")
        Thread.sleep(600) // the button drops taps within 500 ms
        add.findViewById<View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "添加成功" }
        val success = AppTestHelper.start(AppTestHelper.startedBy(add)!!)
        assertTrue(success is AddCouponSuccessActivity)
        AppTestHelper.idle()

        // the 可使用 list reloads on the bind; its new last row is scrolled to
        val pager = tab.findViewById<ViewPager>(R.id.vp_single_card_MyOrder)
        // Selecting page 1 makes that page's list shown, which the isShown filter below relies on.
        pager.currentItem = 1
        AppTestHelper.idle()
        // The pager can keep several page lists at once, so the wanted one is picked as the shown,
        // non-empty list whose parent's texts include "家居代金券". rootView widens the search to the
        // whole window.
        val usable = lists(pager.getChildAt(0).rootView).first { it.adapter!!.itemCount > 0 && it.isShown && (it.parent as View).let { p -> AppTestHelper.texts(p).contains("家居代金券") } }
        // Three rows are expected once the bind's reload lands, with the new voucher last at index
        // 2. Scrolling there attaches its row before its text is read.
        AppTestHelper.waitUntil { usable.adapter!!.itemCount == 3 }
        usable.scrollToPosition(2)
        AppTestHelper.idle()
        // The number is shown grouped in fours after "NO.", and the list's texts serve as the
        // failure message.
        assertTrue(AppTestHelper.texts(usable).toString(), AppTestHelper.texts(usable).contains("NO.6200 0000 0000 0101"))
    }

    /** The main screen after the app's SMS login of [mobile], on its 提货券 tab. */
    private fun walletTab(mobile: String = "13800000000"): TabVoucherFragment {
        AppTestHelper.useServer()
        val main = AppTestHelper.mainScreen() as FragmentActivity
        AppTestHelper.smsLogin(main, mobile)
        val found = ArrayList<View>()
        // The tab is found by its label text. single() fails unless exactly one view carries that
        // label, and the loop climbs from the matched text view to the BaseTabItem that takes the
        // click.
        main.findViewById<View>(com.bradafen.main.R.id.bottom_view).findViewsWithText(found, "提货券", View.FIND_VIEWS_WITH_TEXT)
        var tab = found.single()
        while (tab !is BaseTabItem) tab = tab.parent as View
        tab.performClick()
        AppTestHelper.idle()
        // After the click, exactly one TabVoucherFragment must be attached to the main screen.
        return main.supportFragmentManager.fragments.filterIsInstance<TabVoucherFragment>().single()
    }

    /** The screen that [action] starts (routes without a context start it on the application). */
    private fun opened(action: () -> Unit): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Launches left over from earlier steps are drained, so the one read below is the one
        // action causes.
        while (shadowOf(app).nextStartedActivity != null) Unit
        action()
        // Peeking waits without consuming the launch; the next line then takes it and builds the
        // screen.
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return AppTestHelper.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * Gives each attached row's texts joined by spaces. Only children the list has laid out are
     * counted.
     */
    private fun rows(list: RecyclerView): List<String> {
        AppTestHelper.idle()
        return (0 until list.childCount).map { AppTestHelper.texts(list.getChildAt(it)).joinToString(" ") }
    }

    @Test fun usableVoucherDetailAndItsTransactions() {
        val wallet = walletTab()
        wallet.requireView().findViewById<ViewPager>(R.id.vp_single_card_MyOrder).currentItem = 1
        AppTestHelper.idle()
        // The usable page is picked by its singleCardStatus argument of 1, not by its position
        // among the child fragments.
        val usable = wallet.childFragmentManager.fragments.filterIsInstance<SingleCardFragment>()
            .single { it.arguments?.getInt("singleCardStatus") == 1 }.requireView().let { lists(it).single() }
        // Both the adapter count and the attached child count are waited on, because getChildAt(0)
        // needs a laid-out row.
        AppTestHelper.waitUntil { usable.adapter!!.itemCount >= 2 && usable.childCount >= 2 }
        val detail = opened { usable.getChildAt(0).performClick() }
        assertTrue(detail is SingleCardDetailActivity)
        assertTrue(AppTestHelper.texts(detail.window.decorView).toString(), AppTestHelper.texts(detail.window.decorView).containsAll(listOf("100.00", "6200 0000 0000 0001")))
        val trans = opened { detail.findViewById<View>(R.id.rl_trans).performClick() }
        assertTrue(trans is DigitalCardTransListActivity)
        val list = trans.findViewById<RecyclerView>(R.id.rvList)
        AppTestHelper.waitUntil { list.adapter!!.itemCount == 2 }
        // Each row is cut down to its type label and signed amount, so any other text in the row
        // does not affect the comparison. The expected order is the 30.00 spend first, then the
        // 100.00 bind.
        assertEquals(listOf("消费 -30.00", "绑定 +100.00"), rows(list).map { it.split(" ").filter { w -> w == "消费" || w == "绑定" || w.startsWith("+") || w.startsWith("-") }.joinToString(" ") })
    }

    @Test fun quickAddByTheScannedToken() {
        // Camera permission is granted up front, so the scan screen can open without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The new user starts with an empty voucher list, so its bind is the first entry checked
        // below.
        val wallet = walletTab("13900000001") // a new user: the seeded one's lists stay as the other tests expect
        val add = opened { wallet.requireView().findViewById<View>(R.id.ll_add_voucher).performClick() }
        assertTrue(add is AddSingleCardActivity)
        val scan = opened { add.findViewById<View>(R.id.iv_scan).performClick() }
        assertTrue(scan is ScanActivity)
        // The token is passed to the scanner view's decodeFrame, and the quick-add screen must be
        // what it starts.
        val quick = opened { scan.findViewById<com.bradafen.ability.scan.core.QRCodeView>(com.bradafen.home.R.id.zxing_view).decodeFrame("qt102") }
        assertTrue(quick is QuickAddSingleCardActivity)
        assertEquals("qt102", (quick as QuickAddSingleCardActivity).token)
        // The balance is waited on because it fills in after the token is looked up on the server.
        AppTestHelper.waitUntil { quick.findViewById<TextView>(R.id.tv_card_balance).text.toString() == "300.00" }
        quick.findViewById<View>(R.id.tv_submit).performClick()
        // The submit opens a confirm dialog; its right button completes the bind and starts the
        // success screen.
        val success = opened { AppTestHelper.showingDialog()!!.findViewById<View>(R.id.tv_right).performClick() }
        assertTrue(success is AddCouponSuccessActivity)
        // The last user in the server data is the one just logged in. The card at index 1 must now
        // name that user in boundTo, and the card's number must be that user's first voucher.
        val user = AppTestHelper.server!!.data.getAsJsonArray("users").last().asJsonObject
        assertEquals(user["id"], AppTestHelper.server!!.data.getAsJsonArray("cards")[1].asJsonObject["boundTo"])
        assertEquals("6200000000000102", user.getAsJsonArray("vouchers")[0].asJsonObject["cardNo"].asString)

        // the same token once bound: the card's status is told, and 继续绑券 scans again
        val again = opened { RouterActivityStart.startQuickAddSingleCardActivity("qt102") }
        AppTestHelper.waitUntil { AppTestHelper.showingDialog()?.findViewById<TextView>(R.id.tv_tip)?.text?.toString() == "该券已绑定" }
        assertTrue(opened { AppTestHelper.showingDialog()!!.findViewById<View>(R.id.tv_left).performClick() } is ScanActivity)
        // The quick-add screen is finishing once its dialog sends the user back to scanning.
        assertTrue(again.isFinishing)
    }
}
