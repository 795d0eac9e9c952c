package com.bradafen.home.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.loadsir.ErrorCallback
import com.bradafen.base.loadsir.LoadingCallback
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.http.Url
import org.robolectric.RuntimeEnvironment
import com.bradafen.home.di.homeRepoModule
import com.bradafen.home.di.homeViewModelModule
import com.kingja.loadsir.core.LoadSir
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.nio.file.Paths

/** Home tab against the stand-in server: voucher menu titles, category tabs, first goods of the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        SpUtils.initMMKV(RuntimeEnvironment.getApplication())
        server = StandInServer(0, Paths.get("stubs/server/data.json"))
        Url.BASE_URL = "http://127.0.0.1:${server.port()}"
        startKoin { modules(homeRepoModule, homeViewModelModule) }
        LoadSir.beginBuilder().addCallback(ErrorCallback()).addCallback(LoadingCallback()).addCallback(EmptyCallback()).commit()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun waitFor(activity: FragmentActivity, what: List<String>): List<String> {
        var seen = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            seen = texts(activity.window.decorView)
            if (seen.containsAll(what)) return seen
            Thread.sleep(100)
        }
        return seen
    }

    @Test
    fun showsVoucherMenuTabsAndFeed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        val seen = waitFor(activity, listOf("食品代金券", "家居代金券", "咖啡兑换券(0)", "精选", "食品", "坚果礼盒"))
        assertTrue(seen.toString(), seen.containsAll(listOf("食品代金券", "家居代金券", "咖啡兑换券(0)", "精选", "食品", "坚果礼盒")))
    }
}
