/*
 * Shows after-sales orders as a paged list with pull-to-refresh and load-more, and opens the
 * detail screen for a row's refund number. onCreate wires the views and listeners, shows the
 * loading state and requests page 1. Every later request goes through loadData, which observes the
 * LiveData from OrderViewModel.refundList and either replaces the adapter data for page 1 or
 * appends to it. mPage moves only when a page's result arrives, so load-more asks for the page
 * after the last one received. View-model errors stop both refresh indicators.
 */
package com.bradafen.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.adapter.RefundListAdapter
import com.bradafen.user.viewmodel.OrderViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 退款/售后列表：分页的售后单（RefundListAdapter），"查看详情"进入售后详情 */
@Route(path = "/user/refund_list")
class RefundListActivity : BaseActivity() {
    private val mViewModel: OrderViewModel by viewModel()
    private val mAdapter = RefundListAdapter()
    /**
     * Last page whose result arrived; starts at 1 to match the first request in onCreate.
     */
    private var mPage = 1
    private lateinit var refreshLayout: SmartRefreshLayout

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RefundListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_refund_list)
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
        })
        refreshLayout = findViewById(R.id.refreshLayout)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_go_detail) RefundDetailActivity.start(this, mAdapter.data[position].refundSn)
        }
        refreshLayout.setOnRefreshListener { loadData(1) }
        // For example, after pages 1 and 2 have arrived, pulling up requests page 3.
        refreshLayout.setOnLoadMoreListener { loadData(mPage + 1) }
        // Any order-status update event reloads from page 1, whatever its Int payload.
        EventBus.with<Int>("order_status_update_event").observe(this) { loadData(1) }
        mViewModel.errorLiveData.observe(this) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // Rows already listed stay visible after a failed refresh or load-more; the error
            // state replaces the list only when it is empty.
            if (mAdapter.data.isEmpty()) showError(it)
        }
        setLoadSir(refreshLayout)
        showLoading()
        loadData(1)
    }

    /**
     * Starts over from page 1 behind the loading state.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        loadData(1)
    }

    private fun loadData(page: Int) {
        mViewModel.refundList(page, VoucherHelper.getVoucherTemplateId()).observe(this) {
            mPage = page
            val items = it.items.orEmpty().toMutableList()
            // An empty page turns off further load-more, and a non-empty page turns it back on,
            // also after a refresh.
            refreshLayout.setNoMoreData(items.isEmpty())
            if (page == 1) {
                refreshLayout.finishRefresh()
                mAdapter.setNewInstance(items)
                if (items.isEmpty()) showEmpty() else showContent()
            } else {
                refreshLayout.finishLoadMore()
                mAdapter.addData(items)
            }
        }
    }
}
