/*
 * Exercises the cart screen through both its UI and the server data. loggedInWith logs in and
 * fills the server cart through the repository, openCart routes to the cart and waits for its
 * total row, and row finds a line by product name among the list's children. Totals and the settle
 * count are read back as text. Edits are checked either on screen or in the user's cart array, and
 * loggedInWith clears that array before adding so each test starts from only its own lines.
 */
package com.bradafen.cart.fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.cart.R
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.mall.repo.MallRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** The cart against the stand-in server: the seeded user in the food voucher zone, goods added through the add-cart path. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    @After fun tearDown() = stopKoin()

    /** Logged in, in voucher zone 50, with [lines] (sku to quantity) added the way the goods detail adds them. */
    private fun loggedInWith(vararg lines: Pair<Long, Int>): Activity {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        AppTestHelper.server!!.data.getAsJsonArray("users")[0].asJsonObject.remove("cart") // the tests of a class share the server
        VoucherHelper.saveVoucherTemplateId("50")
        // Each pair is a separate add call, so a sku listed twice is sent twice and merged by the
        // cart.
        lines.forEach { (sku, num) -> runBlocking { MallRepository().addCart(num, sku, null).first() } }
        return host
    }

    private fun texts(activity: Activity) = AppTestHelper.texts(activity.window.decorView)

    private fun openCart(host: Activity): Activity {
        ARouter.getInstance().build("/cart/cartActivity").navigation(host)
        val cart = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        // Any text starting with 合计 means the total row is drawn, whatever the amount.
        AppTestHelper.waitUntil { texts(cart).any { it.startsWith("合计") } }
        return cart
    }

    /** The cart row showing [name]. */
    private fun row(cart: Activity, name: String): View {
        val list = cart.findViewById<RecyclerView>(R.id.rvCart)
        // Only attached children are searched, so the row must be on screen; first throws if no
        // row shows the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { AppTestHelper.texts(it).any { t -> name in t } }
    }

    @Test fun voucherZoneShowsTheCartAsItsSecondTab() {
        val host = loggedInWith(10011L to 2)
        // Opens the voucher topic for channel ch_food, whose bottom bar holds a 购物车 tab.
        ARouter.getInstance().build("/main/VoucherTopic").withString("channelId", "ch_food").navigation(host)
        val zone = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        val found = ArrayList<View>()
        zone.findViewById<View>(com.bradafen.main.R.id.bottom_view).findViewsWithText(found, "购物车", View.FIND_VIEWS_WITH_TEXT)
        var tab = found.single()
        // findViewsWithText finds the text view, so this walks up through parents to the
        // BaseTabItem that handles the click.
        while (tab !is BaseTabItem) tab = tab.parent as View
        tab.performClick()
        AppTestHelper.waitUntil { texts(zone).any { "坚果礼盒" in it } }
        val texts = texts(zone)
        // 2 × 99.00 gives 合计 198.00 and 2 items.
        assertTrue(texts.toString(), texts.contains("合计：¥198.00") && texts.contains("结算(2)"))
        // Inside the zone the cart shows no back arrow.
        assertEquals(View.GONE, zone.findViewById<View>(R.id.ivBack).visibility)
    }

    @Test fun linesByMerchantWithTheSelectedTotal() {
        val cart = openCart(loggedInWith(10011L to 1, 10031L to 2, 10011L to 1))
        val texts = texts(cart)
        // 坚果礼盒 500g merged to 2 × 99, 矿泉水 2 × 45; the home-goods zone's lines are not in this zone.
        assertTrue(texts.toString(), texts.indexOf("福利自营店") in 0 until texts.indexOf("坚果礼盒 500g"))
        assertTrue(texts.toString(), texts.contains("合计：¥288.00") && texts.contains("结算(4)"))
        // Unticking the water line leaves 198.00 and clears select-all, since not every line is
        // selected.
        row(cart, "矿泉水").findViewById<View>(R.id.cb_goods).performClick()
        AppTestHelper.waitUntil { texts(cart).contains("合计：¥198.00") }
        assertFalse(cart.findViewById<android.widget.CheckBox>(R.id.cbAll).isChecked)
    }

    @Test fun changeAQuantityAndDeleteALine() {
        val cart = openCart(loggedInWith(10011L to 1, 10031L to 1))
        // Plus raises the nuts to 2: 2 × 99.00 + 45.00 = 243.00.
        row(cart, "坚果礼盒").findViewById<View>(R.id.tv_plus).performClick()
        AppTestHelper.waitUntil { texts(cart).contains("合计：¥243.00") }
        assertEquals("2", row(cart, "坚果礼盒").findViewById<TextView>(R.id.tv_num).text.toString())

        // Unticking the nuts leaves only the water's 45.00.
        row(cart, "坚果礼盒").findViewById<View>(R.id.cb_goods).performClick()
        AppTestHelper.waitUntil { texts(cart).contains("合计：¥45.00") }
        // In edit mode, ticking the nuts adds their 2 to the still-selected water's 1 for 结算(3);
        // unticking the water then leaves 2.
        cart.findViewById<View>(R.id.tvEdit).performClick()
        row(cart, "坚果礼盒").findViewById<View>(R.id.cb_goods).performClick()
        val settle = cart.findViewById<TextView>(R.id.tvSettle)
        AppTestHelper.waitUntil { settle.text == "结算(3)" }
        row(cart, "矿泉水").findViewById<View>(R.id.cb_goods).performClick()
        AppTestHelper.waitUntil { settle.text == "结算(2)" }
        // Deleting removes only the nuts; the unselected water line stays, and the server cart has
        // one line.
        cart.findViewById<View>(R.id.tvDelete).performClick()
        AppTestHelper.showingDialog()!!.findViewById<View>(com.bradafen.common.R.id.tv_right).performClick()
        AppTestHelper.waitUntil { settle.text == "结算(0)" }
        assertTrue(texts(cart).any { "矿泉水" in it })
        val user = AppTestHelper.server!!.data.getAsJsonArray("users")[0].asJsonObject
        assertEquals(1, user.getAsJsonArray("cart").size())
    }

    @Test fun selectAllInEditModeSelectsEveryLine() {
        val host = loggedInWith(10011L to 1, 10012L to 6) // 1000g has 5 in stock: that line can't be bought
        val lines = AppTestHelper.server!!.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("cart")
        // Marks the out-of-stock line unselected in the server data before the cart loads.
        lines.map { it.asJsonObject }.first { it.get("skuId").asLong == 10012L }.addProperty("selectState", false)
        val cart = openCart(host)
        assertTrue(cart.findViewById<CheckBox>(R.id.cbAll).isChecked) // every buyable line is selected
        // In edit mode, select-all also ticks the unbuyable line, seen as every selectState in the
        // server cart turning true.
        cart.findViewById<View>(R.id.tvEdit).performClick()
        cart.findViewById<View>(R.id.cbAll).performClick()
        AppTestHelper.waitUntil { lines.all { it.asJsonObject.get("selectState").asBoolean } }
    }
}
