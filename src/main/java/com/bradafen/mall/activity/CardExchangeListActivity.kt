/*
 * Shows a two-column grid of card goods fetched through MdViewModel, with loading, empty and error
 * states. onCreate inflates the binding, then calls initView to build the adapter and grid,
 * initListener to wire the back button and error display, and initData to start the load. initView
 * must come first because the list observer writes into mAdapter. Each non-empty result is turned
 * by handCardListData into one image row, one title row and one grid row per item, and
 * onReloadData repeats the load.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.model.GoodsBean
import com.bradafen.mall.adapter.ProviderMcdonaldAdapter
import com.bradafen.mall.databinding.MallActivityCardExchangeBinding
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldGirdModel
import com.bradafen.mall.model.McdonaldImgModel
import com.bradafen.mall.model.McdonaldTitleModel
import com.bradafen.mall.viewmodel.MdViewModel
import com.bradafen.mall.widget.MdListDecoration
import com.bradafen.ui.title.OnTitleBarListener

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/goods/card_exchange")
@m_2
class CardExchangeListActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private val mViewModel: MdViewModel by viewModel()

    private lateinit var mBinding: MallActivityCardExchangeBinding

    private lateinit var mAdapter: ProviderMcdonaldAdapter

    private fun initData() {
        // The list view is handed to setLoadSir and showLoading is called before the request, so
        // the loading state is up while the card list is fetched.
        val bindingView: RecyclerView = mBinding.rvList
        setLoadSir(bindingView)
        showLoading()
        val cardList = mViewModel.getCardList()
        // Each emission first calls showContent, then either rebuilds the rows or falls back to
        // showEmpty when the list has no items.
        cardList.observe(this, {
            showContent()
            if (it.isNotEmpty()) {
                handCardListData(it)
            } else {
                showEmpty()
            }
        })
    }

    private fun handCardListData(list: MutableList<GoodsBean>) {
        val newData = mutableListOf<IGoodsMcdonaldType>()
        // The image row always leads. initData only calls this with a non-empty list, so the title
        // row and the grid rows always follow it; for example, 3 goods give 5 rows.
        newData.add(McdonaldImgModel("", type = 2))
        if (list.isNotEmpty()) {
            newData.add(McdonaldTitleModel("热销推荐", type = 2))
            list.forEach {
                newData.add(McdonaldGirdModel(it, type = 2))
            }
        }
        mAdapter.setNewData(newData)
    }

    private fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {

            }
        })
        // Any failure posted on errorLiveData switches the screen to the error state through
        // showError, while the list observer stays attached.
        val errorLiveData = mViewModel.errorLiveData
        errorLiveData.observe(this, {
            showError(it)
        })
    }


    private fun initView() {
        mAdapter = ProviderMcdonaldAdapter()
        val lastRow = GridLayoutManager(this, 2)
        mBinding.rvList.layoutManager = lastRow
        mBinding.rvList.addItemDecoration(MdListDecoration(fSpace = 16f))
        // 网格商品占一列，其余条目占满整行
        lastRow.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Any position past the data list gets the full width. With data [image, title,
                // grid, grid], positions 0 and 1 take both spans, and positions 2 and 3 share one
                // row if their itemType is 3.
                return if (position < mAdapter.data.size) {
                    when ((mAdapter.data[position] as IGoodsMcdonaldType).itemType) {
                        3 -> 1
                        else -> 2
                    }
                } else {
                    2
                }
            }
        }
        mBinding.rvList.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(CardExchangeListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mBinding = MallActivityCardExchangeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        //侵入式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.titleBar)
            .init()
        initView()
        initListener()
        initData()
        c_2.c()
    }



    /**
     * This is the retry path from the base class: it shows the loading state again, and initData
     * requests the card list once more.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(CardExchangeListActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(CardExchangeListActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(CardExchangeListActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(CardExchangeListActivity::class.java.name)
        super.onStop()
    }
}
