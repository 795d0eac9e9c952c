/*
 * Builds the voucher zone's home page for channel ch_food inside a bare activity and checks its
 * feed paging against the server's homePages data. The feed helper keeps only topic and goods
 * rows, so other module rows do not change the counts. One test makes the section call fail once
 * and then asks again through the load-more module, and another edits a module in the shared
 * server data and restores it afterwards.
 */
package com.bradafen.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.home.R
import com.bradafen.home.adapter.ProviderHomeAdapter
import com.bradafen.home.model.HomeFeedGoods
import com.bradafen.home.model.HomeFeedTopic
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The voucher zone's home page (route /home/HomeVoucher, as the zone builds its first tab) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeVoucherTopicFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** The food zone's home page in a plain activity. */
    private fun zone(): Fragment {
        // The server is set up here rather than in a @Before method, so the last test can edit its
        // data before calling zone().
        AppTestHelper.useServer()
        VoucherHelper.saveVoucherTemplateName("食品代金券")
        // The voucher's name and id are saved before the fragment is built.
        VoucherHelper.saveVoucherTemplateId("50")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/home/HomeVoucher").navigation() as Fragment
        // channelId picks the server's homePages entry ch_food, the same entry the coupon test
        // edits.
        fragment.arguments = Bundle().apply { putString("channelId", "ch_food") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun zoneFeedLoadsItsSecondPage() {
        val fragment = zone()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.main_recycler_view)
        val adapter = list.adapter as ProviderHomeAdapter
        fun feed() = adapter.data.filter { it is HomeFeedTopic || it is HomeFeedGoods }
        // The first page gives 10 feed rows; the three names checked later are the second page.
        AppTestHelper.waitUntil { feed().size == 10 }
        val texts = AppTestHelper.texts(fragment.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("食品代金券", "零食", "饮品")))
        list.scrollToPosition(adapter.itemCount - 1)
        AppTestHelper.waitUntil { feed().size > 10 }
        assertEquals(listOf("椰子水", "绿茶", "酸奶"), feed().drop(10).map { (it as HomeFeedGoods).element.spuInfo?.name })
    }

    @Test
    fun failedSecondPageIsAskedForAgain() {
        val fragment = zone()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.main_recycler_view)
        val adapter = list.adapter as ProviderHomeAdapter
        fun feed() = adapter.data.filter { it is HomeFeedTopic || it is HomeFeedGoods }
        AppTestHelper.waitUntil { feed().size == 10 }
        // The feed fails once; the failing answer puts the home routes back for the retry.
        val server = AppTestHelper.server!!
        var failed = 0
        // Replaces the section route. The handler counts the call, registers the normal home
        // routes again by reflection, and throws, so the app gets an error answer once.
        server.route("/goods-api/homepage/load_section", StandInServer.MALL) {
            failed++
            Class.forName("server.MainHomeApi").getDeclaredMethod("register", StandInServer::class.java)
                .apply { isAccessible = true }.invoke(null, server)
            throw StandInServer.ApiException("500", "系统繁忙")
        }
        list.scrollToPosition(adapter.itemCount - 1)
        // Waits until the single failure has been handled and load-more has left the Loading
        // state.
        AppTestHelper.waitUntil { failed == 1 && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading }
        // The footer asks again.
        adapter.loadMoreModule.loadMoreToLoading()
        AppTestHelper.waitUntil { feed().size > 10 }
        assertEquals(listOf("椰子水", "绿茶", "酸奶"), feed().drop(10).map { (it as HomeFeedGoods).element.spuInfo?.name })
    }

    @Test
    fun aCouponModuleWithoutCouponsLeavesTheZoneShown() {
        AppTestHelper.useServer()
        val modules = AppTestHelper.server!!.data.getAsJsonObject("homePages").getAsJsonObject("ch_food").getAsJsonArray("modules")
        // set returns the replaced element, which is kept so it can be put back. The replacement
        // is a coupon module with no elements.
        val banner = modules.set(1, JsonParser.parseString("""{"componentId":12,"componentName":"卡券","elementId":9,"position":2,"elements":[]}"""))
        try {
            val fragment = zone()
            AppTestHelper.waitUntil { "零食" in AppTestHelper.texts(fragment.requireView()) }
        } finally {
            modules.set(1, banner) // the tests of a class share the server
        }
    }
}
