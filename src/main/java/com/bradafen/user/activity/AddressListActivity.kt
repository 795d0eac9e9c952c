/*
 * Shows the user's saved addresses in a list and lets them delete, edit or add one, or pick one
 * when the screen is opened for an order. onCreate reads the type extra, builds the list and its
 * empty state, wires the clicks, loads data from AddressViewModel and subscribes to bus events.
 * The listeners depend on the adapter that initView creates, so this order matters. Each address
 * change announced on the bus reruns initData, which observes the view model's list and puts it
 * into the adapter. Deletion goes through a confirm dialog and the nested listener, which passes
 * the row's id to the view model.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.Transport
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.model.AddressBean
import com.bradafen.ui.decoration.AddressListSpacesItemDecoration
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.adapter.AddressListAdapter
import com.bradafen.user.databinding.UserActivityAddressManagerBinding
import com.bradafen.user.viewmodel.AddressViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/AddressManager")
class AddressListActivity : BaseActivity() {
    /**
     * Koin-provided view model; it supplies the address list and handles deletes.
     */
    private val mViewModel by viewModel<AddressViewModel>()
    private lateinit var mBinding: UserActivityAddressManagerBinding
    lateinit var mAdapter: AddressListAdapter
    /**
     * Set from the "type" intent extra in onCreate; the companion starter passes no extra, so the
     * screen opens with 0.
     */
    var type = 0//1:订单;0:个人

    private fun initView() {
        // Must run before setCallBack below, because it sets up mLoadService; the safe call skips
        // the customisation if no load service was made.
        setLoadSir(mBinding.rvList)
        mBinding.apply {
            // Swaps in address-specific text and image so that showEmpty() shows an empty-address
            // message.
            mLoadService?.setCallBack(EmptyCallback::class.java, Transport { context, view ->
                view.findViewById<TextView>(R.id.tv_empty).text = "您还没有收货地址哦～"
                view.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.common_img_address_empty)
            })
            // Starts in the loading state until initData's observer picks the empty or content
            // state.
            showLoading()
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(view: View?) {
                    finish()
                }

                override fun onRightClick(view: View?) {

                }

                override fun onTitleClick(view: View?) {
                }

            })
            rvList.layoutManager = LinearLayoutManager(baseContext)
            rvList.addItemDecoration(AddressListSpacesItemDecoration(DisplayUtil.dp2px(8f)))
            mAdapter = AddressListAdapter()
            rvList.adapter = mAdapter
        }

    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        // The captured position is the row that the delete dialog acts on.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            ConfirmOrCancelDialog.Build(this@AddressListActivity)
                .setTip("${"删除地址"}")
                .setRightOnClickListener { DeleteAddressClickListener(this@AddressListActivity, position).onClick(null) }
                .createDialog()
                .show()
            // Returning true consumes the long press.
            true
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rl_itemview_address) {
                val addressBean = adapter.data[position] as AddressBean
                // Only with type 1 is the chosen address posted as sticky data, so an observer
                // that subscribes later still receives it, and then the screen closes. With type 0
                // a row tap does nothing.
                if (type == 1) {
                    EventBus.with<AddressBean>("order_address_update_event").postStickyData(addressBean)
                    finish()
                }
            } else if (view.id == R.id.iv_edit_address) {
                // Editing opens AddAddressActivity with the existing bean; the add button below
                // passes no bean.
                AddAddressActivity.startAddAddressActivity(this@AddressListActivity, adapter.data[position] as AddressBean)
            }
        }
        mBinding.llBtnAdd.click {
            AddAddressActivity.startAddAddressActivity(this)
        }
    }

    private fun initData() {
        // A null or empty result shows the empty state set up in initView; otherwise the list
        // replaces the adapter's data.
        mViewModel.getAddressList().observe(this, Observer {
            if (it.isNullOrEmpty()) {
                showEmpty()
            } else {
                showContent()
                mAdapter.setNewInstance(it as MutableList<AddressBean>)
            }
        })
    }

    private fun initBus() {
        // Any add, refresh or delete event triggers a reload; the event payload is ignored.
        EventBus.with<AddressBean>("address_refresh_event").observe(this, Observer {
            initData()
        })
        EventBus.with<AddressBean>("address_add_event").observe(this, Observer {
            initData()
        })
        EventBus.with<Long>("delete_address_event").observe(this, Observer {
            initData()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityAddressManagerBinding.inflate(layoutInflater)
        ARouter.getInstance().inject(this)
        setContentView(mBinding.root)
        val barHeightPaddingTitleBar: ImmersionBar = ImmersionBar.with(this)
        barHeightPaddingTitleBar.titleBar(mBinding.titleBar).statusBarDarkFont(true).init()
        // Defaults to 0 when the caller sets no extra.
        type = intent.getIntExtra("type", 0)
        // initView must run before initListener, because mAdapter is lateinit and is assigned in
        // initView.
        initView()
        initListener()
        initData()
        initBus()
    }

    companion object {
        fun startAddressManagerActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AddressListActivity::class.java,
                )
            )
        }
    }

    /**
     * Holds the activity and the row position. onClick reads the id at that position when it is
     * called and skips the delete if the id is null.
     */
    private class DeleteAddressClickListener(var activity: AddressListActivity, var position: Int) : ConfirmOrCancelDialog.OnClickListener {
        override fun onClick(dialog: ConfirmOrCancelDialog?) {
            dialog?.dismiss()
            activity.mAdapter.data[position]?.id?.let { activity.mViewModel.deleteAddress(it) }
        }

    }

}
