/*
 * Shows a paged list of points records for one type (all, received or spent), read from the
 * fragment arguments. Refresh resets the page to 1 and replaces the adapter data, while load-more
 * advances the page and appends. Both go through getPageData, and mIsRefresh tells it which to do.
 * An error rolls the page back. The type and binding come from onCreateView, and the adapter is
 * made in initView, so both must run before getPageData.
 */
package com.bradafen.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bradafen.base.base.LazyFragment
import com.bradafen.user.adapter.IntegralDetailAdapter
import com.bradafen.user.databinding.UserFragmentIntegralDetailBinding
import com.bradafen.user.viewmodel.IntegralViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 积分详情列表
 */
class IntegralDetailFragment : LazyFragment() {

    /**
     * Cleared in onDestroyView, so mBinding throws if used after the view is gone.
     */
    private var _binding: UserFragmentIntegralDetailBinding? = null

    private val mBinding get() = _binding!!

    private val mViewModel: IntegralViewModel by viewModel()

    private lateinit var mAdapter: IntegralDetailAdapter

    /**
     * Page requested next; starts at 1, rises on load-more and drops back on error.
     */
    private var mPage = 1

    // 0：全部，1：已领，2：兑出
    private var mType: Int? = null

    /**
     * Set by the refresh and load-more listeners so the shared observer knows whether to replace
     * or append.
     */
    private var mIsRefresh = true

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_GET = 1
        const val TYPE_EXPEND = 2
        const val KEY_TYPE = "type"
    }


    /**
     * Does nothing while mType is null, and each call observes a fresh LiveData from the view
     * model.
     */
    private fun getPageData() {
        mType?.let {
            mViewModel.getIntegralDetail(it, mPage).observe(viewLifecycleOwner) {
                // 设置是否还有更多
                mBinding.refreshLayout.setNoMoreData(it?.items.isNullOrEmpty())
                if (mIsRefresh) {
                    if (it?.items.isNullOrEmpty()) {
                        // 空页面
                        showEmpty()
                    } else {
                        showContent()
                        mAdapter.setNewInstance(it?.items)
                    }
                    mBinding.refreshLayout.finishRefresh()
                } else {
                    it.items?.let {
                        mAdapter.addData(it)
                    }
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun getPageName(): String {
        return "积分列表$mType"
    }

    override fun initView() {
        setLoadSir(mBinding.refreshLayout)

        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext())

        mAdapter = IntegralDetailAdapter()
        mBinding.rvList.adapter = mAdapter
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Keeps the page in step with what is shown. For example, if page 3 fails, mPage drops
            // to 2 and the next load-more asks for 3 again. Page 1 never drops below 1.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishLoadMore()
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mIsRefresh = false
                mPage++
                getPageData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mIsRefresh = true
                mPage = 1
                getPageData()
            }

        })
    }

    override fun lazyLoadData() {
        getPageData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UserFragmentIntegralDetailBinding.inflate(layoutInflater, container, false)
        // getInt gives 0 when the key is missing but arguments exist, so the type is TYPE_ALL.
        // mType stays null only with no arguments.
        mType = arguments?.getInt(KEY_TYPE)
        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
