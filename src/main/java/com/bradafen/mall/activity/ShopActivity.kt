/*
 * Shows one merchant's goods as a paged list that can be sorted and filtered, below a header with
 * the shop name and cover image. The route fields are filled in by ARouter, and every load goes
 * through getShopGoods. That method builds a SearchRequest from the shared paging, sort and filter
 * state, replaces the list on page 1 and appends to it on later pages. The filter dialog is
 * created once, from the brand and category options fetched for this merchant, and is reused after
 * that. Error handling reads mPage to choose between the full error state and a toast.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.widget.FilterGoodsList
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.mall.R
import com.bradafen.mall.databinding.MallActivityShopBinding
import com.bradafen.mall.dialog.GoodsFilterDialog
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.viewmodel.GoodsDetailViewModel
import coil.load
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/goods/shop")
@m_2
class ShopActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    lateinit var mBinding: MallActivityShopBinding

    private var mGoodsFilterDialog: GoodsFilterDialog? = null

    /**
     * Set from the route extras by ARouter's inject in onCreate and left at 0 if they do not
     * supply it; it goes into every search request on this screen.
     */
    @Autowired
    @JvmField
    var merchantId: Long = 0

    private val mViewModel: GoodsDetailViewModel by viewModel()

    /**
     * The page is 1-based and shared by loading and error handling. It goes back to 1 on refresh,
     * on a sort change, on dialog confirm and on reload, goes up on load more, and goes down again
     * when a later page fails.
     */
    internal var mPage = 1

    /**
     * These four filter fields stay null until the dialog is confirmed. A sort change keeps them,
     * so the new order still applies the chosen price range, brands and categories.
     */
    internal var mMaxPrice: Number? = null

    internal var mMinPrice: Number? = null

    internal var mSelectCategoryIdList: MutableList<String>? = null

    internal var mSelectBrandIdList: MutableList<Long>? = null

    private var mFilterType = FilterGoodsList.FilterType.OVERALL

    @Autowired
    @JvmField
    var memberName: String = ""

    @Autowired
    @JvmField
    var merchantImg: String = ""

    /**
     * Joined with each response's traceId as "M.<traceId>" and handed to the adapter.
     */
    private var mFrom: String = "M"

    private var mPriceSortType: FilterGoodsList.PriceSort? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(ShopActivity::class.java.name)
        super.onCreate(savedInstanceState)
        //绑定ARouter
        ARouter.getInstance().inject(this)
        mBinding = MallActivityShopBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // initListener sets up the loading state on the refresh layout and shows loading before
        // initData sends the first request. initData reads the route fields, so ARouter's inject
        // above has to run first.
        initView()
        initListener()
        initData()
        c_2.c()
    }

    private fun initView() {
        mBinding.filterList.setFilterListener(object : FilterGoodsList.FilterListener {
            override fun showFilterDialog() {
                showGoodsFilterDialog()
            }

            override fun filterType(filterType: FilterGoodsList.FilterType, sort: FilterGoodsList.PriceSort?) {
                mFilterType = filterType
                mPriceSortType = sort
                mPage = 1
                // Clears a no-more-data flag left by an earlier result, so that load more works
                // again under the new sort.
                mBinding.filterList.refreshLayout.resetNoMoreData()
                getShopGoods()
            }

            override fun onRefresh() {
                mPage = 1
                getShopGoods()
            }

            override fun onLoadMore() {
                // The page goes up before the request is sent; if the request fails, the
                // errorLiveData observer lowers it again.
                mPage++
                getShopGoods()
            }
        })
    }

    private fun initData() {
        mBinding.tvShopName.text = memberName
        mBinding.ivShopCover.load(merchantImg)
        getShopGoods()
    }

    private fun showGoodsFilterDialog() {
        // The dialog is cached after its first creation, so the options request runs only until a
        // dialog exists; later taps show that dialog with its earlier selections.
        if (mGoodsFilterDialog != null) {
            mGoodsFilterDialog?.show()
        } else {
            // Apart from fixed values, this request carries only the merchant id and the voucher
            // template id, so the options do not depend on the current sort or filter.
            val requestBody = SearchRequest(
                null,
                merchantId,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                VoucherHelper.getVoucherTemplateId()
            )

            mViewModel.searchFilter(requestBody).observe(this) {
                // Applies the chosen filter and reloads the first page
                mGoodsFilterDialog = GoodsFilterDialog(this, it.brandList, it.categoryList) { minPrice, maxPrice, brandIdList, categoryIdList ->
                    mMinPrice = minPrice
                    mMaxPrice = maxPrice
                    // The lists are copied into mutable ones; a null list from the dialog clears
                    // that filter.
                    mSelectBrandIdList = brandIdList?.toMutableList()
                    mSelectCategoryIdList = categoryIdList?.toMutableList()
                    mPage = 1
                    getShopGoods()
                }
                mGoodsFilterDialog?.show()
            }
        }
    }

    private fun initListener() {
        setLoadSir(mBinding.filterList.refreshLayout)
        showLoading()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvShopDetails.click {
            RouterActivityStart.startShopDetailsActivity(merchantId)
        }

        mBinding.tvSearchValue.click {
            ShopSearchActivity.start(this, merchantId)
            AnalyseUtil.searchClickEvent("店铺")
        }
        mViewModel.errorLiveData.observe(this) {
            // A failure on the first page replaces the screen with the error state. On later pages
            // it shows a toast, ends the load-more and steps the page back, so the items already
            // loaded stay visible and the same page is asked for again.
            if (mPage == 1){
                showError(it)
            }else{
                showToast(it.message)
                mPage--
                mBinding.filterList.refreshLayout.finishLoadMore()
            }
        }

    }

    /**
     * Every input comes from the activity fields, so callers set mPage and the filter state first
     * and then call this method.
     */
    internal fun getShopGoods() {
        //判断是综合还是价格
        val requestBody = SearchRequest(
            null,
            merchantId,
            mFilterType.value,
            mPriceSortType?.value,
            mMinPrice,
            mMaxPrice,
            mSelectBrandIdList,
            mSelectCategoryIdList
        )

        mViewModel.getGoodsListByCategory(requestBody, mPage).observe(this) {
            //设置数量
            mBinding.tvGoodsOnsale.text = "${it.totalNum}个在售商品"
            val items = it.items
            // An empty page stops load more; for example, if page 3 comes back with no items, no
            // further pages are requested until a reset.
            if (items.isNullOrEmpty()) {
                mBinding.filterList.refreshLayout.setNoMoreData(true)
            } else {
                val from = "$mFrom.${it.traceId}"
                mBinding.filterList.goodsAdapter.initFrom(from)
            }
            //页面刷新
            if (mPage == 1) {
                if (it.items.isNullOrEmpty()) {
                    // No goods at all on the first page shows the empty state in place of the
                    // list.
                    showEmpty()
                } else {
                    showContent()
                    it.items?.let {
                        mBinding.filterList.setNewInstance(it)
                    }
                    mBinding.filterList.refreshLayout.finishRefresh()
                }
            } else {
                mBinding.filterList.refreshLayout.finishLoadMore()
                it.items?.let {
                    mBinding.filterList.addData(it)
                }
            }
        }
    }

    /**
     * The page goes back to 1 and initData runs again, so the header is set again and page 1 is
     * requested; the sort and filter choices are kept.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        mPage = 1
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(ShopActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(ShopActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(ShopActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(ShopActivity::class.java.name)
        super.onStop()
    }
}
