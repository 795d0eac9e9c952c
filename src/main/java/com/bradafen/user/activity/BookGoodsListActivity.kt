/*
 * Loads a paged list of goods records from BookGoodsViewModel into a pull-to-refresh RecyclerView,
 * and opens goods detail when an item's child view is clicked. onCreate builds the views, wires
 * listeners in initView and requests page 1. The refresh and load-more callbacks set mPage and
 * mIsRefresh before calling getBookGoodsList, and its result observer reads them to decide between
 * replacing and appending.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.adapter.BookGoodsListAdapter
import com.bradafen.user.databinding.UserActivityBookGoodsListBinding
import com.bradafen.user.viewmodel.BookGoodsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的预约
 */
@Route(path = "/user/book_list")
class BookGoodsListActivity : BaseActivity() {
    private lateinit var mBinding: UserActivityBookGoodsListBinding
    private val mViewModel by viewModel<BookGoodsViewModel>()
    /**
     * Starts at 1, goes back to 1 on refresh, rises on load-more and is stepped back when a
     * request fails.
     */
    private var mPage: Int = 1
    /**
     * True means the next result replaces the adapter's list; false means it is appended.
     */
    private var mIsRefresh: Boolean = true

    lateinit var mAdapter: BookGoodsListAdapter

    companion object {
        fun startBookGoodsListActivity(context: Context) {
            val intent = Intent(context, BookGoodsListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun getBookGoodsList() {
        // Each call observes the LiveData returned for the current page, with this activity as
        // lifecycle owner.
        mViewModel.getBookGoodsList(mPage).observe(this, Observer {
            // A null or empty page ends paging, so the layout stops offering load-more.
            mBinding.refreshLayout.setNoMoreData(it.items.isNullOrEmpty())
            if (mIsRefresh) {
                showContent()
                mAdapter.setNewInstance(it.items)
                mBinding.refreshLayout.finishRefresh()
            } else {
                // If a later page has null items, nothing is appended, but the load-more animation
                // still ends.
                it.items?.let {
                    mAdapter.addData(it)
                }
                mBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * 初始化View
     */
    private fun initView() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
                RouterActivityStart.startPaymentAddBankActivity()
            }

        })
        var linearLayoutManager = LinearLayoutManager(this)
        mBinding.rvList.layoutManager = linearLayoutManager
        mAdapter = BookGoodsListAdapter()
        mBinding.rvList.adapter = mAdapter
        // A failed request steps the page back so the next load-more asks for the same page again.
        // If page 3 fails, mPage goes from 3 to 2 and the next pull requests page 3. mPage never
        // drops below 1.
        mViewModel.errorLiveData.observe(this) {
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishLoadMore()
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = mAdapter.data[position]
            // With no goodsSpu, the click neither navigates nor records analytics; a null name is
            // sent as an empty string.
            val goodsSpu = model?.goodsSpu
            goodsSpu?.let {
                RouterActivityStart.startGoodsDetailActivity(it.id)
            }
            goodsSpu?.let {
                AnalyseUtil.goodsClick(
                    from = "预约列表",
                    goodsId = it.id,
                    goodsName = it.name ?: ""
                )
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Append mode and the page increment must both be set before the request, because
                // the result observer reads them.
                mIsRefresh = false
                mPage++
                getBookGoodsList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mIsRefresh = true
                mPage = 1
                getBookGoodsList()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityBookGoodsListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initView()
        getBookGoodsList()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
