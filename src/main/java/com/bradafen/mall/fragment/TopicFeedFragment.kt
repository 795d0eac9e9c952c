/*
 * Shows a two-column grid of goods for one topic category, loaded lazily and in pages. newInstance
 * packs the arguments, and initView reads them back before it sets up the loading state and the
 * grid. lazyLoadData then requests the first page and subscribes to the view model's error and
 * list LiveData. Pull-to-refresh resets mPage to 1, and load-more increments it; both call
 * getPageData. mIsRefresh is set just before each request, so the list observer knows whether to
 * replace the shown items or append to them.
 */
package com.bradafen.mall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bradafen.base.base.LazyFragment
import com.bradafen.common.adapter.CommonGoodsAdapter
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.widget.CommonGoodsItemDecoration
import com.bradafen.mall.databinding.MallFragmentTopicListBinding
import com.bradafen.mall.model.request.CategoryListRequest
import com.bradafen.mall.viewmodel.TopicViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 专题类目页面
 */
class TopicFeedFragment : LazyFragment() {
    private lateinit var mBinding: MallFragmentTopicListBinding
    private lateinit var mAdapter: CommonGoodsAdapter//商品列表适配器
    private val mViewModel: TopicViewModel by viewModel()
    private var mClassifyType: String? = null
    private var mCategoryId: String? = null
    private var mGoodsCategoryId: String? = null //商品分类
    private var mCategoryName: String? = null //类目名称
    /**
     * 1-based page number sent with each request; a failed load-more rolls it back one step.
     */
    private var mPage: Int = 1
    private var mIsRefresh: Boolean = true

    companion object {
        const val KEY_CLASS_TYPE = "key_classify_type"
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_GOODS_CATEGORY_ID = "key_goods_category_id"
        const val KEY_CATEGORY_NAME = "key_category_name"

        fun newInstance(
            categoryId: String? = null,
            classifyType: String?,
            goodsCategoryId: String,
            categoryName: String?
        ) =
            TopicFeedFragment().apply {
                arguments = Bundle().apply {
                    // The category id is stored only when non-null, so a missing id reads back as
                    // null in initView.
                    categoryId?.let { putString(KEY_CATEGORY_ID, it) }
                    putString(KEY_CLASS_TYPE, classifyType)
                    putString(KEY_GOODS_CATEGORY_ID, goodsCategoryId)
                    putString(KEY_CATEGORY_NAME, categoryName)
                }
            }
    }

    override fun getPageName(): String = "首页商品分析类${mCategoryId}"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = MallFragmentTopicListBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        mCategoryId = arguments?.getString(KEY_CATEGORY_ID)
        mClassifyType = arguments?.getString(KEY_CLASS_TYPE)
        mGoodsCategoryId = arguments?.getString(KEY_GOODS_CATEGORY_ID)
        mCategoryName = arguments?.getString(KEY_CATEGORY_NAME)
        // Loading, error and empty states are shown over refreshView; showLoading holds until the
        // first result calls showContent, showEmpty or showError.
        setLoadSir(mBinding.refreshView)
        showLoading()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        //拼接统计的来源字符串
        val statisticsSource = "ZT.${mCategoryId}.${mGoodsCategoryId}"
        mAdapter = CommonGoodsAdapter(from = statisticsSource)
        mBinding.rvList.layoutManager = GridLayoutManager(activity, 2)
        mBinding.rvList.addItemDecoration(CommonGoodsItemDecoration(16F))
        mBinding.rvList.adapter = mAdapter
        mBinding.refreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The flag must be set before the request so the observer that handles the reply
                // picks replace rather than append.
                mIsRefresh = true
                onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mIsRefresh = false
                onLoadMore()
            }
        })
    }

    private fun onLoadMore() {
        // The page is advanced before the request; the error observer undoes this if the load
        // fails.
        mPage++
        getPageData()
    }

    private fun onRefresh() {
        mPage = 1
        getPageData()
    }

    /**
     * Retrying from the error view always starts again from page 1.
     */
    override fun onReloadData() {
        showLoading()
        onRefresh()
    }

    override fun lazyLoadData() {
        // The observers are registered once, here, so later refreshes reuse the same
        // subscriptions.
        getPageData()
        registerObserve()
    }

    private fun registerObserve() {
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            //加载失败，结束刷新
            mBinding.refreshView.finishRefresh()
            mBinding.refreshView.finishLoadMore()
            // A failure on page 1 leaves nothing to show, so the error view appears. If loading
            // page 3 fails, mPage drops back to 2, and the next load-more asks for page 3 again.
            if (mPage == 1) {
                showError(it)
            } else {
                mPage--
            }
        }
        mViewModel.homeCategoryListLiveData.observe(viewLifecycleOwner) {
            // An empty page turns off further load-more; any non-empty page turns it back on.
            mBinding.refreshView.setNoMoreData(it.items.isNullOrEmpty())
            if (mIsRefresh) {
                if (it.items.isNullOrEmpty()) {
                    showEmpty()
                    mBinding.refreshView.finishRefresh()
                } else {
                    showContent()
                    // A refresh replaces the whole list with the first page.
                    mAdapter.setNewInstance(it.items as MutableList<GoodsBean>)
                    //更新完数据结束刷新
                    mBinding.refreshView.finishRefresh()
                }
            } else {
                if (it.items.isNullOrEmpty()) {
                    //没有更多数据
                    mBinding.refreshView.setNoMoreData(true)
                } else {
                    // Load-more appends the new page after the items already shown.
                    mAdapter.addData(it.items!!)
                }
                mBinding.refreshView.finishLoadMore()
            }
        }
    }

    private fun getPageData() {
        lifecycleScope.launch {
            // The request always carries the current mCategoryId, which is null when no id was
            // passed in.
            if (mCategoryId == null) {
                mViewModel.getHomeGoodsListByCategory(
                    CategoryListRequest(null, mClassifyType, mGoodsCategoryId),
                    mPage
                )
            } else {
                mViewModel.getHomeGoodsListByCategory(
                    CategoryListRequest(mCategoryId, mClassifyType, mGoodsCategoryId),
                    mPage
                )
            }
        }
    }

}
