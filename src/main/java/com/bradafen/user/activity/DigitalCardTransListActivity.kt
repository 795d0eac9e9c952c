/*
 * Shows a card's transactions in a pull-to-refresh list with load-more paging, keyed by the cardNo
 * extra. page is the only paging state: refresh resets it to 1, load-more increments it before
 * loadData, and an error rolls the increment back. Each result replaces the list on page 1 or
 * appends to it otherwise, then ends both the refresh and the load-more indicators.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bradafen.base.base.BaseActivity
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.model.DigitalCardTransModel
import com.bradafen.user.viewmodel.SingleCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 提货券交易记录: the card's transactions, ten a page. */
class DigitalCardTransListActivity : BaseActivity() {

    private val mViewModel: SingleCardViewModel by viewModel()
    private val mAdapter = object : BaseQuickAdapter<DigitalCardTransModel, BaseViewHolder>(R.layout.user_item_digital_card_trans) {
        override fun convert(holder: BaseViewHolder, item: DigitalCardTransModel) {
            holder.setText(R.id.tv_trans_type, item.transTypeName ?: "")
                .setText(R.id.tv_trans_amount, item.transAmount ?: "")
                .setText(R.id.tv_trans_time, item.transTime ?: "")
                .setText(R.id.tv_merchant_name, item.merchantName ?: "")
        }
    }
    private lateinit var refreshLayout: SmartRefreshLayout
    private var cardNo = ""
    /**
     * 1-based page number sent to getDigitalCardTrans.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_digital_card_trans)
        cardNo = intent.getStringExtra("cardNo") ?: ""
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleBar).init()
        titleBar.setOnTitleBarListener { finish() }
        refreshLayout = findViewById(R.id.refreshLayout)
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(this@DigitalCardTransListActivity)
            adapter = mAdapter
        }
        refreshLayout.setOnRefreshListener { page = 1; loadData() }
        refreshLayout.setOnLoadMoreListener { page++; loadData() }
        mViewModel.errorLiveData.observe(this) {
            // Undoes the load-more increment so the next attempt asks for the same page again;
            // page 1 is never lowered. E.g. page 3 fails and page goes back to 2.
            if (page > 1) page--
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        loadData()
    }

    private fun loadData() {
        mViewModel.getDigitalCardTrans(page, cardNo).observe(this) {
            // A null item list counts as an empty page.
            val items = it.items ?: mutableListOf()
            if (page == 1) mAdapter.setNewInstance(items) else mAdapter.addData(items)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // A short page marks the end: 7 items turn off load-more, while exactly 10 still allow
            // another request.
            refreshLayout.setNoMoreData(items.size < 10)
        }
    }

    companion object {
        fun start(context: Context, cardNo: String) {
            context.startActivity(Intent(context, DigitalCardTransListActivity::class.java).putExtra("cardNo", cardNo))
        }
    }
}
