/*
 * Searches the goods of one merchant, with a keyword history for that merchant, sorting, a filter
 * dialog and paged loading into the FilterGoodsList widget. A keyword comes from the edit box, the
 * IME search key or a tapped history tag, and every search path first resets the filter state and
 * then goes through doKeyWordSearch. doKeyWordSearch saves the keyword, starts at page 1 and calls
 * searchMerchantGoods, which builds a SearchRequest from the activity's fields. Results come back
 * through one goodsSearchLiveData observer, which uses mPage to decide between replacing and
 * appending. The sort bar, refresh, load-more and the filter dialog only change these shared
 * fields and call searchMerchantGoods again, so mPage and the filter fields must be set before
 * that call.
 */
package com.bradafen.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.extension.click
import com.bradafen.base.utils.KeyBoardUtil
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.widget.FilterGoodsList
import com.bradafen.common.widget.FilterGoodsList.FilterListener
import com.bradafen.common.widget.FilterGoodsList.FilterType
import com.bradafen.common.widget.FilterGoodsList.PriceSort
import com.bradafen.mall.databinding.MallActivityShopSearchBinding
import com.bradafen.mall.databinding.MallShopSearchEmptyViewBinding
import com.bradafen.mall.dialog.GoodsFilterDialog
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.viewmodel.MerchantViewModel
import com.bradafen.mall.widget.SimpleTextWatcher
import com.bradafen.ui.tagflow.FlowLayout
import com.bradafen.ui.tagflow.TagAdapter
import kotlin.jvm.JvmStatic

/**
 * However the screen is opened, the merchant id is read from the key_merchant_id extra; if it is
 * missing, mMerId stays 0 and 0 is what the search and history calls receive.
 */
@Route(path = "/goods/shopSearch")
@m_2
class ShopSearchActivity : BaseVmActivity<MallActivityShopSearchBinding, MerchantViewModel>() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Set by initEmptyView in onCreate and given to the goods adapter only when a first page comes
     * back empty.
     */
    private var emptyView: View? = null
    private lateinit var emptyViewBinding: MallShopSearchEmptyViewBinding
    /**
     * Read once in onCreate; it scopes both the goods search and the stored keyword history.
     */
    internal var mMerId = 0L

    /**
     * 筛选数据
     */
    internal var mMinPrice: Number? = null// 最小金额
    /**
     * Null means no price bound; the values set by the filter dialog are sent unchanged in each
     * SearchRequest until resetFilterStatus clears them.
     */
    internal var mMaxPrice: Number? = null// 最大金额
    /**
     * Brand and category choices from the filter dialog; null means no restriction.
     */
    internal var mSelectBrandIdList: List<Long>? = null
    internal var mSelectCategoryIdList: List<String>? = null
    /**
     * Page counter starting at 1: a new search, sort change, refresh or filter confirm sets it to
     * 1, load-more adds one, and a failed load-more takes one away. The result observer reads it
     * when data arrives to choose between replace and append.
     */
    internal var mPage = 1 //当前页

    /**
     * keyWord搜索关键字
     *
     * defaultWord占位符关键字
     */
    private var mKeyWord = ""
    /**
     * searchList uses this when the box is blank; if it is blank too, the search is refused with a
     * toast.
     */
    private var mDefaultWord = ""

    /**
     * 筛选类型（默认综合）
     */
    private var mFilterType: FilterGoodsList.FilterType = FilterType.OVERALL

    /**
     * 价格排序
     */
    private var mPriceSortType: FilterGoodsList.PriceSort? = null

    /**
     * 筛选弹框
     */
    private var mGoodsFilterDialog: GoodsFilterDialog? = null

    //埋点来源
    private var mFrom = "MS"

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(javaClass.name)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        // Must come before queryLocalHistory, because the history query is keyed by this id.
        mMerId = intent.getLongExtra(KEY_MERCHANT_ID, 0)
        initRecyclerView()
        initListener()
        queryLocalHistory()
        initEmptyView()
        c_2.c()
    }

    /**
     * Inflated once and kept in emptyView, so each empty first page reuses the same view.
     */
    private fun initEmptyView(): View {
        emptyViewBinding = MallShopSearchEmptyViewBinding.inflate(layoutInflater)
        emptyView = emptyViewBinding.root
        return emptyViewBinding.root
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // errorLiveData is handled by page: on the first page only the refresh indicator is
        // stopped, with no message.
        mViewModel.errorLiveData.observe(this) {
            // A failed later page shows a toast, ends the load-more and steps the page back, so the
            // same page is asked for again.
            if (mPage == 1) {
                mBinding.filterList.refreshLayout.finishRefresh()
            } else {
                showToast(it.message)
                // Example: a load-more raised mPage from 2 to 3 and failed; it goes back to 2, so
                // the next load-more asks for page 3 again.
                mPage--
                mBinding.filterList.refreshLayout.finishLoadMore()
            }
        }
        mBinding.tvSearch.click {
            searchList()
        }
        // Focusing the box switches the screen from results back to the history tags.
        mBinding.tvSearchKey.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                //获取焦点
                showLocalHistory()
            }
        }
        // Tapping a history tag resets the filter and sort choices before searching the new keyword.
        mBinding.flContainer.setOnTagClickListener { _, position, _ ->
            val key = mBinding.flContainer.adapter.getItem(position) as String
            resetFilterStatus()
            mKeyWord = key
            mBinding.tvSearchKey.setText(mKeyWord)
            doKeyWordSearch()
            true
        }

        // The keyboard's search key takes the same path as the search button; returning false
        // leaves the event unconsumed.
        mBinding.tvSearchKey.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //点击搜索按钮
                    searchList()
                }
            }
            false
        }

        mBinding.tvSearchKey.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Trimmed so whitespace counts as empty: for "  " the clear icon hides and the
                // history view comes back.
                val isShow = s?.trim()?.isNotEmpty() ?: false
                mBinding.ivClear.visibility = if (isShow) View.VISIBLE else View.GONE
                if (!isShow) {
                    showLocalHistory()
                }
            }
        })
        // Setting empty text fires afterTextChanged above, which hides this icon and shows the
        // history.
        mBinding.ivClear.setOnClickListener {
            mBinding.tvSearchKey.setText("")
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivClearHistory.setOnClickListener {
            // Only the right-hand button clears the history; the left one just closes the dialog.
            ConfirmOrCancelDialog.Build(this)
                .setTip("确认删除全部历史搜索？")
                .setLeft("再想想")
                .setRight("删除")
                .setRightOnClickListener(object : (View?) -> Unit {
                    override fun invoke(v: View?) {
                        // 清空当前商户的历史搜索
                        mViewModel.clearHistory(mMerId)
                        // The history section is hidden at once, without waiting for a new history
                        // query.
                        mBinding.rlHistoryContent.visibility = View.GONE
                    }
                })
                .createDialog()
                .show()
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        // Each filter-bar callback ends in searchMerchantGoods with the current fields; a sort
        // change or refresh restarts at page 1, while load-more moves to the next page.
        mBinding.filterList.setFilterListener(object : FilterListener {
            override fun filterType(filterType: FilterType, priceSort: PriceSort?) {
                this@ShopSearchActivity.mFilterType = filterType

                this@ShopSearchActivity.mPriceSortType = priceSort
                this@ShopSearchActivity.mPage = 1
                searchMerchantGoods()
            }

            override fun onLoadMore() {
                this@ShopSearchActivity.mPage += 1
                searchMerchantGoods()
            }

            override fun onRefresh() {
                this@ShopSearchActivity.mPage = 1
                searchMerchantGoods()
            }

            override fun showFilterDialog() {
                showGoodsFilterDialog()
            }
        })
    }

    /**
     * 查询本地历史
     */
    private fun queryLocalHistory() {
        // A null or empty list hides the history section; otherwise the tag adapter is rebuilt
        // with one plain TextView per stored keyword.
        mViewModel.queryLocalHistory(mMerId).observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.rlHistoryContent.visibility = View.GONE
            } else {
                mBinding.rlHistoryContent.visibility = View.VISIBLE
                mBinding.flContainer.adapter = object : TagAdapter<String>(it) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        return TextView(this@ShopSearchActivity).apply {
                            text = t
                        }
                    }
                }
            }
        }
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilterStatus() {
        // Re-enables load-more in case the previous keyword had reached its last page.
        mBinding.filterList.refreshLayout.setNoMoreData(false)
        mBinding.filterList.resetFilterStatus()
        mFilterType = FilterType.OVERALL
        mPriceSortType = null
        mMinPrice = null
        mMaxPrice = null
        mSelectCategoryIdList = null
        mSelectBrandIdList = null
        // Dropping the dialog makes showGoodsFilterDialog fetch brand and category options again
        // for the new keyword.
        mGoodsFilterDialog = null
    }

    /**
     * 初始化点击搜索
     */
    private fun searchList() {
        resetFilterStatus()
        // Example: the box holds "   " and mDefaultWord is blank, so mKeyWord is blank and only
        // the toast shows. resetFilterStatus has already run, so the filters are cleared even
        // then.
        mKeyWord = mBinding.tvSearchKey.text.toString().ifBlank {
            mDefaultWord
        }
        if (mKeyWord.isBlank()) {
            showToast("请输入搜索词")
        } else {
            KeyBoardUtil.hideKeyboard(mBinding.tvSearch)
            doKeyWordSearch()
        }
    }

    /**
     * 点击搜索后的业务逻辑
     */
    private fun doKeyWordSearch() {
        // With focus gone, the next tap into the box fires the focus listener again and brings
        // back the history view.
        mBinding.tvSearchKey.clearFocus()
        mPage = 1
        // The keyword is stored for this merchant before the goods request goes out.
        mViewModel.saveHistory(mMerId, mKeyWord)
        searchMerchantGoods()
        // The observer is added only on the first search and reused afterwards; adding one per
        // search would apply each result several times, for example appending a loaded page twice.
        if (!mViewModel.goodsSearchLiveData.hasObservers()) {
            mViewModel.goodsSearchLiveData.observe(this) { bean ->
                mBinding.llKeywordContent.visibility = View.GONE
                mBinding.filterList.visibility = View.VISIBLE
                val goodsList = bean.items
                // An empty first page clears the list when items is non-null, shows the empty
                // view, stops the refresh and returns early, so no trace id or no-more-data state
                // is set.
                if (this.mPage == 1) {
                    if (goodsList.isNullOrEmpty()) {
                        if (goodsList != null) {
                            mBinding.filterList.setNewInstance(goodsList)
                        }
                        emptyView?.let {
                            mBinding.filterList.goodsAdapter.setEmptyView(it)
                        }
                        mBinding.filterList.refreshLayout.finishRefresh()
                        return@observe
                    }
                }
                // The list's source tag joins mFrom with the response trace id; for example, trace
                // id t1 gives "MS.t1".
                val initFrom = "${this.mFrom}.${bean.traceId}"
                mBinding.filterList.goodsAdapter.initFrom(initFrom)
                // An empty later page marks the list as having no more data, so load-more stops
                // asking.
                if (goodsList.isNullOrEmpty()) {
                    mBinding.filterList.refreshLayout.setNoMoreData(true)
                }
                when (this.mPage) {
                    1 -> {
                        if (goodsList != null) {
                            mBinding.filterList.setNewInstance(goodsList)
                        }
                        mBinding.filterList.refreshLayout.finishRefresh()
                        // A replaced first page scrolls back to the top, so a refresh or new sort
                        // does not leave the list in the middle.
                        mBinding.filterList.recyclerView.smoothScrollToPosition(0)
                    }
                    else -> {
                        mBinding.filterList.refreshLayout.finishLoadMore() //结束loadmore
                        if (goodsList != null) {
                            mBinding.filterList.addData(goodsList)
                        }
                    }
                }
            }
        }
        //埋点
        AnalyseUtil.searchKeyEvent(mKeyWord)
    }

    /**
     * 搜索商户下的商品
     */
    internal fun searchMerchantGoods() {
        // Every caller sets mPage and the filter fields first; the request carries the filters and
        // sort, and the page is passed beside it.
        mViewModel.searchMerchantGoods(
            SearchRequest(
                keyWord = mKeyWord,
                merId = mMerId,
                sortType = mFilterType.value,
                collation = this@ShopSearchActivity.mPriceSortType?.value,
                minPrice = mMinPrice,
                maxPrice = mMaxPrice,
                brandIdList = mSelectBrandIdList,
                categoryIdList = mSelectCategoryIdList
            ), mPage
        )
    }

    /**
     * 筛选接口
     */
    private fun showGoodsFilterDialog() {
        // An existing dialog is reused without fetching options again; resetFilterStatus clears it
        // for each new keyword.
        if (mGoodsFilterDialog != null) {
            mGoodsFilterDialog?.show()
        } else {
            // Options are fetched for the current keyword and merchant, together with the template
            // id from VoucherHelper, and the dialog is built only when they arrive.
            mViewModel.searchFilter(SearchRequest(mKeyWord, mMerId, voucherTemplateId = VoucherHelper.getVoucherTemplateId())).observe(this) {
                mGoodsFilterDialog = GoodsFilterDialog(
                    this,
                    it.brandList,
                    it.categoryList,
                    onFilterConfirmListener = object : GoodsFilterDialog.OnFilterConfirmListener {
                        override fun onConfirm(
                            minPrice: Number?,
                            maxPrice: Number?,
                            brandIdList: List<Long>?,
                            categoryIdList: List<String>?
                        ) {
                            // 应用筛选条件后从第一页重新搜索
                            mMinPrice = minPrice
                            mMaxPrice = maxPrice
                            mSelectBrandIdList = brandIdList
                            mSelectCategoryIdList = categoryIdList
                            // Confirmed filters always restart from the first page, so results
                            // from the old filters are replaced and not appended.
                            mPage = 1
                            searchMerchantGoods()
                        }
                    }
                )
                mGoodsFilterDialog?.show()
            }
        }
    }

    /**
     * 显示历史关键字
     */
    private fun showLocalHistory() {
        // Hides the results, shows the history again, reloads it, and empties the adapter's data
        // directly so old results are not seen when the list shows again.
        mBinding.filterList.visibility = View.GONE
        mBinding.llKeywordContent.visibility = View.VISIBLE
        queryLocalHistory()
        mBinding.filterList.goodsAdapter.data.clear()
        mBinding.filterList.goodsAdapter.notifyDataSetChanged()
    }

    /**
     * ShopSearchActivity入参config
     */
    companion object {
        /**
         * Extra key that start() writes and onCreate reads for the merchant id.
         */
        private const val KEY_MERCHANT_ID = "key_merchant_id"

        /**
         * 跳转到ShopSearchActivity
         * @param merchantId 商户id
         */
        @JvmStatic
        fun start(context: Context, merchantId: Long) {
            // Opens the screen for one merchant; the id is the only extra it passes.
            context.startActivity(Intent(context, ShopSearchActivity::class.java).putExtra(KEY_MERCHANT_ID, merchantId))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(javaClass.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(javaClass.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(javaClass.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(javaClass.name)
        super.onStop()
    }
}
