package com.bradafen.user.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Mine tab, logged out, in a plain activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loggedOutShowsLoginPromptAndTheServersModules() {
        AppTestHelper.useServer()
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && "我的服务" !in AppTestHelper.texts(root)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val texts = AppTestHelper.texts(root)
        assertEquals("登录/注册", fragment.requireView().findViewById<android.widget.TextView>(R.id.tvUserName).text.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("可使用", "已作废", "待付款", "我的服务", "我的订单")))
        // header + the banner/service row (elementId 3 and 5 merged) + the componentId-0 help module
        assertEquals(3, root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview_mine).adapter?.itemCount)
        root.findViewById<View>(R.id.ivSetting).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity?.component?.className.orEmpty().contains("member"))
    }
}
