/*
 * Shows the user's messages grouped by category in a pull-to-refresh list, switching between
 * empty, content and error views through the base activity's load service. initData fetches the
 * groups; each result stops the refresh and either shows the empty view or stores the unread count
 * and replaces the adapter data. The title bar's right action marks everything read, but only when
 * the last fetch reported unread messages. Tapping a category marks that category read, refetches,
 * and opens that category's paged list. Pull-to-refresh, base reload and category reads all end in
 * initData.
 */
package com.bradafen.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.model.CategoryMessage
import com.bradafen.home.R
import com.bradafen.home.adapter.GroupMessageAdapter
import com.bradafen.home.databinding.HomeActivityMessageListBinding
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 消息列表
 */
@Route(path = "/home/message_list")
@m_2
class MessageListActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mBinding: HomeActivityMessageListBinding

    /**
     * Resolved through Koin on first access.
     */
    private val mViewModel by viewModel<HomeViewModel>()
    private var groupMessageAdapter: GroupMessageAdapter? = null
    /**
     * Set only by a non-empty fetch, so an empty result keeps the previous value; reset to 0 after
     * mark-all succeeds.
     */
    private var unReadNum = 0

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MessageListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(MessageListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Inflated before setContentView and before initView, since every later step reads views
        // from it.
        mBinding = HomeActivityMessageListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Pads the status-bar view so content sits below the system bar, with dark status icons.
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.viewStatusBar)
            .init()

        initView()
        initListener()
        initData()
        c_2.c()
    }

    /**
     * A reload from the base class reruns the same fetch as pull-to-refresh.
     */
    override fun onReloadData() {
        super.onReloadData()
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(MessageListActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(MessageListActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(MessageListActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(MessageListActivity::class.java.name)
        super.onStop()
    }

    private fun initView() {
        // Wraps refreshView first so that mLoadService exists when the empty callback is
        // registered. That callback sets the image and text each time showEmpty runs.
        setLoadSir(mBinding.refreshView)
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
            val ivEmpty = view.findViewById<ImageView>(R.id.iv_empty)
            ivEmpty.setImageResource(R.mipmap.home_img_message_empty)
            tvEmpty.text = "暂无消息通知～"
        }
        // Starts with no data; the list is filled only by setNewInstance in initData.
        groupMessageAdapter = GroupMessageAdapter(null)
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = groupMessageAdapter
        // Auto load-more is off; the list is loaded only by refresh, not by paging.
        mBinding.refreshView.setEnableAutoLoadMore(false)
    }

    private fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                // Example: with unReadNum 3, the request runs and its result shows a toast and
                // sets the count to 0; with 0, only the "no unread" toast appears.
                if (unReadNum > 0) {
                    // Passing null, where a category tap passes a type, is the mark-all request.
                    mViewModel.messageRead(null).observe(this@MessageListActivity) {
                        ToastUtil.show("已全部标为已读")
                        unReadNum = 0
                    }
                } else {
                    ToastUtil.show("当前无未读消息")
                }
            }

        })
        // Errors from any of the view model's calls are routed to the base error view.
        mViewModel.errorLiveData.observe(this) {
            showError(it)
        }
        mBinding.refreshView.setOnRefreshListener {
            initData()
        }

        groupMessageAdapter?.setOnItemClickListener { adapter, _, position ->
            val categoryMessage = adapter.data[position] as CategoryMessage
            val categoryType = categoryMessage.categoryType
            categoryType?.let {
                // A null categoryType skips both the read and the navigation; a numeric string
                // such as "2" becomes 2.
                val type = it.toInt()
                // The read request and the navigation start together. The list refetches once the
                // read completes, so the counts are current when the user returns.
                mViewModel.messageRead(type).observe(this) {
                    initData()
                }
                MessagePageListActivity.start(this, type, categoryMessage.categoryName)
            }
        }
    }

    private fun initData() {
        // Each call attaches a new observer to the returned LiveData, tied to this activity's
        // lifecycle.
        mViewModel.getGroupUserMessage().observe(this) {
            mBinding.refreshView.finishRefresh()
            if (it.categoryMessageList.isNullOrEmpty()) {
                showEmpty()
            } else {
                unReadNum = it.unreadNums
                showContent()
                // Replaces the whole adapter data rather than appending.
                groupMessageAdapter?.setNewInstance(it.categoryMessageList)
            }
        }

    }

}
