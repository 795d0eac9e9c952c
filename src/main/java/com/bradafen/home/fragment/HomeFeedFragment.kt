/*
 * Shows one category's voucher goods in a two-column grid and loads them page by page. initView
 * reads the category arguments and builds the adapter. lazyLoadData resets to page 1, registers
 * the observers and requests data. Every request goes through HomeViewModel, and its list and
 * error LiveData are read against the shared mPage counter. That counter decides whether a
 * response replaces the list, appends to it, ends load-more, or shows the empty or error view.
 * Tapping an item needs a login first, then opens a tip dialog that stores the voucher fields
 * before routing to the voucher topic screen.
 */
package com.bradafen.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.extension.click
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.bradafen.common.widget.CommonGoodsItemDecoration
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.home.R
import com.bradafen.home.adapter.VoucherGoodsAdapter
import com.bradafen.home.databinding.HomeFragmentFeedsListBinding
import com.bradafen.home.databinding.HomeLayoutEmptyBinding
import com.bradafen.home.databinding.HomeLayoutErrorBinding
import com.bradafen.home.dialog.TurnVoucherTipDialog
import com.bradafen.home.model.request.CategoryListRequest
import com.bradafen.home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFeedFragment : LazyFragment() {
    private lateinit var mBinding: HomeFragmentFeedsListBinding
    private lateinit var mAdapter: VoucherGoodsAdapter
    private var mCategoryId: String? = null
    private var mGoodsCategoryId: String? = null
    private var mClassifyType: String? = null
    private var mCategoryName: String? = null
    private val mViewModel: HomeViewModel by viewModel()
    /**
     * Holds the page of the latest request. Load-more raises it before the request, and a failed
     * later page lowers it again, so the observers judge each response by its current value.
     */
    private var mPage: Int = 1

    override fun getPageName(): String {
        // String concatenation turns a null mCategoryId into the text "null" after the fixed
        // prefix.
        return "首页商品分析类"+mCategoryId
    }

    override fun initView() {
        super.initView()
        // The keys come from newInstance, and any key that was not stored reads as null.
        arguments?.apply {
            mCategoryId = getString(KEY_CATEGORY_ID)
            mClassifyType = getString(KEY_CLASS_TYPE)
            mGoodsCategoryId = getString(KEY_GOODS_CATEGORY_ID)
            mCategoryName = getString(KEY_CATEGORY_NAME)
        }
        // This runs after the arguments are read because the adapter's from tag uses mCategoryId
        // and mGoodsCategoryId. It also uses mBinding, so onCreateView must already have inflated
        // it.
        initRecyclerView()
    }


    override fun lazyLoadData() {
        mPage = 1
        // The observers are bound to viewLifecycleOwner, so they only deliver while the view
        // exists.
        registerObserve()
        getPageData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = HomeFragmentFeedsListBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onReloadData() {
        // Shows the loading placeholder again before refetching from page 1.
        mAdapter.setEmptyView(R.layout.home_layout_loading)
        onRefresh()
    }

    private fun initRecyclerView() {
        // For example, category "3" and goods category "7" give "ZT.3.7", and a null id shows up
        // as "null".
        mAdapter = VoucherGoodsAdapter(from = "ZT.${mCategoryId}.${mGoodsCategoryId}")
        initLoadMore()
        mBinding.rvList.apply {
            layoutManager = GridLayoutManager(activity, 2)
            addItemDecoration(CommonGoodsItemDecoration(16f))
            adapter = mAdapter
        }
        // The loading placeholder stays until the first response replaces it with data, the empty
        // view or the error view.
        mAdapter.setEmptyView(R.layout.home_layout_loading)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = (adapter.data[position] as GoodsBean)
            if (UserManager.isLogin()) {
                startVoucherTopicActivity(item)
            } else {
                // Continue to the voucher topic only after a successful login
                UserManager.toLogin(requireActivity()) {
                    if (it) {
                        startVoucherTopicActivity(item)
                    }
                }
            }
        }
    }


    private fun initEmptyView(): View {
        val view = HomeLayoutEmptyBinding.inflate(layoutInflater)
        return view.root
    }

    private fun initErrorView(): View {
        val view = HomeLayoutErrorBinding.inflate(layoutInflater)
        // The error view only appears after a page 1 failure, so the retry restarts from page 1.
        view.tvRetry.click {
            mPage = 1
            getPageData()
        }
        return view.root
    }

    private fun initLoadMore() {
        mAdapter?.loadMoreModule?.apply {
            loadMoreView = LoadMoreView()
            setOnLoadMoreListener {
                onLoadMore()
            }
            // Loads the next page automatically at the end of the list, but not when the first
            // page does not fill the screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    private fun registerObserve() {


        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            mAdapter?.loadMoreModule?.loadMoreComplete()
            // When page 1 fails, the error view is shown. When a later page fails, mPage is rolled
            // back: if page 3 fails, mPage returns to 2, and the next load-more asks for page 3
            // again.
            if (mPage == 1) {
                mAdapter?.setEmptyView(initErrorView())
            } else {
                mPage--
            }
        }
        mViewModel.homeCategoryListLiveData.observe(viewLifecycleOwner) {
            val items = it.items
            // Page 1 replaces the whole list. An empty page 1 clears the data, shows the empty
            // view and stops load-more.
            if (mPage == 1) {
                if (items.isNullOrEmpty()) {
                    mAdapter?.setNewInstance(null)
                    mAdapter?.setEmptyView(initEmptyView())
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter?.setNewInstance(items as MutableList<GoodsBean?>)
                }
            } else {
                // A later page appends its items, and an empty later page marks the end of the
                // list.
                if (items.isNullOrEmpty()) {
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    mAdapter?.addData(items)
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    private fun onLoadMore() {
        // The page is raised before the request, and the error observer undoes this if the request
        // fails.
        mPage++
        getPageData()
    }

    private fun onRefresh() {
        mPage = 1
        getPageData()
    }

    companion object {
        const val KEY_CATEGORY_ID = "key_category_id"

        /**
         * categoryId is stored only when it is not null, so initView then reads null for it.
         */
        fun newInstance(categoryId: String? = null, classifyType: String?, goodsCategoryId: String, categoryName: String?): HomeFeedFragment {
            return HomeFeedFragment().apply {
                arguments = Bundle().apply {
                    categoryId?.let {
                        putString(KEY_CATEGORY_ID, categoryId)
                    }
                    putString(KEY_CLASS_TYPE, classifyType)
                    putString(KEY_GOODS_CATEGORY_ID, goodsCategoryId)
                    putString(KEY_CATEGORY_NAME, categoryName)
                }
            }
        }

        const val KEY_CLASS_TYPE = "key_classify_type"
        const val KEY_GOODS_CATEGORY_ID = "key_goods_category_id"
        const val KEY_CATEGORY_NAME = "key_category_name"
    }

    private fun getPageData() {
        lifecycleScope.launch {
            // When mCategoryId is null, both branches build the same request.
            val param = if (mCategoryId == null) {
                CategoryListRequest(categoryId = null, classifyType =  mClassifyType, goodsCategoryId = mGoodsCategoryId )
            } else {
                CategoryListRequest(categoryId = mCategoryId, classifyType = mClassifyType, goodsCategoryId = mGoodsCategoryId)
            }
            // The result is not returned here. It arrives through homeCategoryListLiveData or
            // errorLiveData.
            mViewModel.getHomeGoodsListByCategory(param, mPage)
        }
    }


    /**
     * The dialog callback saves the voucher name, id and type through VoucherHelper. It then
     * routes only when goodsChannelId is not null.
     */
    internal fun startVoucherTopicActivity(goodsInfo: GoodsBean) {
        TurnVoucherTipDialog(requireActivity()){
            VoucherHelper.saveVoucherTemplateName(goodsInfo.voucher?.voucherTypeName)
            VoucherHelper.saveVoucherTemplateId(goodsInfo.voucher?.voucherId)
            VoucherHelper.saveVoucherTemplateType(goodsInfo.voucher?.voucherType)
            goodsInfo.goodsChannelId?.let { it1 ->
                RouterActivityStart.startVoucherTopicActivity(it1, goodsInfo.id)
            }
        }.show()
    }
}
