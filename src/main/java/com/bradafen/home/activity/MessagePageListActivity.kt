/*
 * start() passes the category type and title. onCreate wires the title bar and list and loads page
 * 1. Pull-to-refresh calls load() with page 1, and load-more calls it with the next page. Each
 * result replaces or extends the adapter data, and totalNum decides whether more pages remain.
 */
package com.bradafen.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.MessagePageBean
import com.bradafen.home.R
import com.bradafen.home.databinding.HomeActivityMessageListBinding
import com.bradafen.home.model.request.MessagePageReq
import com.bradafen.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The messages of one category, page by page; a message with an action opens it. */
class MessagePageListActivity : BaseActivity() {
    private lateinit var mBinding: HomeActivityMessageListBinding
    private val mViewModel by viewModel<HomeViewModel>()
    /**
     * The last page that returned a result; load-more asks for the page after it.
     */
    private var mPage = 1
    private var mType = 0
    private val mAdapter = object : BaseQuickAdapter<MessagePageBean.Message, BaseViewHolder>(R.layout.home_item_message) {
        override fun convert(holder: BaseViewHolder, item: MessagePageBean.Message) {
            holder.setText(R.id.tv_time, item.createTime).setText(R.id.tv_title, item.title).setText(R.id.tv_content, item.content)
        }
    }

    companion object {
        fun start(context: Context, type: Int, name: String?) {
            context.startActivity(Intent(context, MessagePageListActivity::class.java).putExtra("type", type).putExtra("name", name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HomeActivityMessageListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        // A missing type extra defaults to 0.
        mType = intent.getIntExtra("type", 0)
        mBinding.titleBar.setTitle(intent.getStringExtra("name"))
        mBinding.titleBar.rightView.text = null
        // Only the left view finishes the activity; other title taps do nothing.
        mBinding.titleBar.setOnTitleBarListener { if (it === mBinding.titleBar.leftView) finish() }
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val message = mAdapter.data[position]
            // A null title is passed as an empty string along with the action.
            message.targetAction?.let { CommonComponentClickHelper.homeComponentClick(it, "消息中心", message.title.orEmpty()) }
        }
        mBinding.refreshView.setOnRefreshListener { load(1) }
        mBinding.refreshView.setOnLoadMoreListener { load(mPage + 1) }
        load(1)
    }

    private fun load(page: Int) {
        mViewModel.getMessagePageList(page, MessagePageReq(mType)).observe(this) {
            // Both spinners stop, whichever gesture started the load.
            mBinding.refreshView.finishRefresh()
            mBinding.refreshView.finishLoadMore()
            val items = it?.items.orEmpty()
            // Set even when the page came back empty, so the next load-more moves past it.
            mPage = page
            // A null result on page 1 clears the list.
            if (page == 1) mAdapter.setNewInstance(items.toMutableList()) else mAdapter.addData(items)
            // Example: with totalNum 45 and 20 items per page, the three pages bring the count to
            // 20, 40 and then 45, and only the third sets no-more-data. A null result counts as
            // totalNum 0 and also sets it.
            mBinding.refreshView.setNoMoreData(mAdapter.data.size >= (it?.totalNum ?: 0))
        }
    }
}
