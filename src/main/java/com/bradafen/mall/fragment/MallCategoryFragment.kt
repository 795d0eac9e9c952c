/*
 * Category screen: loadData requests categories and hot words, and a non-empty category reply
 * selects position 0, which fetches that entry's children through selectFirst. Hot words feed a
 * flipper whose current word goes to the search page on tap. Tapping a child opens the category
 * goods list with a JSON SearchRequest holding that child's id and name.
 */
package com.bradafen.mall.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.bradafen.base.base.BaseVmFragment
import com.bradafen.base.extension.click
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.mall.adapter.CategoryFirstAdapter
import com.bradafen.mall.adapter.CategorySearchFlipperAdapter
import com.bradafen.mall.adapter.CategorySecondAdapter
import com.bradafen.mall.databinding.MallFragmentCategoryBinding
import com.bradafen.mall.model.request.SearchRequest
import com.bradafen.mall.viewmodel.SearchViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 商城分类: 热词搜索框, 一级分类, 所选一级分类的下级分类 (点击进入分类商品列表)
 */
@Route(path = "/mall/Category")
class MallCategoryFragment : BaseVmFragment<MallFragmentCategoryBinding, SearchViewModel>() {

    private lateinit var mSearchFlipperAdapter: CategorySearchFlipperAdapter

    private val mFirstAdapter = CategoryFirstAdapter()

    private val mSecondAdapter = CategorySecondAdapter()

    /**
     * Id of the latest chosen first-level category; replies for any other id are ignored in
     * selectFirst.
     */
    private var mSelectedFirstId: String? = null

    override fun getPageName(): String {
        return "商城分类"
    }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        setLoadSir(mBinding.llContent)
        mSearchFlipperAdapter = CategorySearchFlipperAdapter(requireContext())
        mBinding.hotSearchViewFlipper.adapter = mSearchFlipperAdapter
        mBinding.rlSearch.click {
            //把当前显示的热搜词带到搜索页
            RouterActivityStart.startSearchActivity(mSearchFlipperAdapter.currentItem)
        }
        mBinding.rvFirst.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvFirst.adapter = mFirstAdapter
        mFirstAdapter.setOnItemClickListener { _, _, position -> selectFirst(position) }
        mBinding.rvSecond.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSecond.adapter = mSecondAdapter
        mSecondAdapter.setOnItemClickListener { _, _, position ->
            val category = mSecondAdapter.data[position]
            // A null child id becomes an empty string, so the request always holds exactly one id.
            val request = SearchRequest(categoryIdList = listOf(category.id.orEmpty()), extendedCategoryName = category.name)
            RouterActivityStart.startCategoryListActivity(GsonUtils.toJson(request))
        }
        // Errors from any request made through this view model land in showError.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) { showError(it) }
        loadData()
    }

    override fun onReloadData() {
        loadData()
    }

    private fun loadData() {
        showLoading()
        mViewModel.getMallCategory().observe(viewLifecycleOwner) {
            // A null or empty list shows the empty state and leaves both lists untouched;
            // otherwise position 0 exists, so selectFirst(0) stays in range.
            if (it.isNullOrEmpty()) {
                showEmpty()
                return@observe
            }
            showContent()
            mFirstAdapter.setNewInstance(it.toMutableList())
            selectFirst(0)
        }
        mViewModel.getSearchHotWordList().observe(viewLifecycleOwner) { words ->
            mSearchFlipperAdapter.hotList = words.mapNotNull { it.keyWord }.toMutableList()
            mSearchFlipperAdapter.notifyDataSetChanged()
            // With one hot word or none there is nothing to cycle, so the flipper stays still.
            if (mSearchFlipperAdapter.count > 1) {
                mBinding.hotSearchViewFlipper.startFlipping()
            }
        }
    }

    /**
     * 选中一级分类并查询其下级分类
     */
    private fun selectFirst(position: Int) {
        mFirstAdapter.selectPosition = position
        mSelectedFirstId = mFirstAdapter.data[position].id
        // A null id leaves the second list showing whatever it held before.
        val id = mSelectedFirstId ?: return
        mViewModel.getMallCategoryById(id).observe(viewLifecycleOwner) {
            // Guards against out-of-order replies: tap A then B, and if A's children arrive last,
            // "A" no longer equals the saved "B" and they are dropped.
            if (id != mSelectedFirstId) return@observe
            mSecondAdapter.setNewInstance(it.children?.toMutableList())
        }
    }
}
