package com.bradafen.user.fragment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bradafen.welfare.AppTestHelper
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.user.activity.AddCouponSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Vouchers from the voucher tab after the app's SMS login, against the stand-in server's card pool. */
@RunWith(RobolectricTestRunner::class)
class SingleCardFragmentTest {
    @After fun tearDown() = stopKoin()

    private fun voucherTab(): Pair<FragmentActivity, View> {
        AppTestHelper.useServer()
        UserManager.sUserInfo = null
        SpUtils.putString("Sp_SessionId", "")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val fragment = TabVoucherFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppTestHelper.idle()
        return host to fragment.requireView()
    }

    private fun lists(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun bindByNumberAndPasswordThenUsable() {
        val (host, tab) = voucherTab()
        tab.findViewById<View>(R.id.ll_add_voucher).performClick()
        val add = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        add.findViewById<EditText>(R.id.et_card_num).setText("6200000000000101")
        add.findViewById<EditText>(R.id.et_card_pwd).setText("000000")
        add.findViewById<View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "券号或密码错误" }
        assertEquals(null, AppTestHelper.startedBy(add))

        add.findViewById<EditText>(R.id.et_card_pwd).setText("123456")
        Thread.sleep(600) // the button drops taps within 500 ms
        add.findViewById<View>(R.id.tv_submit).performClick()
        AppTestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "添加成功" }
        val success = AppTestHelper.start(AppTestHelper.startedBy(add)!!)
        assertTrue(success is AddCouponSuccessActivity)
        AppTestHelper.idle()

        // the 可使用 list reloads on the bind; its new last row is scrolled to
        val pager = tab.findViewById<ViewPager>(R.id.vp_single_card_MyOrder)
        pager.currentItem = 1
        AppTestHelper.idle()
        val usable = lists(pager.getChildAt(0).rootView).first { it.adapter!!.itemCount > 0 && it.isShown && (it.parent as View).let { p -> AppTestHelper.texts(p).contains("家居代金券") } }
        AppTestHelper.waitUntil { usable.adapter!!.itemCount == 3 }
        usable.scrollToPosition(2)
        AppTestHelper.idle()
        assertTrue(AppTestHelper.texts(usable).toString(), AppTestHelper.texts(usable).contains("NO.6200 0000 0000 0101"))
    }
}
