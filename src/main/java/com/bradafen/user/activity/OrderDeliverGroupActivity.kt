/*
 * Shows the delivery packages of one order. onCreate reads the order number from the launching
 * intent and registers the list for loading, empty and content states. It then calls initView,
 * which wires the adapter before initData starts observing the view model's groups for that order.
 * Each list the view model emits either switches the screen to the empty state, or fills the
 * adapter and shows a count of the groups that have a delivery number. Row child clicks look up
 * the tapped row in the adapter's data and either open express tracking or copy the delivery
 * number.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.utils.ToastUtil
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.adapter.DeliverGroupAdapter
import com.bradafen.user.databinding.UserActivityDeliverGroupBinding
import com.bradafen.user.model.DeliverGroupModel
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.viewmodel.DeliverViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/order_deliver_group")
class OrderDeliverGroupActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs, so every later method can use it.
     */
    private lateinit var mBinding: UserActivityDeliverGroupBinding
    private val mViewModel: DeliverViewModel by viewModel()
    private val mAdapter = DeliverGroupAdapter()
    /**
     * Overwritten in onCreate by the intent extra; it becomes null when the extra is missing, and
     * then initData observes nothing.
     */
    private var mOrderSn: String? = ""

    private fun initData(){
        mOrderSn?.let {
            // The observer follows this activity's lifecycle, and each emission replaces the
            // adapter's whole list.
            mViewModel.getOrderDeliverGroup(it).observe(this,{
                // A null list and an empty list both lead to the empty state.
                if(it==null || it.isEmpty()){
                    showEmpty()
                }else{
                    showContent()
                    mBinding.tvPackageCount.visibility = View.VISIBLE
                    // only groups that already have a delivery number count as shipped packages
                    val deliverList = mutableListOf<DeliverGroupModel>()
                    it.forEach {
                        if(!it.deliverySn.isNullOrEmpty()){
                            deliverList.add(it)
                        }
                    }
                    // For example, four groups of which three have a delivery number show 3 here,
                    // while all four rows still go to the adapter.
                    mBinding.tvPackageCount.text = "该订单已拆成${deliverList.size}个包裹发货"
                    mAdapter.setNewInstance(it as MutableList<DeliverGroupModel>)
                }
            })
        }
    }

    private fun initRecyclerView(){
        mBinding.rvList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        mBinding.rvList.adapter = mAdapter
        // position indexes mAdapter.data, which is the list last set in initData.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_go_info->{//物流信息
                    var img =""
                    var unit = 0
                    // Image and unit come from the group only when its goods list is non-empty;
                    // otherwise the empty string and 0 are passed on.
                    mAdapter.data[position].also {
                        if(!it.goodsDetailList.isNullOrEmpty()){
                            img = (it.goodsDetailList!![0] as? OrderDetailRes)?.skuImgUrl.toString()
                            unit = it.unit
                        }
                        // Tracking needs both a delivery number and node info, and the non-null
                        // assertion below depends on this check.
                        if(TextUtils.isEmpty(it.deliverySn)||it.deliverNodeInfo==null){
                            showToast("暂无物流信息")
                        }else{
                            OrderDeliverActivity.startExpressActivity(
                                this@OrderDeliverGroupActivity,
                                img,
                                mOrderSn,
                                null,
                                unit,
                                deliverySn = it.deliverySn!!,
                                deliveryModel = it.deliverNodeInfo
                            )
                        }
                    }
                }
                R.id.tv_express_num_copy->{
                    val data = mAdapter.data[position]
                    // Tapping copy on a row without a delivery number does nothing.
                    data.deliverySn?.let {
                        setClio(it)
                    }
                }
            }
        }
    }

    private fun initView() {
        initRecyclerView()
        initData()
    }

    /**
     * Replaces the current clipboard text with str, then confirms with a toast.
     */
    private fun setClio(str:String){
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        cmb.setText(str)
        ToastUtil.show("复制成功")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityDeliverGroupBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        mOrderSn = intent.getStringExtra(KEY_ORDER_SN)

        // Must come before showLoading and initData, which call the state methods on this target.
        setLoadSir(mBinding.rvList)
        showLoading()
        initView()
        mBinding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
    }

    companion object {
        /**
         * start writes and onCreate reads this one key, so both sides agree.
         */
        private const val KEY_ORDER_SN = "orderSn"

        /**
         * Closes the screen in the same way as the title bar's left click.
         */
        @JvmStatic
        fun onBackClick(activity: OrderDeliverGroupActivity, view: View?) = activity.finish()

        fun start(context: Context, orderSn: String) {
            val starter = Intent(context,OrderDeliverGroupActivity::class.java)
            starter.putExtra(KEY_ORDER_SN, orderSn)
            context.startActivity(starter)
        }
    }
}
