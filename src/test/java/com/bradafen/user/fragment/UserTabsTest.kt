package com.bradafen.user.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.http.Url
import com.bradafen.common.model.UserInfo
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.user.di.orderRepoViewModelModule
import com.bradafen.user.di.orderViewModelModule
import com.bradafen.user.di.singleCardaViewModelModule
import com.bradafen.user.di.userRepoModule
import com.bradafen.user.di.userViewModelModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import server.StandInServer

/** The voucher tab shown in a plain activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // plain HTTP; a plain test before may have left android.os.Build unusable outside the sandbox
class UserTabsTest {
    companion object {
        /** One server for the class: the Api objects keep the base address of their first use. */
        val server by lazy { StandInServer(0, null) }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun start() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        SpUtils.initMMKV(app)
        Url.BASE_URL = server.baseUrl()
        // the session header as the app's HeadersInterceptor sends it (that interceptor is not in the build yet)
        rxhttp.c_2.l(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("sessionId", SpUtils.getString("Sp_SessionId", "") ?: "").build())
        }.build())
        startKoin { modules(userRepoModule, userViewModelModule, orderRepoViewModelModule, orderViewModelModule, singleCardaViewModelModule) }
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor(fragment.requireView()) { true }
        return fragment.requireView()
    }

    /** Idles the main looper until [done] holds (requests run on other threads). */
    private fun waitFor(root: View, done: (View) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(root)) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString() + "|"
        is android.view.ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun voucherTabLoggedOutShowsToLogin() {
        val root = show(TabVoucherFragment())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.login_content).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.ll_add_voucher).visibility)
        assertEquals("去登录", text(root, R.id.tv_login))
        assertEquals(3, root.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_single_card_MyOrder).adapter?.count)
    }

    @Test
    fun voucherTabLoggedInListsTheUsersVouchers() {
        UserManager.sUserInfo = UserInfo("M0001", "13800000000", "测试用户", "Y0001", 1, "session-M0001")
        SpUtils.putString("Sp_SessionId", "session-M0001")
        val root = show(TabVoucherFragment())
        assertEquals(View.GONE, root.findViewById<View>(R.id.login_content).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_add_voucher).visibility)
        val pager = root.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_single_card_MyOrder)
        pager.currentItem = 1
        waitFor(root) { texts(pager).contains("50.00") }
        val usable = texts(pager)
        assert(usable.contains("100.00") && usable.contains("50.00") && usable.contains("食品代金券")) { usable }
        pager.currentItem = 2
        waitFor(root) { texts(pager).contains("20.00") }
        assert(texts(pager).contains("20.00")) { texts(pager) }
    }
}
