/*
 * Checks that a PaymentLoadingDialog shown twice on the same FragmentManager, before the first
 * transaction has run, ends up added once and showing; idling the looper lets the pending
 * transactions execute before the fragment list is compared.
 */
package com.bradafen.payment.view

import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentLoadingDialogTest {
    @After fun tearDown() = stopKoin()

    @Test fun showingTwiceBeforeItIsOnScreenKeepsOneDialog() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val loading = PaymentLoadingDialog()
        loading.showDialog(host.supportFragmentManager, "支付中")
        loading.showDialog(host.supportFragmentManager, "支付中")
        AppTestHelper.idle()
        assertEquals(listOf(loading), host.supportFragmentManager.fragments)
        assertTrue(loading.dialog!!.isShowing)
    }
}
