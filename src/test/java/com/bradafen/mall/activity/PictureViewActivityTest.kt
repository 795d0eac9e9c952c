/*
 * Opens the picture viewer with three image URLs from the server in the images extra. It checks
 * that the n/N counter starts at 1/3 and reads 3/3 after the pager jumps to the last page. The
 * server is set up inside the test instead of in setUp, because its base URL is needed to build
 * the image links.
 */
package com.bradafen.mall.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.mall.R
import com.bradafen.ui.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Picture viewer (/goods/picture_view): the n/N counter follows the page. */
@RunWith(RobolectricTestRunner::class)
class PictureViewActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun counterFollowsThePage() {
        val url = AppTestHelper.useServer()
        val images = arrayListOf("$url/img/cert1.png", "$url/img/cert2.png", "$url/img/cert3.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), PictureViewActivity::class.java)
            .putExtras(Bundle().apply { putStringArrayList("images", images) })
        val viewer = AppTestHelper.start(intent)
        val flag = viewer.findViewById<TextView>(R.id.tv_flag)
        // The counter is 1-based: page index 0 of 3 shows 1/3.
        assertEquals("1/3", flag.text.toString())
        val banner = viewer.findViewById<BannerViewPager<String>>(R.id.banner_view_pager)
        (banner.getChildAt(0) as ViewPager2).setCurrentItem(2, false)
        AppTestHelper.idle()
        assertEquals("3/3", flag.text.toString())
    }
}
