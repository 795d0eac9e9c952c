package com.bradafen.user.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.common.webview.WebActivity
import com.bradafen.user.R
import com.bradafen.user.activity.AddAddressActivity
import com.bradafen.user.activity.AddressListActivity
import com.bradafen.user.activity.BookGoodsListActivity
import com.bradafen.user.activity.CompanyInfoActivity
import com.bradafen.user.activity.IntegralDetailActivity
import com.bradafen.user.activity.OrderActivity
import com.bradafen.user.activity.SettingActivity
import com.bradafen.user.activity.YufuIntegralActivity
import com.google.gson.JsonParser
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.net.URL

/** The Mine tab against the stand-in server: logged out in a plain activity; its rows after login on the main screen. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loggedOutShowsLoginPromptAndTheServersModules() {
        AppTestHelper.useServer()
        UserManager.sUserInfo = null
        // Clears the cached user and the stored session so the fragment renders logged out.
        SpUtils.putString("Sp_SessionId", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment at once, so its view exists for requireView on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        // Polls for up to 10 seconds, idling the main looper and sleeping 50 ms between checks,
        // until the server's service module text appears.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && "我的服务" !in AppTestHelper.texts(root)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val texts = AppTestHelper.texts(root)
        assertEquals("登录/注册", fragment.requireView().findViewById<android.widget.TextView>(R.id.tvUserName).text.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("可使用", "已作废", "待付款", "我的服务", "我的订单")))
        // header + the banner/service row (elementId 3 and 5 merged) + the componentId-0 help module
        assertEquals(3, root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview_mine).adapter?.itemCount)
        root.findViewById<View>(R.id.ivSetting).performClick()
        // Logged out, the settings icon starts an activity whose class name contains member, and
        // the assertion reads it from the activity's shadow.
        assertTrue(shadowOf(activity).nextStartedActivity?.component?.className.orEmpty().contains("member"))
    }

    /** The main screen after the app's SMS login, on its 我的 tab once the server's modules show. */
    private fun mineTab(): Pair<Activity, View> {
        AppTestHelper.useServer()
        val main = AppTestHelper.mainScreen() as FragmentActivity
        AppTestHelper.smsLogin(main, "13800000000")
        // An exact text match on the bottom bar, then a climb up the parents until the clickable
        // tab item is reached.
        var tab = views(main.findViewById(com.bradafen.main.R.id.bottom_view), "我的").single()
        while (tab !is BaseTabItem) tab = tab.parent as View
        tab.performClick()
        // Exactly one MineFragment is expected on the main screen once its tab is selected.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        AppTestHelper.waitUntil { "地址管理" in AppTestHelper.texts(mine) }
        return main to mine
    }

    private fun views(root: View, text: String): List<View> =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { (it as TextView).text.toString() == text }

    /** The screen that [action] starts (routes without a context start it on the application). */
    private fun opened(action: () -> Unit): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Clears earlier starts so the wait below sees only what action starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        action()
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return AppTestHelper.start(shadowOf(app).nextStartedActivity)
    }

    private fun rows(list: RecyclerView): List<String> {
        // Idling first lets pending binds finish before the children are read; each row becomes
        // its texts joined with a space.
        AppTestHelper.idle()
        return (0 until list.childCount).map { AppTestHelper.texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** The row at [position], scrolled to. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        AppTestHelper.idle()
        // Holders exist only for rows on screen, so the scroll must come first or this would be
        // null.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun voucherTotalsWithoutAmountsShowZero() {
        AppTestHelper.useServer()
        // The original handler is saved through reflection on the server's route table.
        val routes = StandInServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(AppTestHelper.server) as MutableMap<String, Any>
        val pageMine = routes.getValue("/voucher-api/page-mine")
        AppTestHelper.server!!.route("/voucher-api/page-mine", StandInServer.MALL) {
            // Both totals come back with null amounts.
            JsonParser.parseString("""{"abandonedTotal":"0","abandonedTotalAmt":null,"availableTotal":"0","availableTotalAmt":null}""")
        }
        try {
            val (_, mine) = mineTab()
            // Null amounts are expected to show as 0.00 on both voucher totals.
            AppTestHelper.waitUntil { mine.findViewById<TextView>(R.id.tv_voucher_bind_amount).text.toString() == "0.00" }
            assertEquals("0.00", mine.findViewById<TextView>(R.id.tv_voucher_unbind_amount).text.toString())
        } finally {
            routes["/voucher-api/page-mine"] = pageMine // the tests of a class share the server
        }
    }

    @Test
    fun addressesAddedEditedAndDeletedFromTheServiceRow() {
        val (_, mine) = mineTab()
        val list = opened { views(mine, "地址管理").single().performClick() }
        assertTrue(list is AddressListActivity)
        val rv = list.findViewById<RecyclerView>(R.id.rvList)
        // Two addresses are seeded for this user.
        AppTestHelper.waitUntil { rv.adapter!!.itemCount == 2 }

        val add = opened { list.findViewById<View>(R.id.llBtnAdd).performClick() }
        mapOf(R.id.et_contacts to "李四", R.id.et_contact_mobile to "13900000000", R.id.et_first_name to "广东省", R.id.et_second_name to "广州市",
            R.id.et_third_name to "天河区", R.id.et_detail to "体育西路3号").forEach { (id, v) -> add.findViewById<EditText>(id).setText(v) }
        add.findViewById<com.bradafen.ui.title.TitleBar>(R.id.titleBar).titleView.performClick() // a tap on the title keeps the form
        assertFalse(add.isFinishing)
        add.findViewById<View>(R.id.tv_save).performClick()
        AppTestHelper.waitUntil { rv.adapter!!.itemCount == 3 }
        // The new row shows province, city, district and detail joined with no separators.
        assertTrue(AppTestHelper.texts(row(rv, 2)).toString(), AppTestHelper.texts(row(rv, 2)).contains("广东省广州市天河区体育西路3号"))

        val edit = opened { row(rv, 2).findViewById<View>(R.id.iv_edit_address).performClick() }
        assertTrue(edit is AddAddressActivity)
        assertEquals("体育西路3号", edit.findViewById<EditText>(R.id.et_detail).text.toString())
        edit.findViewById<EditText>(R.id.et_detail).setText("体育东路8号")
        edit.findViewById<View>(R.id.tv_save).performClick()
        AppTestHelper.waitUntil { AppTestHelper.texts(row(rv, 2)).contains("广东省广州市天河区体育东路8号") }

        // A long press on the first row offers delete, and the dialog's right button confirms it.
        row(rv, 0).performLongClick()
        AppTestHelper.showingDialog()!!.findViewById<View>(R.id.tv_right).performClick()
        AppTestHelper.waitUntil { rv.adapter!!.itemCount == 2 }
        assertTrue(AppTestHelper.texts(row(rv, 0)).toString(), AppTestHelper.texts(row(rv, 0)).contains("上海市上海市浦东新区世纪大道2号"))
        val stored = AppTestHelper.server!!.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("addresses")
        // The server keeps only ids 2 and 3 after the delete.
        assertEquals(listOf(2L, 3L), stored.map { it.asJsonObject["id"].asLong })
    }

    @Test
    fun integralBalanceAndItsDetailTabs() {
        val (_, mine) = mineTab()
        val centre = opened { views(mine, "我的积分").single().performClick() }
        assertTrue(centre is YufuIntegralActivity)
        // The balance shows once the server's answer has loaded.
        AppTestHelper.waitUntil { centre.findViewById<TextView>(R.id.tv_integral_balance).text.toString() == "200" }
        val detail = opened { centre.findViewById<View>(R.id.tv_integral_detail).performClick() } as IntegralDetailActivity
        val pager = detail.findViewById<ViewPager>(R.id.card_trans_viewpager)
        fun shown(tab: Int): List<String> {
            pager.currentItem = tab
            // Pager positions map to the fragments' type arguments through listOf(0, 2, 1): tab 1
            // finds the fragment with type 2, and tab 2 the one with type 1.
            val list = detail.supportFragmentManager.fragments.filterIsInstance<com.bradafen.user.fragment.IntegralDetailFragment>()
                .single { it.requireArguments().getInt("type") == listOf(0, 2, 1)[tab] }.requireView().findViewById<RecyclerView>(R.id.rvList)
            AppTestHelper.waitUntil { list.adapter!!.itemCount > 0 }
            return rows(list)
        }
        // Tab 0 lists both entries; tabs 1 and 2 show one entry each, as the next two lines
        // expect.
        assertEquals(2, shown(0).size)
        assertEquals(listOf("兑换商品 2026-12-02 10:00:00 -100"), shown(1))
        assertEquals(listOf("签到奖励 2026-12-01 10:00:00 +300"), shown(2))
    }

    @Test
    fun companyInfoRowsOpenTheirLicencePages() {
        val (_, mine) = mineTab()
        val setting = opened { mine.findViewById<View>(R.id.ivSetting).performClick() }
        assertTrue(setting is SettingActivity)
        val company = opened { setting.findViewById<View>(R.id.rlUserCompanyInfo).performClick() }
        assertTrue(company is CompanyInfoActivity)
        val web = opened { company.findViewById<View>(R.id.ll_company_sp).performClick() }
        assertTrue(web is WebActivity)
        // The licence link reaches WebActivity in the LINK_URL extra.
        val url = web.intent.getStringExtra(WebActivity.LINK_URL)!!
        assertTrue(url, url.endsWith("/yf_h5_multiply/yf_h5_icp_sp_edi_yfl.html?type=sp"))
        assertTrue(URL(url).readText().contains("<p>SP经营许可证</p>"))
    }

    @Test
    fun bookingsFromMyOrdersOpenTheirGoods() {
        val (_, mine) = mineTab()
        // Several views read 我的订单 exactly, and the last of them is the one that opens
        // OrderActivity.
        val orders = opened { views(mine, "我的订单").last().performClick() }
        assertTrue(orders is OrderActivity)
        val books = opened { orders.findViewById<View>(R.id.tv_book_goods).performClick() }
        assertTrue(books is BookGoodsListActivity)
        val rv = books.findViewById<RecyclerView>(R.id.rvList)
        AppTestHelper.waitUntil { rv.adapter!!.itemCount == 2 }
        // Each row's texts are joined with a space, so a name and its button read as one string.
        assertEquals(listOf("坚果礼盒 去看看", "曲奇饼干 去看看"), rows(rv))
        val goods = opened { rv.getChildAt(1).findViewById<View>(R.id.tv_go_detail).performClick() }
        // The second booking's goods screen receives spu id 1002 in the mSpuId extra.
        assertEquals(1002L, goods.intent.getLongExtra("mSpuId", 0))
    }
}
