/*
 * Adds the home tab's fragment, built by ARouter, to a bare activity and checks what it shows
 * while logged out, then what its taps open. firstFeed waits in two stages, first for the first
 * category's child fragment view and then for that list's first page, before any test reads it.
 * The class-wide screen size can be overridden per test, as the paging test does.
 */
package com.bradafen.home.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.model.GoodsBean
import com.bradafen.home.R
import com.bradafen.home.adapter.VoucherGoodsAdapter
import com.bradafen.main.activity.VoucherTopicActivity
import com.bradafen.ui.bannerview.BannerViewPager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home tab (route /home/TopicHome, as the main screen builds it) against the stand-in server, logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeFragmentTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: HomeFragment

    @Before
    fun setUp() {
        AppTestHelper.useServer()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // navigation() without a context returns the fragment instance rather than starting
        // anything.
        fragment = ARouter.getInstance().build("/home/TopicHome").navigation() as HomeFragment
        // commitNow attaches the fragment synchronously, so its view exists as soon as setUp
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment as Fragment).commitNow()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The goods list of the first category tab, once its first page is in. */
    private fun firstFeed(): RecyclerView {
        // The category tabs build their child fragments asynchronously, so the list cannot be
        // looked up earlier.
        AppTestHelper.waitUntil { fragment.childFragmentManager.fragments.firstOrNull()?.view != null }
        val list = fragment.childFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv_list)
        AppTestHelper.waitUntil { (list.adapter as VoucherGoodsAdapter).data.isNotEmpty() }
        return list
    }

    @Test
    fun showsVoucherMenusBannersAndCategoryTabs() {
        val wanted = listOf("食品代金券", "家居代金券", "咖啡兑换券", "精选", "食品", "厨具", "坚果礼盒", "陶瓷碗套装", "登录")
        AppTestHelper.waitUntil { AppTestHelper.texts(activity.window.decorView).containsAll(wanted) }
        val root = fragment.requireView()
        val banner = root.findViewById<BannerViewPager<*>>(R.id.home_banner_viewpager)
        val banner2 = root.findViewById<BannerViewPager<*>>(R.id.home_banner2_viewpager)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(banner.visibility, banner2.visibility))
        // The two banners hold 2 and 1 items respectively.
        assertEquals(listOf(2, 1), listOf(banner.getData().size, banner2.getData().size))
    }

    @Test
    @Config(qualifiers = "w400dp-h1300dp")
    fun categoryFeedLoadsItsSecondPage() {
        val list = firstFeed()
        val adapter = list.adapter as VoucherGoodsAdapter
        // The first page holds 10 goods.
        assertEquals(10, adapter.data.size)
        AppTestHelper.idle()
        // Scrolling to the last item triggers load-more. The four names that follow are the second
        // page, in server order.
        list.scrollToPosition(adapter.itemCount - 1)
        AppTestHelper.waitUntil { adapter.data.size > 10 }
        assertEquals(listOf("橙汁", "椰子水", "绿茶", "酸奶"), adapter.data.drop(10).map { (it as GoodsBean).name })
    }

    @Test
    fun goodsTapWhileLoggedOutAsksForLogin() {
        val list = firstFeed()
        AppTestHelper.idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = AppTestHelper.startedBy(activity)
        // Only the package part of the started screen is checked; "member" must appear in its
        // class name.
        assertTrue(next?.component.toString(), next?.component?.className.orEmpty().contains("member"))
    }

    @Test
    fun voucherMenuTapLoggedInOpensTheZoneWithItsThreeTabs() {
        AppTestHelper.smsLogin(activity, "13800000000")
        val menu = fragment.requireView().findViewById<View>(R.id.home_menu_layout)
        AppTestHelper.waitUntil { AppTestHelper.texts(menu).contains("食品代金券") }
        val found = ArrayList<View>()
        menu.findViewsWithText(found, "食品代金券", View.FIND_VIEWS_WITH_TEXT)
        // Exactly one view must carry the menu text, or single() fails.
        var item = found.single()
        // Walks up the parents until one has a click listener, since the tap is handled by the
        // item container rather than the text.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val app = RuntimeEnvironment.getApplication()
        // Reads queued intents until the zone's one appears. If none matches, the sequence stops
        // at null and first() throws.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className == VoucherTopicActivity::class.java.name }
        val zone = AppTestHelper.start(intent)
        val tabs = zone.findViewById<View>(com.bradafen.main.R.id.bottom_view)
        // The zone's bottom bar has three tabs, the first named after the voucher.
        assertEquals(listOf("食品代金券", "购物车", "我的"), AppTestHelper.texts(tabs))
        AppTestHelper.waitUntil { AppTestHelper.texts(zone.window.decorView).containsAll(listOf("零食", "饮品")) }
    }
}
