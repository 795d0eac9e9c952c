/*
 * Opens a shop by a route URI whose query gives merchant 501. It checks the on-sale count and one
 * listed goods, then opens the shop's own search from its search box. A search there for a part of
 * a goods name has to find that goods.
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
import org.robolectric.annotation.Config

/** Shop (route /goods/shop?merchantId=…): the merchant's goods, and its search box searching that merchant's goods. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ShopActivityTest {
    @Before
    fun setUp() {
        AppTestHelper.useServer()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun searchBoxSearchesTheShopsGoods() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The merchantId query parameter of the URI is passed on to the shop screen when it is
        // routed.
        ARouter.getInstance().build(Uri.parse("/goods/shop?merchantId=501")).navigation(host)
        val shop = AppTestHelper.start(AppTestHelper.startedBy(host)!!) as ShopActivity
        // The on-sale count text is the sign that the merchant's data has loaded.
        AppTestHelper.waitUntil { shop.mBinding.tvGoodsOnsale.text.toString() == "6个在售商品" }
        assertTrue(AppTestHelper.texts(shop.mBinding.filterList.recyclerView).contains("不粘炒锅"))
        shop.mBinding.tvSearchValue.performClick()
        val search = AppTestHelper.start(AppTestHelper.startedBy(shop)!!) as ShopSearchActivity
        // 炒锅 is only part of the goods name 不粘炒锅, so the search has to match on part of a name.
        search.mBinding.tvSearchKey.setText("炒锅")
        search.mBinding.tvSearch.performClick()
        AppTestHelper.waitUntil { AppTestHelper.texts(search.mBinding.filterList.recyclerView).contains("不粘炒锅") }
    }
}
