/*
 * Shows a paged, sortable and filterable goods list for a category reached through the router. The
 * searchParam argument, a JSON SearchRequest, is parsed in initPageStatus, which sets the title,
 * runs the first search and copies the keyword, sort, price range, brand ids and category ids into
 * fields. Sort changes, refresh, load-more and the filter dialog then all go through
 * doFilterSearch, which rebuilds a SearchRequest from those fields and mPage. Results and errors
 * arrive through view model LiveData observed in initListener, where mPage decides between
 * replacing the list, appending to it, or rolling the page back.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.widget.FilterGoodsList
import com.bradafen.common.widget.FilterGoodsList.FilterType
import com.bradafen.common.widget.FilterGoodsList.PriceSort
import com.bradafen.mall.databinding.MallActivityCategoryListBinding
import com.bradafen.mall.dialog.GoodsFilterDialog
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.viewmodel.SearchViewModel
import com.bradafen.ui.title.OnTitleBarListener

import kotlin.jvm.JvmField

/**
 *@Class : CategoryListActivity
 *@Description :分类产品列表
 */
@Route(path = "/goods/categoryList")
@m_2
class CategoryListActivity : BaseVmActivity<MallActivityCategoryListBinding, SearchViewModel>() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Holds the current sort mode. It is sent as its value in every search and is reset by
     * initSearchParam from the route request.
     */
    private var mFilterType = FilterType.OVERALL

    private var mPriceSortType: PriceSort? = null

    private var mKeyWord: String = ""

    /**
     * Prefix for the trace string passed to the goods adapter; it is joined with each response's
     * traceId as "CS." followed by that id.
     */
    private var mFrom: String = "CS"

    /**
     * Brand ids chosen in the filter dialog. When this is null or empty, doFilterSearch replaces
     * it with mDefaultBrandIdList; the category list below follows the same rule.
     */
    var mSelectBrandIdList: MutableList<Long>? = null

    var mSelectCategoryIdList: MutableList<String>? = null

    /**
     * Brand and category ids taken from the route request. They also preselect the filter dialog
     * and seed its filter-option query.
     */
    private var mDefaultBrandIdList: MutableList<Long>? = null

    private var mDefaultCategoryIdList: MutableList<String>? = null

    /**
     * JSON form of a SearchRequest injected by the router; only initPageStatus parses it.
     */
    @Autowired
    @JvmField
    var searchParam: String = ""

    /**
     * A 1-based page number shared by every search path. The observers read it to decide whether
     * to replace or append results.
     */
    var mPage = 1

    var mMaxPrice: Number? = null

    var mMinPrice: Number? = null

    /**
     * Built on the first press of the filter button and reused afterwards.
     */
    private var mGoodsFilterDialog: GoodsFilterDialog? = null

    private fun initListener() {
        val errorLiveData = mViewModel.errorLiveData
        errorLiveData.observe(this, {
            mBinding.filterList.refreshLayout.finishRefresh()
            mBinding.filterList.refreshLayout.finishLoadMore()
            // A failure on page 1 shows the error screen. On later pages mPage is rolled back so
            // the next load-more asks for the same page again; for example, if page 3 fails, mPage
            // returns to 2 and the next onLoadMore requests 3.
            if (mPage == 1) {
                showError(it)
            } else {
                mPage--
            }
        })
        // The guard keeps a single observer on the search LiveData, so one response is never
        // handled twice.
        if (!mViewModel.getGoodsSearchLiveData().hasObservers()) {
            val goodsSearchLiveData = mViewModel.getGoodsSearchLiveData()
            goodsSearchLiveData.observe(this, { it ->
                if (mPage == 1 && it.items.isNullOrEmpty()) {
                    showEmpty()
                    return@observe
                }
                val from = mFrom + "." + it.traceId
                mBinding.filterList.goodsAdapter.initFrom(from)
                // An empty later page marks the end of the data, so the refresh layout stops
                // offering load-more.
                if (it.items.isNullOrEmpty()) {
                    mBinding.filterList.refreshLayout.setNoMoreData(true)
                }
                // Page 1 replaces the list, ends the refresh and scrolls to the top. Any other
                // page ends load-more and appends the items.
                if (mPage == 1) {
                    showContent()
                    it.items.let { items ->
                        if (items != null) {
                            mBinding.filterList.setNewInstance(items)
                        }
                    }
                    mBinding.filterList.refreshLayout.finishRefresh()
                    mBinding.filterList.recyclerView.smoothScrollToPosition(0)
                } else {
                    mBinding.filterList.refreshLayout.finishLoadMore()
                    it.items.let { items ->
                        if (items != null) {
                            mBinding.filterList.addData(items)
                        }
                    }
                }
            })
        }
    }

    private fun initPageStatus() {
        try {
            // An empty param skips parsing and searching. Malformed JSON throws
            // JsonSyntaxException, which is caught silently, so neither the title nor the first
            // search is set.
            searchParam?.let {
                if (it.isNotEmpty()) {
                    val fromJson = GsonUtils.fromJson(it, SearchRequest::class.java)
                    mBinding.titleBar.setTitle(fromJson.extendedCategoryName)
                    // The template id inside the JSON is overwritten with the current value from
                    // VoucherHelper before the first search.
                    fromJson.voucherTemplateId = VoucherHelper.getVoucherTemplateId()
                    mViewModel.searchGoods(fromJson, mPage)
                    // The first search uses the parsed request as it stands. Its values are then
                    // copied into fields so that every later doFilterSearch rebuilds an equivalent
                    // request.
                    initSearchParam(fromJson)
                }
            }
        } catch (e: JsonSyntaxException) {

        }
    }

    private fun initRecyclerView() {
        mBinding.filterList.setFilterListener(object : FilterGoodsList.FilterListener {

            override fun filterType(filterType: FilterType, sort: PriceSort?) {
                mFilterType = filterType
                mPriceSortType = sort
                // Changing the sort restarts at page 1 and clears the no-more-data flag, so paging
                // can continue under the new order.
                mPage = 1
                mBinding.filterList.refreshLayout.resetNoMoreData()
                doFilterSearch()
            }

            override fun onLoadMore() {
                // The page is raised before the request; the error observer lowers it again if the
                // request fails.
                mPage++
                doFilterSearch()
            }

            override fun onRefresh() {
                mPage = 1
                doFilterSearch()
            }

            override fun showFilterDialog() {
                showGoodsFilterDialog()
            }
        })
    }

    /**
     * 筛选过滤商品
     */
    fun doFilterSearch() {
        // An empty dialog selection falls back to the route's defaults, so the search never drops
        // the category's original brand and category constraints.
        if (mSelectBrandIdList.isNullOrEmpty()) {
            mSelectBrandIdList = mDefaultBrandIdList
        }
        if (mSelectCategoryIdList.isNullOrEmpty()) {
            mSelectCategoryIdList = mDefaultCategoryIdList
        }
        val searchRequest = SearchRequest(mKeyWord,
            null,
            mFilterType.value,
            mPriceSortType?.value,
            mMinPrice,
            mMaxPrice,
            mSelectBrandIdList,
            mSelectCategoryIdList,
            null,
            VoucherHelper.getVoucherTemplateId())
        mViewModel.searchGoods(searchRequest, mPage)
    }

    /**
     * 初始化搜索的参数
     */
    private fun initSearchParam(searchRequest: SearchRequest) {
        mFrom = "CS"
        // Both a null and an empty keyword become "".
        mKeyWord = if (searchRequest.keyWord.isNullOrEmpty()) {
            ""
        } else {
            searchRequest.keyWord.toString()
        }
        // Any sortType that matches none of the three filter values falls back to OVERALL.
        mFilterType =
            when (searchRequest.sortType) {
                FilterType.OVERALL.value -> FilterType.OVERALL
                FilterType.SALE.value -> FilterType.SALE
                FilterType.PRICE.value -> FilterType.PRICE
                else -> FilterType.OVERALL
            }
        mMaxPrice = searchRequest.maxPrice
        mMinPrice = searchRequest.minPrice
        // Copies are taken so that later list edits do not alter the parsed request.
        mDefaultBrandIdList = searchRequest.brandIdList?.toMutableList()
        mDefaultCategoryIdList = searchRequest.categoryIdList?.toMutableList()
    }

    /**
     * 标题栏点击监听
     */
    private fun initTitleBar() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                RouterActivityStart.startSearchActivity()
                // Along with opening search, logs a search-click analytics event tagged with this
                // page's label.
                AnalyseUtil.searchClickEvent("分类结果")
            }

            override fun onTitleClick(v: View?) {

            }
        })
    }

    /**
     * 显示品牌和分类的筛选弹窗
     */
    private fun showGoodsFilterDialog() {
        // If a dialog already exists, it is shown again. Otherwise the filter options are fetched
        // with the default brand and category lists, and the dialog is built once they arrive.
        mGoodsFilterDialog?.show() ?: run {
            val searchRequest = SearchRequest(mKeyWord,
                null,
                mFilterType.value,
                mPriceSortType?.value,
                mMinPrice,
                mMaxPrice,
                mDefaultBrandIdList,
                mDefaultCategoryIdList,
                null,
                VoucherHelper.getVoucherTemplateId())
            // The dialog lists the brands and categories returned for the current search, with the
            // route defaults preselected.
            mViewModel.searchFilter(searchRequest).observe(this, {
                mGoodsFilterDialog = GoodsFilterDialog(this,
                    it.brandList,
                    it.categoryList,
                    mDefaultBrandIdList,
                    mDefaultCategoryIdList
                ) { minPrice, maxPrice, brandIdList, categoryIdList ->
                    // 按弹窗选择的条件重新搜索第一页
                    mSelectBrandIdList = brandIdList?.toMutableList()
                    mSelectCategoryIdList = categoryIdList?.toMutableList()
                    mMinPrice = minPrice
                    mMaxPrice = maxPrice
                    mPage = 1
                    doFilterSearch()
                }
                mGoodsFilterDialog?.show()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(CategoryListActivity::class.java.name)
        // mBinding and mViewModel are inherited from BaseVmActivity and are only touched after
        // super.onCreate. initListener runs before initPageStatus, so the observers are attached
        // before the first search is issued.
        super.onCreate(savedInstanceState)
        //侵入式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.titleBar)
            .init()
        initRecyclerView()
        initListener()
        initPageStatus()
        setLoadSir(mBinding.filterList.refreshLayout)
        initTitleBar()
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(CategoryListActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(CategoryListActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(CategoryListActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(CategoryListActivity::class.java.name)
        super.onStop()
    }
}
