/*
 * Logs a user in, opens the message centre, taps its first category, and checks both the opened
 * page and what the server recorded as read. The page's read call reaches the server only as a
 * side effect of opening it, so the server's messageReads data is the only evidence that it was
 * made.
 */
package com.bradafen.home.activity

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Message centre (route /home/message_list) of a logged-in user: categories, then one category's messages. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun categoryOpensItsMessagesAndMarksThemRead() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The message centre needs a session, so the login happens before the route is followed.
        AppTestHelper.smsLogin(host, "13800000000")
        ARouter.getInstance().build("/home/message_list").navigation(host)
        val groups = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        AppTestHelper.waitUntil { AppTestHelper.texts(groups.window.decorView).containsAll(listOf("订单消息", "活动消息")) }
        // Lets the list lay out, so that a view holder exists at position 0.
        AppTestHelper.idle()
        groups.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = AppTestHelper.start(AppTestHelper.startedBy(groups)!!)
        assertEquals(MessagePageListActivity::class.java, page.javaClass)
        AppTestHelper.waitUntil { AppTestHelper.texts(page.window.decorView).containsAll(listOf("订单已发货", "订单待付款")) }
        val read = AppTestHelper.server!!.data.getAsJsonObject("messageReads").toString()
        // The stored read data must contain the array [1,2] as text.
        assertTrue(read, read.contains("[1,2]"))
    }
}
