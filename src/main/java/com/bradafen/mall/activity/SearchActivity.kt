/*
 * Runs the goods search screen: hint word and hot tags before a search, suggestions while typing,
 * then paged results in filterList with sorting and filtering. Every keyword search sets mKeyWord
 * and ends in doKeyWordSearch, which shows the result list and requests page 1. Paging, sorting,
 * refresh and the filter dialog call searchGoods directly, and currentRequest builds each request
 * from the page and filter fields held here, so those fields must be set first. Results and errors
 * come back through the view model's LiveData observed in initObserver.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.extension.click
import com.bradafen.base.utils.KeyBoardUtil
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.widget.FilterGoodsList
import com.bradafen.common.widget.FilterGoodsList.FilterType
import com.bradafen.common.widget.FilterGoodsList.PriceSort
import com.bradafen.mall.adapter.SearchKeywordAdapter
import com.bradafen.mall.databinding.MallActivitySearchBinding
import com.bradafen.mall.dialog.GoodsFilterDialog
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.viewmodel.SearchViewModel
import com.bradafen.ui.tagflow.FlowLayout
import com.bradafen.ui.tagflow.TagAdapter
import com.google.gson.JsonSyntaxException
import com.gyf.immersionbar.ImmersionBar

/**
 * 商品搜索: 默认词, 热门搜索, 输入时的提示词, 搜索结果 (排序与筛选)
 */
@Route(path = "/goods/search")
class SearchActivity : BaseVmActivity<MallActivitySearchBinding, SearchViewModel>() {

    /** 占位搜索词 (输入框为空时按它搜索) */
    @Autowired
    @JvmField
    var mDefaultWord: String? = ""

    /** SearchRequest 的 JSON, 有则直接搜索 */
    @Autowired
    @JvmField
    var searchParam: String? = ""

    /**
     * Keyword of the results on screen; the text watcher compares the input with it to hold back
     * suggestions while those results are shown.
     */
    private var mKeyWord = ""

    /**
     * Page to request, starting at 1; load-more increments it before the request, and a failed
     * load-more steps it back.
     */
    private var mPage = 1

    /**
     * Set in searchGoods when the requested page is above 1; the error observer uses it to undo
     * the page increment.
     */
    private var mLoadingMore = false

    /**
     * The sort type goes into the request as sortType, and the price direction, null when not
     * sorting by price, as collation.
     */
    private var mFilterType = FilterType.OVERALL

    private var mPriceSortType: PriceSort? = null

    /**
     * Price, brand and category filters come from the filter dialog or a passed-in request; null
     * means no filter, and resetFilterStatus clears all four.
     */
    private var mMinPrice: Number? = null

    private var mMaxPrice: Number? = null

    private var mSelectBrandIdList: List<Long>? = null

    private var mSelectCategoryIdList: List<String>? = null

    /**
     * Built once per keyword and reused; resetFilterStatus drops it so the next opening fetches
     * options for the new keyword.
     */
    private var mGoodsFilterDialog: GoodsFilterDialog? = null

    private val mKeywordAdapter = SearchKeywordAdapter()

    //埋点来源
    private val mFrom = "SS"

    /**
     * initListener runs before initSearchParam, so the text watcher is already attached when a
     * passed-in keyword is written into the input.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        initListener()
        initRecyclerView()
        initObserver()
        initDefaultWord()
        initHotWord()
        initSearchParam()
    }

    private fun initDefaultWord() {
        // A non-blank passed-in word is used as is; otherwise the fetched word is stored so
        // searchList can fall back to it.
        if (mDefaultWord.isNullOrBlank()) {
            mViewModel.getSearchDefaultWord().observe(this) {
                mDefaultWord = it.keyWord
                mBinding.tvSearchKey.hint = it.keyWord
            }
        } else {
            mBinding.tvSearchKey.hint = mDefaultWord
        }
    }

    private fun initHotWord() {
        // Hot words with a null keyWord are dropped; with none left the section is hidden, though
        // the tag adapter is still set.
        mViewModel.getSearchHotWordList().observe(this) { list ->
            val words = list.mapNotNull { it.keyWord }
            mBinding.rlHotContent.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
            mBinding.flHot.adapter = object : TagAdapter<String>(words) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    return TextView(this@SearchActivity).apply {
                        text = t
                        // setPadding takes pixels, so this spacing does not scale with screen
                        // density.
                        setPadding(24, 12, 24, 12)
                    }
                }
            }
        }
    }

    /**
     * 带入的搜索条件直接搜索
     */
    private fun initSearchParam() {
        // Null or empty means no preset search, and the screen stays on the hint and hot words.
        if (searchParam.isNullOrEmpty()) return
        // Malformed JSON throws before any field is assigned, so no search starts.
        try {
            val request = GsonUtils.fromJson(searchParam, SearchRequest::class.java)
            // Unlike searchWord, this path keeps the passed brand, category and price filters,
            // since resetFilterStatus is not called.
            mKeyWord = request.keyWord.orEmpty()
            mBinding.tvSearchKey.setText(mKeyWord)
            mSelectBrandIdList = request.brandIdList
            mSelectCategoryIdList = request.categoryIdList
            mMinPrice = request.minPrice
            mMaxPrice = request.maxPrice
            doKeyWordSearch()
        } catch (e: JsonSyntaxException) {
        }
    }

    private fun initListener() {
        mBinding.ivBack.click { finish() }
        mBinding.tvSearch.click { searchList() }
        mBinding.ivClear.click { mBinding.tvSearchKey.setText("") }
        // Returning false leaves the action unconsumed after the search starts.
        mBinding.tvSearchKey.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchList()
            }
            false
        }
        // Empty input returns to the hot-word view; input equal to the shown keyword while results
        // are visible asks for nothing; any other text requests suggestions for the trimmed text.
        mBinding.tvSearchKey.doAfterTextChanged {
            val key = it?.toString()?.trim().orEmpty()
            mBinding.ivClear.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
            // 正在显示结果的关键字不再提示
            if (key.isEmpty() || key == mKeyWord && mBinding.filterList.visibility == View.VISIBLE) {
                if (key.isEmpty()) showKeywordContent()
                return@doAfterTextChanged
            }
            mViewModel.getSearchKeywordList(key).observe(this) { list ->
                // 只显示当前输入的提示
                if (mBinding.tvSearchKey.text.toString().trim() != key) return@observe
                // searchWord writes the keyword into the input before doKeyWordSearch shows the
                // results, so the first check can pass; this recheck keeps a late reply from
                // covering those results.
                if (key == mKeyWord && mBinding.filterList.visibility == View.VISIBLE) return@observe
                mKeywordAdapter.setNewInstance(list)
                mBinding.rvKeyword.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        mBinding.flHot.setMaxSelectCount(0)
        mBinding.flHot.setOnTagClickListener { _, position, _ ->
            searchWord(mBinding.flHot.adapter.getItem(position) as String)
            true
        }
        mBinding.rvKeyword.layoutManager = LinearLayoutManager(this)
        mBinding.rvKeyword.adapter = mKeywordAdapter
        // Hot tags and suggestions call searchWord directly, skipping searchList's fallback to the
        // hint word.
        mKeywordAdapter.setOnItemClickListener { _, _, position ->
            searchWord(mKeywordAdapter.data[position].keyWord.orEmpty())
        }
    }

    private fun initRecyclerView() {
        mBinding.filterList.setFilterListener(object : FilterGoodsList.FilterListener {
            // A new sort keeps the keyword and filters but restarts at page 1 and clears the
            // no-more-data flag so load-more works again.
            override fun filterType(filterType: FilterType, sort: PriceSort?) {
                mFilterType = filterType
                mPriceSortType = sort
                mPage = 1
                mBinding.filterList.refreshLayout.resetNoMoreData()
                searchGoods()
            }

            override fun onLoadMore() {
                // The page is raised before the request; on failure the error observer lowers it
                // again.
                mPage++
                searchGoods()
            }

            override fun onRefresh() {
                mPage = 1
                searchGoods()
            }

            override fun showFilterDialog() {
                showGoodsFilterDialog()
            }
        })
    }

    private fun initObserver() {
        mViewModel.errorLiveData.observe(this) {
            // Only a failed load-more rolls the page back; a failed first page leaves mPage at 1.
            if (mLoadingMore) {
                mLoadingMore = false
                mPage--
            }
            // Both are finished because the error does not say whether a refresh or a load-more
            // was pending.
            mBinding.filterList.refreshLayout.finishRefresh()
            mBinding.filterList.refreshLayout.finishLoadMore()
            showToast(it.message)
        }
        mViewModel.getGoodsSearchLiveData().observe(this) {
            mLoadingMore = false
            // Items are tagged with the "SS" source prefix, a dot and this response's traceId.
            mBinding.filterList.goodsAdapter.initFrom(mFrom + "." + it.traceId)
            val items = it.items.orEmpty()
            // Page 1 replaces the list and toggles the empty view; later pages append.
            if (mPage == 1) {
                mBinding.filterList.setNewInstance(items)
                mBinding.filterList.refreshLayout.finishRefresh()
                mBinding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            } else {
                mBinding.filterList.refreshLayout.finishLoadMore()
                mBinding.filterList.addData(items)
            }
            // An empty page of any number stops load-more, e.g. page 3 returning nothing.
            if (items.isEmpty()) {
                mBinding.filterList.refreshLayout.setNoMoreData(true)
            }
        }
    }

    /**
     * 点击搜索: 输入为空时按占位词搜索
     */
    private fun searchList() {
        // Blank input falls back to mDefaultWord: empty input with hint "shoes" searches "shoes",
        // and with no hint word the toast appears.
        val key = mBinding.tvSearchKey.text.toString().trim().ifEmpty { mDefaultWord.orEmpty() }
        if (key.isBlank()) {
            showToast("请输入搜索词")
            return
        }
        searchWord(key)
    }

    private fun searchWord(key: String) {
        // Filters are reset before mKeyWord changes, so the new keyword starts from the default
        // sort with no filters.
        resetFilterStatus()
        mKeyWord = key
        mBinding.tvSearchKey.setText(key)
        mBinding.tvSearchKey.setSelection(key.length)
        KeyBoardUtil.hideKeyboard(mBinding.tvSearch)
        doKeyWordSearch()
    }

    private fun doKeyWordSearch() {
        // Dropping focus from the input goes with hiding the suggestion and hot-word views below.
        mBinding.tvSearchKey.clearFocus()
        mBinding.llKeywordContent.visibility = View.GONE
        mBinding.rvKeyword.visibility = View.GONE
        mBinding.filterList.visibility = View.VISIBLE
        // Page 1 makes the result observer replace the list instead of appending.
        mPage = 1
        searchGoods()
        AnalyseUtil.searchKeyEvent(mKeyWord)
    }

    private fun searchGoods() {
        // mPage 2 or more sets this true, marking the request as a load-more for the error
        // observer.
        mLoadingMore = mPage > 1
        mViewModel.searchGoods(currentRequest(), mPage)
    }

    private fun currentRequest(): SearchRequest {
        // voucherTemplateId is read again for every request, so each page uses the current
        // voucher.
        return SearchRequest(
            keyWord = mKeyWord,
            sortType = mFilterType.value,
            collation = mPriceSortType?.value,
            minPrice = mMinPrice,
            maxPrice = mMaxPrice,
            brandIdList = mSelectBrandIdList,
            categoryIdList = mSelectCategoryIdList,
            voucherTemplateId = VoucherHelper.getVoucherTemplateId()
        )
    }

    /**
     * 新关键字从综合排序、无筛选开始
     */
    private fun resetFilterStatus() {
        // Clearing the no-more-data flag lets the new keyword's results load further pages.
        mBinding.filterList.refreshLayout.setNoMoreData(false)
        mBinding.filterList.resetFilterStatus()
        mFilterType = FilterType.OVERALL
        mPriceSortType = null
        mMinPrice = null
        mMaxPrice = null
        mSelectBrandIdList = null
        mSelectCategoryIdList = null
        // Dropping the dialog makes showGoodsFilterDialog fetch brand and category options for the
        // new keyword.
        mGoodsFilterDialog = null
    }

    private fun showKeywordContent() {
        mBinding.filterList.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
        mBinding.rvKeyword.visibility = View.GONE
        mBinding.llKeywordContent.visibility = View.VISIBLE
    }

    /**
     * 品牌与分类筛选弹窗, 选项按当前关键字查询
     */
    private fun showGoodsFilterDialog() {
        // show() returns Unit, so the run block executes only when no dialog exists; an existing
        // one reopens with its earlier selections.
        mGoodsFilterDialog?.show() ?: run {
            mViewModel.searchFilter(SearchRequest(mKeyWord, voucherTemplateId = VoucherHelper.getVoucherTemplateId())).observe(this) {
                mGoodsFilterDialog = GoodsFilterDialog(this, it.brandList, it.categoryList,
                    onFilterConfirmListener = object : GoodsFilterDialog.OnFilterConfirmListener {
                        // Confirmed filters replace the current ones and reload from page 1,
                        // keeping the keyword and sort.
                        override fun onConfirm(minPrice: Number?, maxPrice: Number?, brandIdList: List<Long>?, categoryIdList: List<String>?) {
                            mMinPrice = minPrice
                            mMaxPrice = maxPrice
                            mSelectBrandIdList = brandIdList
                            mSelectCategoryIdList = categoryIdList
                            mPage = 1
                            searchGoods()
                        }
                    })
                mGoodsFilterDialog?.show()
            }
        }
    }
}
