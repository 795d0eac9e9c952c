/*
 * Tests the phone top-up screen reached through its route after SMS login. The server supplies the
 * grid of amounts. Typing a number triggers a carrier check that shows or hides a warning row.
 * Confirming a chosen amount hands an OrderConfirmBean to the cart's confirm screen. A second test
 * checks that text already on the clipboard is left unchanged when the screen opens.
 */
package com.bradafen.payment.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.model.OrderConfirmBean
import com.bradafen.payment.R
import com.bradafen.ui.edittextwithdelete.EdittextWithDelete
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Phone top-up from /pay/phoneRecharge: the amounts the server offers, the carrier check, then the order. */
@RunWith(RobolectricTestRunner::class)
class PaymentPhoneRechargeActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun choosingAnAmountGoesToConfirmTheOrder() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        ARouter.getInstance().build("/pay/phoneRecharge").navigation(host)
        val screen = AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        val grid = screen.findViewById<RecyclerView>(R.id.payment_recharge_recylerview)
        // Six amounts are expected; waiting for a bound holder at position 1 makes sure the grid
        // has laid out before its texts are read or its rows clicked.
        AppTestHelper.waitUntil { grid.adapter!!.itemCount == 6 && grid.findViewHolderForAdapterPosition(1) != null }
        val texts = AppTestHelper.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("10元", "30元", "300元", "充值说明：仅支持中国移动号码，到账时间以运营商为准")))

        val phone = screen.findViewById<EdittextWithDelete>(R.id.payment_phone_recharge_et)
        // A number of another carrier shows the warning row, with the number spaced in groups of
        // 2, 3, 3 and 3, as the next assertion spells out.
        phone.etInputContent.setText("13300000000")
        AppTestHelper.waitUntil { screen.findViewById<View>(R.id.ll_recharge_top).visibility == View.VISIBLE }
        assertTrue(AppTestHelper.texts(screen.window.decorView).contains("13 300 000 000: 归属地：电信 异网不支持充值，请核对号码"))
        // A number the check accepts hides the row again, and it must be hidden before an amount
        // is tapped.
        phone.etInputContent.setText("13900000000")
        AppTestHelper.waitUntil { screen.findViewById<View>(R.id.ll_recharge_top).visibility == View.GONE }

        // Position 1 is the second amount, and its sku is the one expected in the bean below.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.payment_recharge_btn).performClick()
        // Tapping recharge first asks the user to confirm the typed number; nothing is started
        // yet.
        val dialog = AppTestHelper.showingDialog()!!
        assertTrue(AppTestHelper.texts(dialog.window!!.decorView).contains("请确认手机号13900000000是否填写正确，一经提交无法修改"))
        // Only the dialog's right button starts the confirm-order screen.
        dialog.findViewById<View>(com.bradafen.common.R.id.tv_right).performClick()
        val started = AppTestHelper.startedBy(screen)!!
        assertEquals("com.bradafen.cart.OrderConfirmActivity", started.component!!.className)
        val bean = started.getSerializableExtra("orderConfirmBean") as OrderConfirmBean
        // The bean carries the typed phone and exactly one sku line.
        assertEquals(listOf("13900000000", "30012"), listOf(bean.rechargePhone, bean.orderSkuBOList!!.single().skuId.toString()))
    }

    @Test fun copiedTextWithSpacesStaysAsItIs() {
        AppTestHelper.useServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTestHelper.smsLogin(host, "13800000000")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // Plain text with a space in it; after the screen has opened and idled, the clipboard must
        // still hold exactly this text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "hello world"))
        ARouter.getInstance().build("/pay/phoneRecharge").navigation(host)
        AppTestHelper.start(AppTestHelper.startedBy(host)!!)
        AppTestHelper.idle()
        assertEquals("hello world", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
