/*
 * Robolectric tests of ordering a physical card, started from home action 98. Screens are started
 * from the intents they queue on the application, which waitStarted matches by class name. Where a
 * screen returns a result, returnTo checks that it finished and hands its result code and intent
 * to the asking screen. The main test picks one card of 100, adds and chooses a new address, picks
 * a three-level region, and checks the delivery fee and total. It then reads the order the server
 * stored once paying starts. Other tests cover the count cap, the company register screen for a
 * buyer with no name on file, and a province without cities.
 */
package com.bratenix.card.sdk.act.stk.buy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.TargetAction
import com.bratenix.card.sdk.R
import com.bratenix.card.sdk.entity.CardMoneyEntity
import com.bratenix.card.sdk.entity.req.PreToOrderBean
import com.bratenix.card.sdk.entity.rsp.item.GetProvinceListItem
import com.bratenix.paysdk.act.PayInitActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Buying a physical card from the home's 买实体卡 (action 98): an amount, a new delivery address, the region's fee, the order handed to paying. */
@RunWith(RobolectricTestRunner::class)
class CardStkInfoActTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitStarted(cls: Class<*>): Intent {
        // Only the head of the queue is checked: while an intent for another class is first, the
        // condition stays false.
        AppTestHelper.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }
        return shadowOf(app).nextStartedActivity
    }

    /** The screen's result (set as it finished) handed back to the screen that asked for it. */
    private fun returnTo(host: Activity, request: Intent, child: Activity) {
        // A result means something only once the child has called finish; asserting this first
        // makes a tap that did not close the screen fail here.
        assertEquals(true, child.isFinishing)
        shadowOf(host).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /**
     * Depth-first search over shown views for a ListView with the given id. Hidden branches are
     * skipped, because the region screen can hold several lists with this id as levels stack up,
     * and only the shown one is wanted.
     */
    private fun shownList(root: View, id: Int): ListView? = when {
        !root.isShown -> null
        root.id == id && root is ListView -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownList(root.getChildAt(it), id) }
        else -> null
    }

    /** On the region screen: waits for the shown list holding [name] and taps it. */
    private fun pickArea(region: Activity, name: String) {
        var areas: ListView? = null
        AppTestHelper.waitUntil {
            // A list counts only once its adapter holds the name, so a level still loading, or the
            // level picked before, is not tapped.
            areas = shownList(region.window.decorView, R.id.refresh_list_view)?.takeIf { l -> l.adapter != null && (0 until l.adapter.count).any { (l.adapter.getItem(it) as GetProvinceListItem).provinceCity == name } }
            areas != null
        }
        val at = (0 until areas!!.adapter.count).first { (areas!!.adapter.getItem(it) as GetProvinceListItem).provinceCity == name }
        // The click passes the list as the view argument and id 0; the position selects the area.
        areas!!.performItemClick(areas!!, at, 0)
        // Idling lets the next level replace this one before the following pickArea searches.
        AppTestHelper.idle()
    }

    @Test
    fun aPhysicalCardIsOrderedForANewAddress() {
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 98, ""), "买实体卡")
        val money = AppTestHelper.start(waitStarted(CardStkMoneySelectAct::class.java))
        // The hint comes from the server, so its text marks the amounts as loaded.
        AppTestHelper.waitUntil { money.findViewById<TextView>(R.id.buy_type_money_hint).text.contains("500的福卡收取2/张") }
        money.findViewById<View>(R.id.buy_type_radio_person).performClick()
        // The plus on the first row adds one card of that row's value, 100.
        money.findViewById<ListView>(R.id.buy_card_listview).getChildAt(0).findViewById<View>(R.id.item_jiahao_IV).performClick() // one card of 100
        AppTestHelper.idle()
        money.findViewById<View>(R.id.buy_type_commit_btn).performClick()
        val infoScreen = Robolectric.buildActivity(CardStkInfoAct::class.java, waitStarted(CardStkInfoAct::class.java)).setup()
        val info = infoScreen.get()
        AppTestHelper.waitUntil { info.findViewById<TextView>(R.id.stk_info_address_name_tv).text.toString() == "张三" }

        // a new address, then picked for the order
        info.findViewById<View>(R.id.stk_info_address_ll).performClick()
        val toList = waitStarted(CardAddressListAct::class.java)
        val listScreen = Robolectric.buildActivity(CardAddressListAct::class.java, toList).setup()
        val list = listScreen.get()
        list.findViewById<View>(R.id.add_address_btn).performClick()
        // Pausing and stopping the list screen while the add screen is in front, and restarting it
        // afterwards, runs the lifecycle of coming back to it; the addresses are then awaited at
        // two.
        listScreen.pause().stop()
        val add = AppTestHelper.start(waitStarted(CardAddPersonAddressAct::class.java))
        add.findViewById<EditText>(R.id.person_addaddress_name_et).setText("李四")
        add.findViewById<EditText>(R.id.person_addaddress_phone_et).setText("13900000009")
        // The location field is filled with the joined area text directly, without running the
        // area picker.
        add.findViewById<TextView>(R.id.person_addaddress_location_et).setText("广东省广州市天河区") // as the area picker fills it
        add.findViewById<EditText>(R.id.person_addaddress_detial_et).setText("体育西路9号")
        add.findViewById<View>(R.id.person_addaddress_btn).performClick()
        AppTestHelper.waitUntil { add.isFinishing }
        listScreen.restart().start().resume()
        val addresses = list.findViewById<ListView>(R.id.address_listview)
        AppTestHelper.waitUntil { addresses.adapter.count == 2 }
        AppTestHelper.idle()
        // Row 1 is the second of the two addresses, the new one; its tap sets the list screen's
        // result and finishes it, which returnTo checks.
        addresses.getChildAt(1).findViewById<View>(R.id.address_item_layout).performClick()
        returnTo(info, toList, list)
        assertEquals(listOf("李四", "13900000009", "广东省广州市天河区 体育西路9号"),
            listOf(R.id.stk_info_address_name_tv, R.id.stk_info_address_phone_tv, R.id.stk_info_address_detail_tv)
                .map { info.findViewById<TextView>(it).text.toString() })

        // the delivery region, Guangdong's fee
        info.findViewById<View>(R.id.stk_info_region_ll).performClick()
        val toRegion = waitStarted(CardCityListAct::class.java)
        val region = AppTestHelper.start(toRegion)
        // Province, city and district are picked in turn on the same region screen, each from the
        // list shown after the previous pick.
        for (name in listOf("广东省", "广州市", "天河区")) pickArea(region, name)
        returnTo(info, toRegion, region)
        assertEquals("广东省 广州市 天河区", info.findViewById<TextView>(R.id.stk_info_region_tv).text.toString())
        AppTestHelper.waitUntil { info.findViewById<TextView>(R.id.stk_info_deliver_fee_tv).text.toString() == "¥15.00" }
        assertEquals("¥117.00", info.findViewById<TextView>(R.id.stk_info_pay_total_tv).text.toString()) // 100 + 2 service fee + 15

        info.findViewById<View>(R.id.stk_info_commit_btn).performClick()
        waitStarted(PayInitActivity::class.java)
        // The last entity order the server stored, read once the pay screen's intent appears, so
        // it is the one the commit created.
        val order = AppTestHelper.server!!.data.getAsJsonObject("cardOrders").getAsJsonArray("entityOrders").last().asJsonObject
        // Fee and cost are stored as whole yuan here (15 and 2), matching the ¥15.00 delivery fee
        // and the 2 per card service fee.
        assertEquals(listOf("0", "1", "李四", "13900000009", "广东省广州市天河区 体育西路9号", "15", "2"),
            listOf("payStatus", "deliverMode", "linkMan", "linkPhone", "address", "deliverFee", "cost").map { order.get(it).asString })
    }

    /** The amount screen of 买实体卡, after login, once its amounts have loaded. */
    private fun moneyScreen(): Activity {
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        CommonComponentClickHelper.homeComponentClick(TargetAction(true, 98, ""), "买实体卡")
        val money = AppTestHelper.start(waitStarted(CardStkMoneySelectAct::class.java))
        // The hint comes from the server, so its text marks the amounts as loaded.
        AppTestHelper.waitUntil { money.findViewById<TextView>(R.id.buy_type_money_hint).text.contains("500的福卡收取2/张") }
        return money
    }

    @Test
    fun aCountTooLongForANumberIsCappedAt2000() {
        val list = moneyScreen().findViewById<ListView>(R.id.buy_card_listview)
        list.getChildAt(0).findViewById<View>(R.id.item_jiahao_IV).performClick()
        AppTestHelper.idle()
        // Eleven digits exceed Int's maximum of 2147483647, so the text cannot be read as an Int;
        // the count must still end at 2000, with the toast.
        list.getChildAt(0).findViewById<EditText>(R.id.item_wubaiyuan_count_ET).setText("99999999999")
        assertEquals("同一面值购买数量最多为2000张", ShadowToast.getTextOfLatestToast())
        assertEquals(2000, (list.adapter.getItem(0) as CardMoneyEntity).order_count)
    }

    @Test
    fun theCompanyRegisterScreenOpensForABuyerWithNoNameOnFile() {
        moneyScreen()
        // One card of 100 is put into the order built here, sent as the extra the register screen
        // reads.
        val order = PreToOrderBean().apply { orderList = arrayListOf(CardMoneyEntity(100f, 1)); total = 100.0 }
        val register = AppTestHelper.start(Intent(app, CardRegisterCompanyAct::class.java).putExtra("preToOrderBean", order))
        val name = register.findViewById<EditText>(R.id.dailiren_nameET)
        // The name field is disabled once the server's identity has been applied, so reading it
        // earlier could see text not yet set.
        AppTestHelper.waitUntil { !name.isEnabled } // the server's (empty) identity is shown
        assertEquals("", name.text.toString())
    }

    @Test
    fun aProvinceWithoutCitiesKeepsNoCityPickedBefore() {
        // The province is added to the server's area list before the screen loads; picking it
        // finishes the screen at once, since nothing sits under it.
        AppTestHelper.server!!.data.getAsJsonObject("cardOrders").getAsJsonArray("areas")
            .add(JsonParser.parseString("""{"id": "990000", "fid": "0", "provinceCity": "测试省", "enProvinceCity": "Ceshi"}"""))
        moneyScreen()
        val region = AppTestHelper.start(Intent(app, CardCityListAct::class.java))
        pickArea(region, "广东省")
        pickArea(region, "广州市")
        // Popping twice removes the district and city levels the two picks opened, leaving the
        // province list shown.
        repeat(2) { region.fragmentManager.popBackStackImmediate() } // back, as Activity.onBackPressed does: districts, then cities
        pickArea(region, "测试省")
        AppTestHelper.waitUntil { region.isFinishing }
        // The result holds only the province's id and name, so nothing from the city picked
        // earlier is carried into it.
        assertEquals(mapOf("provId" to "990000", "provName" to "测试省"), shadowOf(region).resultIntent.getSerializableExtra("addressInfo"))
    }
}
