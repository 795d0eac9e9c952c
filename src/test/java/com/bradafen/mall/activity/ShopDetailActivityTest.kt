/*
 * Opens merchant 501's shop, taps its shop details entry and starts the intent that tap recorded.
 * It then waits for the merchant's name to appear and checks that the phone number and the shop
 * type are shown too.
 */
package com.bradafen.mall.activity

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cn.bradafen.welfare.AppTestHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shop details (/goods/shop_details) as the shop's 店铺详情 opens it: the merchant's name, phone and type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ShopDetailActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun shopDetailsShowTheMerchant() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build(Uri.parse("/goods/shop?merchantId=501")).navigation(host)
        val shop = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as ShopActivity
        shop.mBinding.tvShopDetails.performClick()
        // The details intent is taken from the application's record of started activities, not
        // from startedBy(shop).
        val details = AppTestHelper.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as ShopDetailActivity
        AppTestHelper.waitUntil { AppTestHelper.texts(details.window.decorView).contains("福利自营店") }
        val texts = AppTestHelper.texts(details.window.decorView)
        // The full text list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("4000000501", "自营店铺")))
    }
}
