/*
 * Logs in, saves a voucher template name and id through VoucherHelper, then builds the zone list
 * fragment from its ARouter path and commits it into a bare activity. The test checks that only
 * that template's vouchers appear and that both order counts read 1. Koin is stopped after the
 * test so the next one starts clean.
 */
package com.bradafen.user.fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voucher zone's 我的 tab (route /Voucher/Region/List) for the food voucher template, logged in. */
@RunWith(RobolectricTestRunner::class)
class VoucherRegionFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsTheZonesVouchersAndOrderCounts() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        VoucherHelper.saveVoucherTemplateName("食品代金券")
        VoucherHelper.saveVoucherTemplateId("50")
        // navigation() with no context returns the fragment the route maps to, which is committed
        // directly.
        val fragment = ARouter.getInstance().build("/Voucher/Region/List").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        AppTestHelper.waitUntil { AppTestHelper.texts(root).any { "100.00" in it } }
        val texts = AppTestHelper.texts(root).joinToString("|")
        assertTrue(texts, "食品代金券" in texts)
        // The voucher tab shows "50.00" for this same user, so its absence here shows the list is
        // narrowed to the saved template.
        assertFalse(texts, "50.00" in texts || "20.00" in texts)
        // The counts are waited on separately from the list's amounts; the pay count must reach
        // "1" and the receive count must then read "1" as well.
        AppTestHelper.waitUntil { root.findViewById<TextView>(R.id.tvNoPayNum).text == "1" }
        assertEquals("1", root.findViewById<TextView>(R.id.tvNoReceiveNum).text)
    }
}
