/*
 * Hosts the routed /mall/Category fragment in a bare FragmentActivity and taps the second
 * sub-category. Robolectric only records the resulting intent, so the test starts the
 * CategoryListActivity by hand. It then checks the goods order and that each tap on the price
 * filter flips it. The tall screen qualifier lets both goods rows be laid out as real child views
 * that names can read.
 */
package com.bradafen.mall.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.R as CR
import com.bradafen.mall.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Category goods list opened from a sub-category of the mall category page, sorted by price both ways. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CategoryListActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sortsByPrice() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val category = ARouter.getInstance().build("/mall/Category").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, category).commitNow()
        val second = host.findViewById<RecyclerView>(R.id.rv_second)
        // Two child rows means the sub-categories of the first category have arrived from the
        // server and been bound.
        AppTestHelper.waitUntil { second.childCount == 2 }
        second.getChildAt(1).performClick() // 饮品
        // nextStartedActivity takes the intent the tap recorded on the application, which is what
        // the category row started.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val list = AppTestHelper.start(started) as CategoryListActivity
        val goods = list.findViewById<RecyclerView>(CR.id.filter_recycler_view)
        AppTestHelper.waitUntil { goods.childCount == 2 }
        assertEquals(listOf("矿泉水整箱", "咖啡兑换码"), names(goods))
        list.findViewById<android.view.View>(CR.id.tv_filter_price).performClick()
        // The first tap on the price filter reverses the starting order, and the second tap below
        // brings it back, so the filter toggles direction on each tap.
        AppTestHelper.waitUntil { names(goods) == listOf("咖啡兑换码", "矿泉水整箱") }
        list.findViewById<android.view.View>(CR.id.tv_filter_price).performClick()
        AppTestHelper.waitUntil { names(goods) == listOf("矿泉水整箱", "咖啡兑换码") }
    }

    /**
     * Reads only the rows that are laid out as children, not the whole adapter, which is why the
     * test forces a tall screen.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<android.widget.TextView>(CR.id.tv_good_name).text.toString()
    }
}
