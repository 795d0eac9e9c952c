/*
 * Opens the topic screen the way a topic element does, through RouterActivityStart with topic 100,
 * and starts the recorded intent by hand. It waits for the two category tabs and switches to the
 * second. It then finds that page's fragment by its category argument and checks that its list
 * shows the drinks first and is actually laid out.
 */
package com.bradafen.mall.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.common.R as CR
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.mall.R
import com.bradafen.mall.fragment.TopicFeedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Topic page (/goods/topic) as a topic element opens it: its second tab shows that category's goods. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MallTopicActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun secondTabShowsItsGoods() {
        RouterActivityStart.startTopicActivity(100)
        val topic = AppTestHelper.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as MallTopicActivity
        val pager = topic.findViewById<ViewPager>(R.id.vp_content)
        // An adapter count of 2 means the topic's categories have come back from the server.
        AppTestHelper.waitUntil { pager.adapter?.count == 2 }
        assertEquals(listOf("零食", "饮品"), AppTestHelper.texts(topic.findViewById(R.id.tab_layout)))
        pager.currentItem = 1
        // Idling lets the pager create and attach the second page's fragment before it is looked
        // up.
        AppTestHelper.idle()
        val page = topic.supportFragmentManager.fragments
            .first { it.arguments?.getString(TopicFeedFragment.KEY_GOODS_CATEGORY_ID) == "12" }
        val goods = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        AppTestHelper.waitUntil {
            val names = (0 until goods.childCount).map { goods.getChildAt(it).findViewById<TextView>(CR.id.tv_good_name).text.toString() }
            // take(2) lets more goods follow; only the first two must be this category's, in this
            // order.
            names.take(2) == listOf("矿泉水整箱", "咖啡兑换码") // the drinks, the category's goods first
        }
        // Checks that the list and its first row have a real height, not just that rows exist.
        assertTrue(goods.height > 0 && goods.getChildAt(0).height > 0) // laid out, not 0 px high
    }
}
