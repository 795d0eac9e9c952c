/*
 * Opens the search screen through its /goods/search route from a bare host activity, then starts
 * the recorded intent by hand. It reads the default word and the hot words from the binding once
 * both have loaded, taps a hot word, and checks that the result list holds that goods and leaves
 * out another one.
 */
package com.bradafen.mall.activity

import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.mall.databinding.MallActivitySearchBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Goods search (route /goods/search) against the stand-in server: default word, hot words, a hot word's results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SearchActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun hotWordToResult() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/goods/search").navigation(host)
        val search = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as SearchActivity
        val binding = search.mBinding
        // Waits for both loads: the hot word chips and the default word shown as the box's hint.
        AppTestHelper.waitUntil { binding.flHot.childCount > 0 && binding.tvSearchKey.hint == "矿泉水整箱" }
        // Each chip's first text is its word; the list order has to match the server's.
        val hot = (0 until binding.flHot.childCount).map { AppTestHelper.texts(binding.flHot.getChildAt(it)).first() }
        assertEquals(listOf("矿泉水整箱", "坚果礼盒", "陶瓷碗套装", "曲奇饼干", "不粘炒锅", "咖啡兑换码"), hot)
        // Index 1 is 坚果礼盒 in the list just checked. Tapping it puts the word into the box and
        // searches with it.
        binding.flHot.getChildAt(1).performClick()
        AppTestHelper.waitUntil { AppTestHelper.texts(binding.filterList.recyclerView).contains("坚果礼盒") }
        assertEquals("坚果礼盒", binding.tvSearchKey.text.toString())
        // A goods that is present in the data but does not match the word must not show in the
        // results.
        assertFalse(AppTestHelper.texts(binding.filterList.recyclerView).contains("曲奇饼干"))
    }
}
