/*
 * Opens the home preview through ARouter from a bare host activity, with preview id 9 and pop-up
 * id 3, and waits until the server's draft page and its pop-up ad are both showing. The texts
 * checked at the end come from the whole window, so they cover the feed as well as the top of the
 * page.
 */
package com.bradafen.home.activity

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.dialog.AdvertisementDialog
import com.bradafen.home.R
import com.bradafen.home.adapter.ProviderHomeAdapter
import com.bradafen.home.model.HomeFeedTopic
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home preview (route /home/preview with the ids a preview action carries) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomePreviewActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheDraftPageItsFeedAndThePopUpAd() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // These ids are the same pair the scan test expects a scanned preview code to carry.
        ARouter.getInstance().build("/home/preview").withInt("previewId", 9).withInt("popId", 3).navigation(host)
        val preview = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        val adapter = preview.findViewById<RecyclerView>(R.id.main_recycler_view).adapter as ProviderHomeAdapter
        // Two separate asynchronous results are awaited together: feed topics in the adapter and
        // an AdvertisementDialog on screen.
        AppTestHelper.waitUntil { adapter.data.any { it is HomeFeedTopic } && AppTestHelper.showingDialog() is AdvertisementDialog }
        val texts = AppTestHelper.texts(preview.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("年货", "年货礼盒", "我的订单")))
    }
}
