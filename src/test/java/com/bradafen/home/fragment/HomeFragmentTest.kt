package com.bradafen.home.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home tab (route /home/TopicHome) against the stand-in server: voucher menu, category tabs, first goods. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeFragmentTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsVoucherMenuTabsAndFeed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/home/TopicHome").navigation() as Fragment
        assertTrue(fragment is HomeFragment)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val wanted = listOf("食品代金券", "家居代金券", "咖啡兑换券", "精选", "厨具", "坚果礼盒", "陶瓷碗套装")
        var seen = emptyList<String>()
        for (i in 0 until 100) {
            AppTestHelper.idle(100)
            seen = AppTestHelper.texts(activity.window.decorView)
            if (seen.containsAll(wanted)) break
            Thread.sleep(100)
        }
        assertTrue(seen.toString(), seen.containsAll(wanted))
    }

    @Test
    fun previewRouteCarriesItsIds() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/home/preview").withInt("previewId", 7).withInt("popId", 3).navigation(host)
        val preview = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as com.bradafen.home.activity.HomePreviewActivity
        org.junit.Assert.assertEquals(listOf(7, 3), listOf(preview.previewId, preview.popId))
    }
}
