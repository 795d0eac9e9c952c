/*
 * Checks where CommonComponentClickHelper.homeComponentClick and
 * RouterActivityStart.startForScheme send the user from a running main screen. click builds a
 * TargetAction from a login flag, a type number and a value, fires it, and returns the next intent
 * the application recorded, or null if none was started. Tests then compare that intent's target
 * class and extras. Actions that need login are fired both before and after smsLogin: first they
 * should reach the login screen, then their target.
 */
package com.bradafen.common.helper

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.cart.OrderConfirmActivity
import com.bradafen.common.model.OrderConfirmBean
import com.bradafen.common.model.TargetAction
import com.bradafen.mall.activity.CategoryListActivity
import com.bradafen.mall.activity.DetailActivity
import com.bradafen.mall.activity.MallTopicActivity
import com.bradafen.mall.activity.SearchActivity
import com.bradafen.payment.activity.PaymentPayTypeActivity
import com.bradafen.payment.activity.PaymentPhoneRechargeActivity
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.webview.WebActivity
import com.bradafen.main.activity.MainActivity
import com.bradafen.user.R
import com.bradafen.user.activity.OrderActivity
import com.bratenix.member.activity.MemLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Component clicks (TargetAction) and scheme links from the running main screen, each reaching its screen. */
@RunWith(RobolectricTestRunner::class)
class CommonComponentClickHelperTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun click(needLogin: Boolean, type: Int, value: String): Intent? {
        CommonComponentClickHelper.homeComponentClick(TargetAction(needLogin, type, value), "首页菜单")
        // Robolectric's nextStartedActivity removes the intent it returns, so each click sees only
        // what it started itself.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun clicksOpenTheWebPageTheMainTabAndTheOrderListAfterLogin() {
        val main = AppTestHelper.mainScreen()
        val page = AppTestHelper.server!!.baseUrl() + "/yf_h5_multiply/yf_h5_activity_theme.html?activityId=1"
        // Type 0 opens the web page and passes the link through unchanged.
        val web = click(false, 0, page)!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(page, web.getStringExtra(WebActivity.LINK_URL))

        // Type 1000 opens the main screen with the value as its mainTab extra.
        val tab = click(false, 1000, "my")!!
        assertEquals(MainActivity::class.java.name, tab.component!!.className)
        assertEquals("my", tab.getStringExtra("mainTab"))

        // Type 9 starts nothing and only shows a toast.
        assertEquals(null, click(false, 9, ""))
        assertEquals("建设中,敬请期待", ShadowToast.getTextOfLatestToast())

        // Type 14 needs login: logged out, it opens the login screen; after login, the same click
        // opens the order list on page 2, the value given.
        assertEquals(MemLoginActivity::class.java.name, click(true, 14, "2")!!.component!!.className)
        AppTestHelper.smsLogin(main, "13800000000")
        val orders = AppTestHelper.start(click(true, 14, "2")!!)
        assertEquals(OrderActivity::class.java.name, orders.javaClass.name)
        assertEquals(2, orders.findViewById<ViewPager>(R.id.vpMyOrder).currentItem)
    }

    @Test
    fun schemeLinksOpenTheirScreenAndAskForLoginFirstWhereNeeded() {
        AppTestHelper.mainScreen()
        val app = RuntimeEnvironment.getApplication()
        // Logged out, the order list link opens the login screen first.
        RouterActivityStart.startForScheme("yufu://user/MyOrder?orderStatus=3")
        assertEquals(MemLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The credit card link opens its screen without login.
        RouterActivityStart.startForScheme("yufu://user/credit_card")
        assertEquals("com.bradafen.user.activity.FuCreditCardActivity", shadowOf(app).nextStartedActivity.component!!.className)
        val page = AppTestHelper.server!!.baseUrl() + "/yf_h5_multiply/yf_h5_icp_sp_edi_yfl.html?type=icp"
        // A page link opens in the web page with the link unchanged.
        RouterActivityStart.startForScheme(page)
        assertEquals(page, shadowOf(app).nextStartedActivity.getStringExtra(WebActivity.LINK_URL))
    }

    @Test
    fun mallClicksOpenGoodsTopicSearchAndCategoryList() {
        AppTestHelper.mainScreen()
        // Type 2 passes the value as the goods detail's spu id, and type 3 passes it as the
        // topic's category id.
        val detail = click(false, 2, "1001")!!
        assertEquals(listOf(DetailActivity::class.java.name, 1001L), listOf(detail.component!!.className, detail.getLongExtra("mSpuId", 0)))
        val topic = click(false, 3, "12")!!
        assertEquals(listOf(MallTopicActivity::class.java.name, 12L), listOf(topic.component!!.className, topic.getLongExtra("categoryId", 0)))
        // Type 1 opens search, and type 20 passes its JSON value as-is to the category list.
        assertEquals(SearchActivity::class.java.name, click(false, 1, "")!!.component!!.className)
        val list = click(false, 20, "{\"categoryId\":\"11\"}")!!
        assertEquals(listOf(CategoryListActivity::class.java.name, "{\"categoryId\":\"11\"}"), listOf(list.component!!.className, list.getStringExtra("searchParam")))
    }

    @Test
    fun payClicksOpenTheCashierTheOrderConfirmationAndTheTopUp() {
        // The pay actions below need login, so the user logs in first.
        AppTestHelper.smsLogin(AppTestHelper.mainScreen(), "13800000000")
        // Type 1003 takes orderNo out of the JSON value for the cashier.
        val cashier = click(true, 1003, "{\"orderNo\":\"M202612100001\"}")!!
        assertEquals(listOf(PaymentPayTypeActivity::class.java.name, "M202612100001"), listOf(cashier.component!!.className, cashier.getStringExtra("orderNo")))
        // Type 1001 turns the JSON into an OrderConfirmBean: one sku line, the recharge phone,
        // goodsSpuType 2 and orderType 1.
        val confirm = click(true, 1001, "{\"rechargeAccount\":\"13800000000\",\"num\":1,\"skuId\":90011,\"spuId\":9001,\"type\":2,\"addFrom\":\"h5\"}")!!
        assertEquals(OrderConfirmActivity::class.java.name, confirm.component!!.className)
        val bean = confirm.getSerializableExtra("orderConfirmBean") as OrderConfirmBean
        assertEquals(listOf(1, 2, "13800000000"), listOf(bean.orderType, bean.goodsSpuType, bean.rechargePhone))
        assertEquals("1 90011 9001", bean.orderSkuBOList!!.single().let { "${it.num} ${it.skuId} ${it.spuId}" })
        // Type 4 opens phone top-up.
        assertEquals(PaymentPhoneRechargeActivity::class.java.name, click(true, 4, "")!!.component!!.className)
    }
}
