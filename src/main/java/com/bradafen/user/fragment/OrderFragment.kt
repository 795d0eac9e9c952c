/*
 * Shows one status tab of the user's orders, paging them from OrderViewModel, and turns the same
 * RecyclerView into a two-column recommendation grid when that tab has no orders. onCreateView
 * inflates the bindings. initView reads the status argument, builds both adapters and wires
 * pull-to-refresh, load-more, two event-bus reloads and the recommendation and error observers.
 * lazyLoadData then calls loadData. The isLoadOrderData flag chooses the mode in initRecyclerView
 * and decides which list load-more pages, while orderPage is shared by both lists. Buttons on
 * order rows open confirm dialogs that call the view model or start other activities.
 */
package com.bradafen.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.adapter.CommonRecommendAdapter
import com.bradafen.common.dialog.CallPhoneBottomFragment
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.utils.RvCountDownHelper
import com.bradafen.user.R
import com.bradafen.user.activity.OrderDeliverGroupActivity
import com.bradafen.user.activity.OrderRefundActivity
import com.bradafen.user.activity.RefundDetailActivity
import com.bradafen.user.adapter.OrderListAdapter
import com.bradafen.user.databinding.UserFragmentMyorderListBinding
import com.bradafen.user.databinding.UserLayoutMyorderNodataBinding
import com.bradafen.user.dialog.CancelReasonDialog
import com.bradafen.user.model.OrderListBean
import com.bradafen.user.model.OrderRefundBean
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.widget.OrderGoodsRecommendItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderFragment : LazyFragment() {
    private lateinit var mBinding: UserFragmentMyorderListBinding
    /**
     * Inflated in onCreateView. Its root becomes the recommendation adapter's header, and the
     * recommendation observer toggles its tip row and title image.
     */
    private var mEmptyViewBinding: UserLayoutMyorderNodataBinding? = null
    private lateinit var mRecommendAdapter: CommonRecommendAdapter
    private var emptyView: View? = null
    lateinit var mOrderListAdapter: OrderListAdapter

    /**
     * Status code taken from the KEY_ORDER_STATUS argument, with 0 when there are no arguments. It
     * is appended to the analytics page name and decides whether cancel-removal and countdowns are
     * wired.
     */
    private var orderStatus = 0
    /**
     * Main order number of the order being cancelled. It is set from the tapped row before the
     * reason dialog opens and is read when loading reasons and when submitting the cancel.
     */
    private var cancelOrderSn = ""
    /**
     * Created on the first cancel and reused afterwards, so cancel reasons are fetched only once.
     */
    var mCancelReasonDialog : CancelReasonDialog? = null
    val mViewModel : OrderViewModel by viewModel()
    companion object {
        const val KEY_ORDER_STATUS = "orderStatus"
        const val PAGE_NAME = "我的订单"
    }

    /**
     * Page index shared by order paging and recommendation paging. It is reset to 1 on refresh,
     * bus events and reload, raised on load-more, and lowered again when a later page fails.
     */
    var orderPage = 1
    /**
     * true shows orders in a linear list. false shows the recommendation grid with the empty view
     * as header.
     */
    private var isLoadOrderData = true
    override fun getPageName(): String {
        // For example, status 1 yields the fixed title followed by "1", the same name sent to
        // AnalyseUtil in onResume and onPause.
        return PAGE_NAME + orderStatus
    }

    /**
     * 初始化空布局
     */
    private fun initEmptyView(): View {
        mEmptyViewBinding = UserLayoutMyorderNodataBinding.inflate(layoutInflater)
        mEmptyViewBinding?.tvNodataTip?.click {}
        emptyView = mEmptyViewBinding?.root
        // The cast requires the empty layout's root to be a RelativeLayout. initRecyclerView reads
        // the view through the emptyView field.
        return emptyView as RelativeLayout
    }

    private fun getRecommendList() {
        // Results come back through likeLiveData, observed in initView, not through a return
        // value.
        mViewModel.getLikeList(type = RecommendReqEnum.ORDER_LIST.code, page = orderPage)
    }


    private fun initOrderAdapter(){
        mOrderListAdapter = OrderListAdapter()
        // Only the unpaid tab removes a row locally when its index is reported. When the last row
        // goes, the tab switches to recommendations.
        if (orderStatus == OrderStatusEnum.ORDER_NONPAYMENT.code){
            mOrderListAdapter.setOrderCancelRemoveData() {
                mOrderListAdapter.data.removeAt(it)
                mOrderListAdapter.notifyItemRemoved(it)
                // Rebinds the rows after the removed one so their positions stay current. For
                // example, removing index 2 from 5 rows leaves 4, so 2 rows (indices 2 and 3) are
                // rebound.
                mOrderListAdapter.notifyItemRangeChanged(it,mOrderListAdapter.data.size - it)
                if (mOrderListAdapter.data.size == 0){
                    isLoadOrderData = false
                    initRecyclerView()
                }
            }
        }

        mOrderListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id){
                R.id.tv_concant_merchant -> {//联系商户
                    // A null or empty number shows a toast, and the takeIf below then skips the
                    // call sheet.
                    if ((mOrderListAdapter.data[position] as OrderListBean).merchantMobile.isNullOrEmpty()){
                        ToastUtil.show("手机号为空")
                    }
                    (mOrderListAdapter.data[position] as OrderListBean).merchantMobile?.takeIf { it.isNotEmpty() }?.let {
                        CallPhoneBottomFragment.callPhone(requireActivity().supportFragmentManager, "联系客服", phone = it)
                    }
                }
                R.id.tv_order_cancel -> { //取消订单
                    ConfirmOrCancelDialog.Build(requireActivity()).setTip("是否确认取消订单")
                        .setLeft("我再想想").setRight("取消订单").setRightOnClickListener {
                            (mOrderListAdapter.data[position] as OrderListBean).apply {
                                // Stored in the field so that the reason list request and the
                                // later cancel call use this order.
                                cancelOrderSn = this.mainOrderSn
                                showRefundReasonDialog(this.goodsSpuType)
                            }
                        }.createDialog().show()
                }
                R.id.tv_order_refund_apply ->{//退款申请
                    val orderDetailBean = (mOrderListAdapter.data[position] as OrderListBean)
                    ConfirmOrCancelDialog.Build(requireContext()).setTip("确认要申请退款吗？")
                        .setRight("确定").setLeft("取消").setRightOnClickListener {
                            // Refund apply and refund revoke both build the same bean from the row
                            // with orderRefund set and open OrderRefundActivity with 2. Revoke
                            // keeps the dialog's default button labels.
                            OrderRefundBean(orderDetailBean.orderSn, orderDetailBean.realPrice, orderDetailBean.deliveryPrice, orderDetailBean.orderStatus, orderDetailBean.useIntegral, orderDetailBean.useSingleCardAmount, orderDetailBean.orderDetailResList,ifRedeem = orderDetailBean.ifRedeem).apply {
                                orderRefund = true
                                OrderRefundActivity.start(requireActivity(),this, 2)
                            }
                        }.createDialog().show()
                }
                R.id.tv_refund_detail -> {
                    val refundSn = (mOrderListAdapter.data[position] as OrderListBean).refundSn
                    // A row without a refund number does nothing.
                    refundSn?.let {
                        RefundDetailActivity.start(requireContext(), it)
                    }
                }
                R.id.tv_refund_revoke -> { //撤销退款
                    val orderDetailBean = (mOrderListAdapter.data[position] as OrderListBean)
                    ConfirmOrCancelDialog.Build(requireContext())
                        .setTip("确认撤销")
                        .setRightOnClickListener {
                            OrderRefundBean(orderDetailBean.orderSn, orderDetailBean.realPrice, orderDetailBean.deliveryPrice, orderDetailBean.orderStatus, orderDetailBean.useIntegral, orderDetailBean.useSingleCardAmount, orderDetailBean.orderDetailResList,ifRedeem = orderDetailBean.ifRedeem).apply {
                                orderRefund = true
                                OrderRefundActivity.start(requireActivity(),this, 2)
                            }
                        }.createDialog().show()
                }

                R.id.tv_view_logistics -> { //查看物流
                    val orderDetailBean = (mOrderListAdapter.data[position] as OrderListBean)
                    OrderDeliverGroupActivity.start(requireActivity(), orderDetailBean.orderSn)
                    AnalyseUtil.myOrderTraceEvent("user_Logistics","我的订单列表", orderDetailBean.orderSn)
                }
                R.id.tv_delete_order_right -> { //删除订单
                    ConfirmOrCancelDialog.Build(requireActivity()).setTip("删除订单")
                        .setContent("确定删除订单").setRightOnClickListener {
                          // Deletes by main order number with 1. Each emission removes the row at
                          // the position captured when the button was tapped.
                          mViewModel.orderDelete((mOrderListAdapter.data[position] as OrderListBean).mainOrderSn, 1).observe(this) {
                            mOrderListAdapter.data.removeAt(position)
                            mOrderListAdapter.notifyItemRemoved(position)
                          }
                        }.createDialog().show()
                }

                R.id.tv_confrm_harvest -> { //确认收货
                    ConfirmOrCancelDialog.Build(requireActivity()).setTip("确认收货")
                        .setContent("是否确认收货").setRightOnClickListener {
                          // Confirm receipt sends orderSn, while delete and pay use mainOrderSn.
                          mViewModel.orderConfirmReceive((mOrderListAdapter.data[position] as OrderListBean).orderSn).observe(this) {
                            mOrderListAdapter.data.removeAt(position)
                            mOrderListAdapter.notifyItemRemoved(position)
                          }
                        }.createDialog().show()
                }

                R.id.tv_topay -> {
                    val orderDetailBean = (mOrderListAdapter.data[position] as OrderListBean)
                    RouterActivityStart.startPaymentActivity(orderDetailBean.mainOrderSn)
                }
            }
        }
    }

    private fun initRecommendAdapter(){
        mRecommendAdapter = CommonRecommendAdapter()
    }

    /**
     * 推荐列表是否已添加Header  true 已添加 false 未添加
     */
    private var isAddHeaderView: Boolean = false

    private fun initRecyclerView(){
        if (isLoadOrderData){
            mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            mBinding.recyclerView.adapter = mOrderListAdapter
        }else{
            // A new GridLayoutManager is made on each switch. The decoration count check keeps a
            // single 16f spacing decoration attached.
            mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            if (mBinding.recyclerView.itemDecorationCount == 0){
                if (mBinding.recyclerView.layoutManager is GridLayoutManager){
                        mBinding.recyclerView.addItemDecoration(OrderGoodsRecommendItemDecoration(16f))
                }
            }

            //添加头部布局
            if (!isAddHeaderView) {
                emptyView?.let {
                    mRecommendAdapter.addHeaderView(it)
                }
                isAddHeaderView = true
            }

            mBinding.recyclerView.adapter = mRecommendAdapter
            // Switching to recommendations fetches them using the current orderPage.
            getRecommendList()
        }
    }

    fun loadData(){
        // Observed with the fragment as owner. Each call adds another observer on the returned
        // LiveData.
        mViewModel.orderList(page = orderPage, orderStatus = orderStatus, voucherTemplateId = VoucherHelper.getVoucherTemplateId()).observe(this){
            // A null or empty page marks no more data for the refresh layout.
            mBinding.orderSmartrefreshlayout.setNoMoreData(it.items.isNullOrEmpty())
            if (orderPage == 1){
                mBinding.orderSmartrefreshlayout.finishRefresh()
                if ((it.items?.size ?: 0) > 0){
                    // Countdowns are set up only for the unpaid tab and for status 0.
                    if (getOrderStatus() == OrderStatusEnum.ORDER_NONPAYMENT.code || getOrderStatus() == 0){
                        mOrderListAdapter.setCountDownHelper(RvCountDownHelper(mOrderListAdapter, mBinding.recyclerView))
                        mOrderListAdapter.setProviderCountDownHelper()
                    }
                    // The mode and adapter are set before setNewInstance, so the data lands in the
                    // attached order adapter.
                    isLoadOrderData = true
                    initRecyclerView()
                    mOrderListAdapter.setNewInstance(it.items)
                    showContent()
                }else{
                    showContent()
                    // An empty first page switches to recommendations, which loads their first
                    // request.
                    isLoadOrderData = false
                    initRecyclerView()
                }
            }else{
                // Later pages append. An empty page appends nothing and has already set
                // no-more-data above.
                it.items?.let {
                    mOrderListAdapter.addData(it)
                }
                mBinding.orderSmartrefreshlayout.finishLoadMore()
            }

        }

    }

    fun showRefundReasonDialog(goodsSpuType: Int) {
            // A reused dialog clears the previous selection and takes the new goods type. Its
            // reasons are not reloaded.
            if (mCancelReasonDialog!=null){
                mCancelReasonDialog?.show()
                mCancelReasonDialog?.clearSelectReason()
                mCancelReasonDialog?.updateGoodsSpuType(goodsSpuType)
                return
            }
            // First cancel: reasons for cancelOrderSn are loaded, then the dialog is built. Its
            // callback cancels with the chosen reason id and remark.
            mViewModel.cancelReasonList(cancelOrderSn).observe(this) { data ->
                mCancelReasonDialog = CancelReasonDialog(requireContext(), data) { reasonId, remark ->
                    mViewModel.orderCancel(cancelOrderSn, reasonId, remark).observe(this) {
                        // Success only restores the content state. The list is not reloaded here.
                        showContent()
                    }
                }
                mCancelReasonDialog?.show()
                mCancelReasonDialog?.updateGoodsSpuType(goodsSpuType)
        }
    }

    override fun initView() {
        // Registers the refresh layout for load states and shows loading until the first result.
        setLoadSir(mBinding.orderSmartrefreshlayout)
        showLoading()
        // Both bus events reset to page 1 and reload orders, whichever tab mode is showing.
        EventBus.with<Int>("order_status_update_event").observe(this){
            orderPage = 1
            loadData()
        }
        EventBus.with<String>("order_success_event").observe(this){
            orderPage = 1
            loadData()
        }
        mViewModel.likeLiveData.observe(viewLifecycleOwner){
            // No more recommendations when the page's items are null or empty.
            mBinding.orderSmartrefreshlayout.setNoMoreData(it?.pageResult?.items==null || it.pageResult?.items?.isEmpty() == true)
            if (orderPage == 1){
                // The tip row is visible only when recommendations exist. The title image is
                // loaded with Coil only when its URL is non-empty.
                mEmptyViewBinding?.llRecommendTip?.root?.isVisible = !it?.pageResult?.items.isNullOrEmpty()
                //Title图片加载
                it?.component?.background?.image?.let {image ->
                    if (image.isNotEmpty()){
                        mEmptyViewBinding?.llRecommendTip?.ivRecommendTitle?.apply {
                            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context)
                                .data(image)
                                .target(this)
                                .build())
                        }
                    }
                }
                mRecommendAdapter.setNewInstance(it?.pageResult?.items)
            } else {
                // Later recommendation pages finish load-more and append any items.
                mBinding.orderSmartrefreshlayout.finishLoadMore()
                it?.pageResult?.items?.run {
                    mRecommendAdapter.addData(this)
                }
            }
        }
        /**
         * 错误观察者
         */
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The first page shows the error state. A later page rolls orderPage back so the next
            // load-more asks for the same page again.
            if (orderPage == 1) {
                showError(it)
            } else {
                orderPage--
                mBinding.orderSmartrefreshlayout.finishLoadMore()
            }
        }
        // Read after the observers are registered but before initOrderAdapter, which checks it.
        orderStatus = arguments?.getInt(KEY_ORDER_STATUS) ?: 0
        initOrderAdapter()
        initRecommendAdapter()
        mBinding.orderSmartrefreshlayout.setOnRefreshListener {
            orderPage = 1
            loadData()
        }
        mBinding.orderSmartrefreshlayout.setOnLoadMoreListener {
            // The page is raised before either request, and the flag picks orders or
            // recommendations.
            orderPage++
            if (isLoadOrderData){
                loadData()
            }else{
                getRecommendList()
            }
        }

    }

    fun getOrderStatus(): Int {
        // Read by loadData to decide whether to attach countdowns.
        return orderStatus
    }

    fun setOrderStatus(orderStatus: Int) {
        this.orderStatus = orderStatus
    }

    fun setCancelOrderSn(cancelOrderSn: String) {
        this.cancelOrderSn = cancelOrderSn
    }

    fun getCancelOrderSn() = cancelOrderSn

    override fun lazyLoadData() {
        // First load of the tab. Its observer decides between orders and recommendations.
        loadData()
    }

    override fun onReloadData() {
        // Reload after an error returns to page 1 with the loading state shown.
        super.onReloadData()
        showLoading()
        orderPage = 1
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the order adapter release its own resources when the fragment is destroyed.
        mOrderListAdapter.destroy()

    }

    override fun onResume() {
        super.onResume()
        AnalyseUtil.onPageStart("$PAGE_NAME$orderStatus")
    }

    override fun onPause() {
        super.onPause()
        AnalyseUtil.onPageEnd("$PAGE_NAME$orderStatus")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before initView, which uses mBinding.
        mBinding = UserFragmentMyorderListBinding.inflate(layoutInflater, container, false)
        // Creates emptyView here so that initRecyclerView can add it as the recommendation header.
        initEmptyView()
        return mBinding.root
    }

}
