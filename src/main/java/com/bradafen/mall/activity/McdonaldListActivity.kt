/*
 * Shows a grid of goods from MdViewModel's mdList inside a loading, empty and error page wrapper,
 * and is reached through the "/goods/mc" route. onCreate inflates the binding, then initView
 * builds the two-column grid and adapter, initListener wires the back button and the error
 * observer, and initData starts loading. Each non-empty list is turned into typed rows: an image
 * header, a title with up to two full-width list rows, then a second title and one-column grid
 * cells. initView must run before initData, because handMdListData writes into the lateinit
 * adapter.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.model.GoodsBean
import com.bradafen.mall.adapter.ProviderMcdonaldAdapter
import com.bradafen.mall.databinding.MallActivityMcdonaldBinding
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldGirdModel
import com.bradafen.mall.model.McdonaldImgModel
import com.bradafen.mall.model.McdonaldListModel
import com.bradafen.mall.model.McdonaldTitleModel
import com.bradafen.mall.viewmodel.MdViewModel
import com.bradafen.mall.widget.MdListDecoration
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(message = "H5实现")
@Route(path = "/goods/mc")
class McdonaldListActivity : BaseActivity() {

    private lateinit var mBinding: MallActivityMcdonaldBinding

    private lateinit var mAdapter: ProviderMcdonaldAdapter

    private val mViewModel: MdViewModel by viewModel()


    /**
     * The wrapper is attached to the RecyclerView so that loading, content, empty and error states
     * replace it; each emission first restores the content view, then fills the list or switches
     * to the empty state.
     */
    private fun initData() {
        setLoadSir(mBinding.rvList)
        showLoading()
        mViewModel.mdList.observe(this) {
            showContent()
            if (it.isNotEmpty()) {
                handMdListData(it)
            } else {
                showEmpty()
            }
        }
    }

    /**
     * For 5 goods the adapter gets 9 rows: image, title, list(0), list(1), title, then grid rows
     * for items 2 to 4; for 1 item it gets just image, title and list(0).
     */
    private fun handMdListData(list: List<GoodsBean>) {
        val itemList = ArrayList<IGoodsMcdonaldType>()
        itemList.add(McdonaldImgModel("", 1))

        if (list.isNotEmpty()) {
            itemList.add(McdonaldTitleModel("特惠专区", 1))
            itemList.add(McdonaldListModel(list[0]))
            if (list.size > 1) {
                itemList.add(McdonaldListModel(list[1]))
            }
        }
        // Only goods from index 2 onward become grid cells, so the second title appears only when
        // such goods exist.
        if (list.size > 2) {
            itemList.add(McdonaldTitleModel("更多优惠", 1))
            for (index in 2 until list.size) {
                itemList.add(McdonaldGirdModel(list[index], 1))
            }
        }
        mAdapter.setNewData(itemList)

    }

    private fun initView() {
        mAdapter = ProviderMcdonaldAdapter()

        val lm = GridLayoutManager(this, 2)
        mBinding.rvList.layoutManager = lm
        mBinding.rvList.addItemDecoration(MdListDecoration(16f))
        // With 2 spans, rows of type 3 sit side by side in pairs, while every other row fills the
        // full width.
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // grid items (type 3) take one column, everything else spans both
                return if (position < mAdapter.data.size) {
                    if ((mAdapter.data[position].itemType) == 3) 1 else 2
                } else {
                    2
                }
            }

        }
        mBinding.rvList.adapter = mAdapter
    }

    private fun initListener() {

        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {

            }

            override fun onTitleClick(view: View?) {
            }

        })
        // Errors from the view model swap the list for the error state; retrying leads to
        // onReloadData.
        mViewModel.errorLiveData.observe(this) {
            showError(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view setup.
        ARouter.getInstance().inject(this)
        mBinding = MallActivityMcdonaldBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.titleBar).init()

        initView()
        initListener()
        initData()
    }

    /**
     * Shows the loading state again and repeats initData to request fresh data.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        initData()
    }
}
