/*
 * Hosts the routed /mall/Category fragment in a bare FragmentActivity and waits until all the
 * expected names are on screen. The expected names are two first-level categories, the first one's
 * two sub-categories and the hot word. It then checks that 厨具 is not shown.
 */
package com.bradafen.mall.fragment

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

/** Mall category page (route /mall/Category) against the stand-in server: first-level categories, the first one's sub-categories, hot word. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MallCategoryFragmentTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsServerCategories() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/mall/Category").navigation() as Fragment
        // Checks that the route gives this fragment class, not only some Fragment.
        assertTrue(fragment is MallCategoryFragment)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The list is matched with containsAll, so its order does not matter and other text may
        // also be on screen.
        val wanted = listOf("食品", "家居", "零食", "饮品", "矿泉水整箱")
        var seen = emptyList<String>()
        AppTestHelper.waitUntil {
            // seen keeps the last snapshot so the assert below can print it.
            seen = AppTestHelper.texts(activity.window.decorView)
            seen.containsAll(wanted)
        }
        // 厨具 has to be absent even though the data has it; the text list is the failure message.
        assertTrue(seen.toString(), !seen.contains("厨具"))
    }
}
