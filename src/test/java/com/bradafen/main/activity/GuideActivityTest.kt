/*
 * Starts the guide screen directly and checks its four pages and the join button that only the
 * last page shows. Jumping the inner ViewPager2 to index 3 without smooth scrolling and then
 * idling updates the button. The click's intent is read back and must name MainActivity.
 */
package com.bradafen.main.activity

import android.content.Intent
import android.view.View
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.main.R
import com.bradafen.ui.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fourPagesAndJoinOnTheLastOpensMain() {
        AppTestHelper.useServer()
        val guide = AppTestHelper.start(Intent(RuntimeEnvironment.getApplication(), GuideActivity::class.java))
        val banner = guide.findViewById<BannerViewPager<Int>>(R.id.banner_guide)
        val join = guide.findViewById<View>(R.id.btn_join)
        assertEquals(4, banner.getData().size)
        assertEquals(View.GONE, join.visibility)
        // The banner's first child is its ViewPager2, which is driven directly to change pages.
        val pager = banner.getChildAt(0) as androidx.viewpager2.widget.ViewPager2
        // Index 3 is the last of the four pages.
        pager.setCurrentItem(3, false)
        AppTestHelper.idle()
        assertEquals(View.VISIBLE, join.visibility)
        join.performClick()
        assertEquals("com.bradafen.main.activity.MainActivity", AppTestHelper.startedBy(guide)!!.component!!.className)
    }
}
