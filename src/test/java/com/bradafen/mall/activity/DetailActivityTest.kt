/*
 * Tests the goods detail screen: opening it by spu id, choosing a spec with its price and stock
 * limit, logging in from a buy tap, reaching it from a home row, choosing a delivery address and
 * adding to the cart. open and addToCart wait on visible text or the badge instead of sleeping,
 * since the data arrives from the server asynchronously. Tests that need an account log in through
 * a bare host activity first and save a voucher template before opening the detail. Screens that
 * an activity starts are brought up by hand with AppTestHelper.start on the intent it recorded.
 */
package com.bradafen.mall.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.GoodsBean
import com.bradafen.home.R as HR
import com.bradafen.home.adapter.VoucherGoodsAdapter
import com.bradafen.home.fragment.HomeFragment
import com.bradafen.mall.R
import com.bradafen.mall.dialog.GoodsChoiceDialog
import com.bradafen.ui.tagflow.TagFlowLayout
import com.bratenix.member.R as MR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Goods detail (/goods/detail) against the stand-in server: from a home row, spec choice and the delivery fee of a chosen address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DetailActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The goods name appearing anywhere in the window is what tells the test the detail has
     * loaded; the default name belongs to goods 1001.
     */
    private fun open(spuId: Long, name: String = "坚果礼盒"): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("mSpuId", spuId)
        val detail = AppTestHelper.start(intent) as DetailActivity
        AppTestHelper.waitUntil { AppTestHelper.texts(detail.window.decorView).contains(name) }
        return detail
    }

    /**
     * Returns the first child whose text equals text; every child has to be a TextView or the cast
     * throws, and first throws if no child matches.
     */
    private fun tag(flow: ViewGroup, text: String): View =
        (0 until flow.childCount).map { flow.getChildAt(it) }.first { (it as TextView).text == text }

    @Test
    fun choosingASpecShowsItsSkuPriceAndStock() {
        val detail = open(1001)
        detail.findViewById<View>(R.id.rl_spec_content).performClick()
        val dialog = AppTestHelper.showingDialog()!!
        val price = dialog.findViewById<TextView>(R.id.tv_sale_price)
        // The default SKU's price shows before any spec is tapped.
        AppTestHelper.waitUntil { price.text.toString() == "¥99.00" }
        tag(dialog.findViewById<TagFlowLayout>(R.id.fl_spec_list), "1000g").performClick()
        AppTestHelper.waitUntil { price.text.toString() == "¥179.00" }
        // 1000g has 5 in stock: the stepper stops there.
        val amount = dialog.findViewById<ViewGroup>(R.id.amount_view)
        // The stepper's third child is the plus button and its second child shows the count. Six
        // taps are more than the 5 in stock, so the limit is hit and the toast is shown.
        repeat(6) { amount.getChildAt(2).performClick() }
        assertEquals("5", (amount.getChildAt(1) as TextView).text.toString())
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast())
        // The expected text includes the double space and the trailing space exactly.
        assertEquals("已选 1000g  5件 ", dialog.findViewById<TextView>(R.id.tv_spec_info).text.toString())
    }

    @Test
    fun buyNowWhileLoggedOutShowsTheSpecDialogOnceLoggedIn() {
        val detail = open(1001)
        // While logged out, buy opens the login screen, whose intent is started by hand below.
        detail.findViewById<View>(R.id.tv_buy).performClick()
        val login = AppTestHelper.start(AppTestHelper.startedBy(detail)!!)
        // sendSmsCode returns the code the server sent to this number, which then goes into the
        // code field.
        login.findViewById<EditText>(MR.id.member_et_sms_code).setText(AppTestHelper.sendSmsCode(login, "13800000000"))
        login.findViewById<View>(MR.id.member_login_btn).performClick()
        // Searches every shown dialog instead of only the latest, and requires the spec dialog to
        // still be showing after login.
        AppTestHelper.waitUntil { ShadowDialog.getShownDialogs().any { it is GoodsChoiceDialog && it.isShowing } }
    }

    @Test
    fun homeRowTapOpensTheGoodsDetail() {
        val main = AppTestHelper.mainScreen() as FragmentActivity
        AppTestHelper.smsLogin(main, "13800000000")
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        AppTestHelper.waitUntil { home.childFragmentManager.fragments.firstOrNull()?.view != null }
        val list = home.childFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(HR.id.rv_list)
        AppTestHelper.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The name is read from the adapter's first item so the final check does not depend on
        // fixed data.
        val goods = (list.adapter as VoucherGoodsAdapter).data[0] as GoodsBean
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestHelper.showingDialog()!!.findViewById<View>(HR.id.tv_confirm).performClick() // the voucher-zone notice
        val zone = AppTestHelper.start(AppTestHelper.startedBy(main)!!) // the goods' voucher zone opens its detail
        // Two hops: the row opens the voucher zone, and the zone opens the detail, each started
        // from the intent its parent recorded.
        val detail = AppTestHelper.start(AppTestHelper.startedBy(zone)!!)
        assertEquals(DetailActivity::class.java, detail.javaClass)
        AppTestHelper.waitUntil { AppTestHelper.texts(detail.window.decorView).contains(goods.name) }
    }

    @Test
    fun choosingAnAddressShowsItsDeliveryFee() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        // The template id and type are saved before open so the detail loads with a voucher
        // template set.
        VoucherHelper.saveVoucherTemplateId("50")
        VoucherHelper.saveVoucherTemplateType(1)
        val detail = open(1001)
        val address = detail.findViewById<TextView>(R.id.tv_address)
        // Before any choice, the address line shows the logged-in user's default address.
        assertEquals("北京市北京市朝阳区望京街道望京路1号", address.text.toString())
        detail.findViewById<View>(R.id.rl_address_content).performClick()
        AppTestHelper.waitUntil { AppTestHelper.showingDialog()?.findViewById<View>(R.id.rv_address_list) != null }
        val list = AppTestHelper.showingDialog()!!.findViewById<ViewGroup>(R.id.rv_address_list)
        AppTestHelper.waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val fee = detail.findViewById<TextView>(R.id.tv_trans_price)
        // Choosing the second address reloads the delivery fee, and the address line follows the
        // choice.
        AppTestHelper.waitUntil { fee.text.toString() == "¥12.00" }
        assertEquals("上海市上海市浦东新区世纪大道2号", address.text.toString())
    }

    /** Adds the detail's goods (its default SKU) to the cart through the spec dialog; the badge then counts [count] lines. */
    private fun addToCart(detail: DetailActivity, count: String) {
        detail.findViewById<View>(R.id.tv_add_cart).performClick()
        val dialog = AppTestHelper.showingDialog()!!
        AppTestHelper.waitUntil { dialog.findViewById<TextView>(R.id.tv_spec_info).text.startsWith("已选") }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val badge = detail.findViewById<TextView>(R.id.tv_cart_count)
        AppTestHelper.waitUntil { badge.isShown && badge.text.toString() == count }
        assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addTwoGoodsToTheCartThenBuyNowOpensTheOrderConfirmation() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        VoucherHelper.saveVoucherTemplateId("50")
        VoucherHelper.saveVoucherTemplateType(1)
        addToCart(open(1001), "1")
        val detail = open(1003, "矿泉水整箱")
        addToCart(detail, "2")
        detail.findViewById<View>(R.id.rl_cart).performClick()
        val cart = AppTestHelper.start(AppTestHelper.startedBy(detail)!!)
        // The total covers both cart lines, one of each goods.
        AppTestHelper.waitUntil { AppTestHelper.texts(cart.window.decorView).contains("合计：¥144.00") }
        val texts = AppTestHelper.texts(cart.window.decorView)
        // The full text list is the failure message, so a failed run shows what the cart actually
        // showed.
        assertTrue(texts.toString(), texts.contains("坚果礼盒 500g") && texts.any { "矿泉水整箱" in it })
        detail.findViewById<View>(R.id.tv_buy).performClick()
        AppTestHelper.idle(600)
        AppTestHelper.showingDialog()!!.findViewById<View>(R.id.tv_confirm).performClick()
        var order: Intent? = null
        AppTestHelper.waitUntil { order = AppTestHelper.startedBy(detail); order != null }
        // The confirm dialog after buy leads to the order confirmation screen in the cart module.
        assertEquals("com.bradafen.cart.OrderConfirmActivity", order!!.component!!.className)
    }
}
