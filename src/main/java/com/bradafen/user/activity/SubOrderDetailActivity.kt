/*
 * Shows one sub-order's details, keyed by the subOrderSn extra, and lets the user act on it:
 * confirm receipt, delete, apply for or revoke a refund, view logistics, call the merchant. Below
 * the order it lists paged recommended goods in a two-column grid. initData fetches the detail and
 * stores it in mOrderDetailBean and orderRefundBean. It then fills the status, info and
 * bottom-button sections and asks for the current recommendation page. Every click handler reads
 * those two fields. Each successful action either reloads through initData or finishes the screen,
 * and order_status_update_event carries status changes between screens.
 */
package com.bradafen.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DateUtil
import com.bradafen.common.adapter.CommonRecommendAdapter
import com.bradafen.common.dialog.CallPhoneBottomFragment
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.widget.CommonGoodsItemDecoration
import com.bradafen.user.R
import com.bradafen.user.adapter.OrderDetailAdapter
import com.bradafen.user.databinding.UserActivityOrderSubDetialBinding
import com.bradafen.user.dialog.UserServiceChargeDialog
import com.bradafen.user.model.IOrderDetailType
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.model.OrderRefundBean
import com.bradafen.user.model.SubOrderDetailBean
import com.bradafen.user.viewmodel.OrderViewModel

/**
 * 子订单详情
 */
@Route(path = "/user/sub_order_detail")
@m_2
class SubOrderDetailActivity : BaseVmActivity<UserActivityOrderSubDetialBinding, OrderViewModel>() {

    companion object {

        /**
         * Passes the sub-order number as the subOrderSn extra, which onCreate reads before any
         * request is made.
         */
        fun start (context: Context,subOrderSn: String){
            val intent = Intent(context, SubOrderDetailActivity::class.java)
            intent.putExtra("subOrderSn",subOrderSn)
            context.startActivity(intent)

        }

    }
    @JvmField
    var _nbs_trace: a0? = null
    /**
     * Created in initRecyclerRecommendGoodsView; the likeLiveData observer either replaces its
     * items (page 1) or appends to them (later pages).
     */
    private var mRecommendAdapter: CommonRecommendAdapter ?= null
    /**
     * Recommendation page number; it starts at 1, load-more adds one, and pull-to-refresh and
     * onReloadData set it back to 1.
     */
    private var mPage = 1
    var subOrderSn = ""
    /**
     * Null until the first detail response arrives, so every handler that reads it through ?. does
     * nothing before then.
     */
    var mOrderDetailBean: SubOrderDetailBean?=null
    private var orderGoodsAdapter: OrderDetailAdapter?=null
    private var mServiceChargeDialog: UserServiceChargeDialog? = null
    /**
     * Rebuilt from each detail response; the whole-order refund button sends it as is, and the
     * per-item refund button sends a copy of it.
     */
    var orderRefundBean: OrderRefundBean?=null

    @SuppressLint("SetTextI18n")
    internal fun initData() {

        // Each response replaces the loading view with content, stores the detail and rebuilds the
        // refund payload, then refreshes the screen's sections from the new data.
        mViewModel.orderDerailSub(subOrderSn).observe(this) {
            showContent()
            mOrderDetailBean = it
            orderRefundBean = OrderRefundBean(it.orderSn,it.realPrice,it.deliveryPrice,it.orderStatus,it.useIntegral,it.useSingleCardAmount,it.orderDetailResList,ifRedeem = it.ifRedeem)
            // Any order with ifRedeem 1 hides the price block; the same flag is also copied onto
            // each line item in getOrderDetailData.
            if (it.ifRedeem==1){
                mBinding.rlOrderPriceInfo.visibility=View.GONE
            }else{
                mBinding.rlOrderPriceInfo.visibility=View.VISIBLE
            }
            // The service-charge row shows only for a positive amount, written with a leading
            // "+¥"; otherwise the row is hidden and its text cleared, so an earlier value does not
            // remain after a reload.
            if (mOrderDetailBean?.singleCardServiceAmount != null && mOrderDetailBean?.singleCardServiceAmount!!.toDouble() > 0) {
                mBinding.rlServiceCharge.visibility = View.VISIBLE
                mBinding.tvServiceCharge.text = "+¥${AmountUtils.getAmountValue(mOrderDetailBean?.singleCardServiceAmount?.toDouble() ?: 0.0)}".changeMoneyStyle()
            } else {
                mBinding.rlServiceCharge.visibility = View.GONE
                mBinding.tvServiceCharge.text = ""
            }
            // These three read mOrderDetailBean, so they must run after it is set on the line
            // above.
            initOrderStatus()
            initOrderInfo()
            initBottomBtn()
        }
        // Requests the recommendation page given by mPage; the result arrives through
        // likeLiveData, which initListener observes.
        getRecommendList()
    }
    private fun initListener() {

        mBinding.tvOrderContactMerchant.click {
            // Does nothing when there is no detail yet or when the merchant has no mobile number.
            mOrderDetailBean?.merchantMobile?.let {
                CallPhoneBottomFragment.callPhone(this.supportFragmentManager, "联系客服", it)
            }
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivServiceChargeTip.click {
            mOrderDetailBean?.let {
                showServiceChargeDialog(it.singleCardServiceAmountContents, it.singleCardServiceAmountTip)
            }
        }
        //确认收货
        mBinding.tvOrderConfirmHarvest.click {
            ConfirmOrCancelDialog.Build(this@SubOrderDetailActivity)
                .setTip("确认收货")
                .setRightOnClickListener {

                    // On success it logs the event, posts status 1 on the shared order channel
                    // (the same one this activity observes at the end of this method), and reloads
                    // the detail so that the buttons match the new status.
                    mViewModel.orderConfirmReceive(subOrderSn).observe(this@SubOrderDetailActivity) {
                        AnalyseUtil.myOrderTraceEvent("my_order_confirm_receive_click","订单详情",subOrderSn)
                        EventBus.with("order_status_update_event").postStickyData(1)
                        showToast("收货成功")
                        initData()
                    }
                }.createDialog().show()

        }
        //删除订单
        mBinding.tvOrderDelete.click {
            ConfirmOrCancelDialog.Build(this@SubOrderDetailActivity)
                .setTip("删除订单")
                .setRightOnClickListener {
                    // The second argument is 1 here. On success it posts status 2 and closes the
                    // screen instead of reloading.
                    mViewModel.orderDelete(subOrderSn, 1).observe(this@SubOrderDetailActivity) {
                        EventBus.with<Int>("order_status_update_event").postStickyData(2)
                        showToast("删除成功")
                        finish()
                    }
                }.createDialog().show()
        }
        mBinding.tvOrderViewLogistics.click {
            OrderDeliverGroupActivity.start(this,subOrderSn)
            AnalyseUtil.myOrderTraceEvent("user_Logistics","订单详情",subOrderSn)
        }
        //订单编号复制
        mBinding.tvOrderNumCopy.click {
            AppUtils.toCopyContent(subOrderSn)
        }
        //申请退款
        mBinding.tvOrderRefundApply.click {
            ConfirmOrCancelDialog.Build(this@SubOrderDetailActivity)
                .setTip("确认要申请退款吗？")
                .setRight("确定").setLeft("取消")
                .setRightOnClickListener {
                    // Sets orderRefund to true on the shared bean itself, not on a copy, before
                    // opening the refund screen with mode 2.
                    orderRefundBean?.let {
                        it.orderRefund = true
                        OrderRefundActivity.start(this@SubOrderDetailActivity, it, 2)
                    }
                }.createDialog().show()
        }
        //查看退款进度
        mBinding.tvOrderRefundInfo.click {
            mOrderDetailBean?.let {
                // The refund-progress screen opens only when the detail has a refundSn; the button
                // is hidden otherwise (see initBottomBtn).
                it.refundSn?.let { refundSn -> RefundDetailActivity.start(this, refundSn) }
            }

        }
        mBinding.refreshlayout.setOnRefreshListener { refreshlayout ->
            mPage = 1
            initData()
        }
        mBinding.refreshlayout.setOnLoadMoreListener { refreshlayout ->
            mPage += 1
            getRecommendList()
        }
        mBinding.tvOrderRevoke.click {
            ConfirmOrCancelDialog.Build(this@SubOrderDetailActivity)
                .setTip("确认撤销")
                .setRightOnClickListener {

                    // Revoking needs a refundSn. On success it posts status 1 and reloads the
                    // detail.
                    mOrderDetailBean?.refundSn?.let { sn -> mViewModel.refundRevoke(sn).observe(this@SubOrderDetailActivity) {
                        EventBus.with<Int>("order_status_update_event").postStickyData(1)
                        showToast("撤销成功")
                        initData()
                    } }
                }.createDialog().show()
        }
        mBinding.ivShopRight.visibility = if (mOrderDetailBean?.goodsSpuType==1) View.VISIBLE else View.GONE
        mBinding.cslShopInfo.click {
             // Only goodsSpuType 1 opens the shop; when a field is missing, the shop opens with
             // merchant id 0 and an empty name and image.
             if (mOrderDetailBean?.goodsSpuType != 1) return@click
            RouterActivityStart.startShopActivity(mOrderDetailBean?.merchantId ?: 0L, mOrderDetailBean?.merchantName?:"", mOrderDetailBean?.merchantImg ?:"")
        }
        mBinding.tvPackageDescInfo.click {

            OrderDeliverGroupActivity.start(this,subOrderSn)
        }

        mViewModel.likeLiveData.observe(this) {
            // An empty or missing page turns off further load-more, whichever page it is.
            mBinding.refreshlayout.setNoMoreData(it?.pageResult?.items.isNullOrEmpty())
            // Page 1 replaces the list, finishes the refresh, hides the recommendation header when
            // the page is empty, and loads the header image only when the response gives one.
            // Later pages finish the load-more and append any items.
            if (mPage == 1) {
                mBinding.llRecommendTip.root.visibility = if(it?.pageResult?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                val imageUrl = it?.component?.background?.image
                if (!imageUrl.isNullOrEmpty()) {
                    val ivRecommendTitle = mBinding.llRecommendTip.ivRecommendTitle
                    Coil.imageLoader(ivRecommendTitle.context).enqueue(
                        ImageRequest.Builder(ivRecommendTitle.context).data(imageUrl).target(ivRecommendTitle).build()
                    )
                }
                mBinding.refreshlayout.finishRefresh()
                mRecommendAdapter?.setNewInstance(it?.pageResult?.items)
            } else {
                mBinding.refreshlayout.finishLoadMore()
                it?.pageResult?.items?.let { item ->
                    mRecommendAdapter?.addData(item)
                }
            }
        }
        // Any request error swaps the content for the error view; onReloadData is what brings it
        // back.
        mViewModel.errorLiveData.observe(this) {
           showError(it)
        }
        //订单推送更新
        EventBus.with<Int>("order_status_update_event").observe(this) {
            initData()
        }

    }
    /**
     * Changes each line item in place before it is handed to the adapter. Each item gets the
     * order's goodsSpuType (1 when there is no detail) and ifRedeem (0 when there is no detail).
     * Only items whose type is not 1 get the recharge mobile. A null list gives an empty result.
     */
    private fun getOrderDetailData(list: List<OrderDetailRes>?): ArrayList<IOrderDetailType> {
        val orderList = ArrayList<IOrderDetailType>()
        list?.forEach {
            it.goodsSpuType = mOrderDetailBean?.goodsSpuType ?: 1
            if (it.goodsSpuType != 1) {
                it.rechargeMobile = mOrderDetailBean?.rechargeMobile ?: ""
            }
            it.ifRedeem = mOrderDetailBean?.ifRedeem ?: 0
            orderList.add(it)
        }
        return orderList
    }
    @SuppressLint("SetTextI18n")
    private fun initOrderInfo() {
        mOrderDetailBean?.let { order ->
            mBinding.tvRemark.text = order.remark ?: "无"
            //收货地址 展示
            order.memberAddressRes?.let {
                // The default-address tag shows only when ifDefault is 1; an empty or null label
                // hides the label view.
                mBinding.tvFlag.visibility = if (order.memberAddressRes?.ifDefault == 1) View.VISIBLE else View.GONE
                if (TextUtils.isEmpty(order.memberAddressRes?.label)) {
                    mBinding.tvLabel.visibility = View.GONE
                } else {
                    mBinding.tvLabel.visibility = View.VISIBLE
                    mBinding.tvLabel.text = order.memberAddressRes?.label
                }
                // Joins the four region levels with no separator and skips any null ones; for
                // example first "A", second null, third "C", fourth "D" gives "ACD". The same
                // joined text is used again in the delivery line below, between the prefix and the
                // detail address.
                val buffer = StringBuffer()
                order.memberAddressRes?.firstName?.let {
                    buffer.append(it)
                }
                order.memberAddressRes?.secondName?.let {
                    buffer.append(it)
                }
                order.memberAddressRes?.thirdName?.let {
                    buffer.append(it)
                }
                order.memberAddressRes?.fourthName?.let {
                    buffer.append(it)
                }
                mBinding.tvAdress.text = buffer.toString()

                mBinding.tvDetailAddress.text = order.memberAddressRes?.detail
                mBinding.tvNamePhone.text =
                    "${order.memberAddressRes?.contacts}  ${order.memberAddressRes?.contactMobile}"

                mBinding.tvReveiveDetailAddress.text =
                    "送至${buffer}${order.memberAddressRes?.detail}"

                mBinding.tvReceiveNamePhone.text =
                    "${order.memberAddressRes?.contacts}  ${order.memberAddressRes?.contactMobile}"
            }
            val list = getOrderDetailData(order.orderDetailResList)
            // Needs orderGoodsAdapter, so initView must already have run; otherwise the ?. call
            // drops the list without any error.
            orderGoodsAdapter?.setNewInstance(list)


            mBinding.tvTotalPrice.text = "¥${AmountUtils.getAmountValue(order.goodsPrice)}"
            mBinding.tvDeliveryPrice.text =
                "¥${AmountUtils.getAmountValue(order.deliveryPrice)}"
            mBinding.tvOrderNumValue.text = order.orderSn
            mBinding.tvCreatTimeValue.text = DateUtil.getDateAndTimeSS(order.orderTime)

            val ivShopIcon = mBinding.ivShopIcon
            Coil.imageLoader(ivShopIcon.context).enqueue(
                ImageRequest.Builder(ivShopIcon.context).data(order.merchantImg).target(ivShopIcon).build()
            )
            mBinding.tvShopName.text = order.merchantName
            // A cancelled order shows its reservePrice in the total row, while every other status
            // shows realPrice.
            if (order.orderStatus == OrderStatusEnum.ORDER_OVERTIME_CANCEL.code) {
                mBinding.tvRealPrice.text = "¥${AmountUtils.getAmountValue(order.reservePrice)}"
            } else {
                mBinding.tvRealPrice.text = "¥${AmountUtils.getAmountValue(order.realPrice?.toDouble())}"
            }
            // Integral, single-card and coupon discounts each get their own row, shown with a
            // leading "-¥" only when the amount is above zero; when it is null or zero the row is
            // hidden.
            if (order.useIntegral != null && order.useIntegral!! > 0) {
                mBinding.rlIntegralDiscount.visibility = View.VISIBLE
                mBinding.tvIntegral.text =
                    "-¥${AmountUtils.getAmountValue(order.useIntegral)}"
            } else {
                mBinding.rlIntegralDiscount.visibility = View.GONE
            }
            if (order.useSingleCardAmount!=null&&order.useSingleCardAmount!! > 0) {
                mBinding.rlSingleCardDiscount.visibility = View.VISIBLE
                mBinding.tvSingleCardDiscount.text =
                    "-¥${AmountUtils.getAmountValue(order.useSingleCardAmount)}"
            }else{
                mBinding.rlSingleCardDiscount.visibility = View.GONE
            }
            if (order.couponAmount!=null&&order.couponAmount!! > 0) {
                mBinding.rlCouponDiscount.visibility = View.VISIBLE
                mBinding.tvCouponDiscount.text =
                    "-¥${AmountUtils.getAmountValue(order.couponAmount)}"
            }else{
                mBinding.rlCouponDiscount.visibility = View.GONE
            }
            // A count of exactly 1 gives the single-shipment text. Any other count, such as 3,
            // gives the multi-package text with that number in it. When packageCount is null, both
            // texts are left as they were.
            order.packageCount?.let {
                if (it==1){
                    mBinding.tvOrderPackageStatusTip.text="卖家已发货"
                    mBinding.tvOrderPackageStatusDesc.text="您的订单已正常发货，点击“详细信息”查看包裹详情"
                }else{
                    mBinding.tvOrderPackageStatusTip.text="多包裹发货"
                    mBinding.tvOrderPackageStatusDesc.text="该订单已拆成${it}个包裹发货，点击“详细信息”查看包裹详情"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initOrderStatus(){
        mOrderDetailBean?.let {
            mBinding.tvOrderStatusTitle.text = it.orderStatusStr

            // The view-logistics button needs at least one package and goodsSpuType 1. For
            // example, packageCount 2 with goodsSpuType 2 keeps it hidden.
            mBinding.tvOrderViewLogistics.visibility = if(it.packageCount!=null &&it.packageCount!! >= 1 && it.goodsSpuType==1) View.VISIBLE else View.GONE

            // Revoking is offered only while the order is in the after-sales status.
            val canRvoke = it.orderStatus  == OrderStatusEnum.ORDER_AFTER_SALES.code


            mBinding.tvOrderRevoke.visibility = if (canRvoke) View.VISIBLE else View.GONE
            // Cancelled and unpaid orders label the total as the amount due; every other status
            // labels it as the amount paid.
            mBinding.tvPayTotalTip.text = if (it.orderStatus == OrderStatusEnum.ORDER_OVERTIME_CANCEL.code
                || it.orderStatus == OrderStatusEnum.ORDER_NONPAYMENT.code
            ) "应付款" else "实付款"


                //已取消
                if (it.orderStatus== OrderStatusEnum.ORDER_OVERTIME_CANCEL.code){
                mBinding.cslAddressInfo.visibility=View.GONE
                if(it.memberAddressRes != null)  {
                    mBinding.rlAddressInfo.visibility=View.VISIBLE
                } else mBinding.rlAddressInfo.visibility=View.GONE

                //配送中
            }else if (it.orderStatus== OrderStatusEnum.ORDER_NONDELEVER_GOODS.code){
                // During delivery, a null packageCount counts as 0. With no packages this branch
                // falls back to the plain address; with 1 or more it shows the package panel.
                if ((it.packageCount ?:0)>0){
                    mBinding.rlAddressInfo.visibility=View.GONE
                    mBinding.cslAddressInfo.visibility=View.VISIBLE
                }else{
                    if(it.memberAddressRes != null)  {
                        mBinding.rlAddressInfo.visibility=View.VISIBLE
                    } else mBinding.rlAddressInfo.visibility=View.GONE
                    mBinding.cslAddressInfo.visibility=View.GONE
                }

                //待收货
            }else if (it.orderStatus== OrderStatusEnum.ORDER_NONRECEIVE.code){
                mBinding.cslAddressInfo.visibility=View.VISIBLE
                mBinding.rlAddressInfo.visibility=View.GONE

            } else if (it.orderStatus == OrderStatusEnum.ORDER_BUSINESS_COMPLETE.code) {
                //已完成
                mBinding.cslAddressInfo.visibility=View.GONE
                mBinding.rlAddressInfo.visibility=View.GONE

                //售后中
            }else if (it.orderStatus== OrderStatusEnum.ORDER_AFTER_SALES.code){
                mBinding.cslAddressInfo.visibility=View.GONE
                mBinding.rlAddressInfo.visibility=View.GONE
            }
            // Sets the status icon and the contact-merchant button for each handled status. The
            // contact button is visible only for delivering and after-sales orders. Any other
            // status changes neither the icon nor the button.
            when (it.orderStatus) {
                OrderStatusEnum.ORDER_OVERTIME_CANCEL.code -> {
                    //已取消
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_cancel)
                    mBinding.tvOrderContactMerchant.setVisibility(View.GONE)
                    // The cancel-reason line is made visible only when a reason exists; with no
                    // reason its visibility is not changed here.
                    if (!TextUtils.isEmpty(it.cancelReason)) {
                        mBinding.tvSubOrderReason.setVisibility(View.VISIBLE)
                        mBinding.tvSubOrderReason.setText("取消原因：" + it.cancelReason)
                    }
                }
                OrderStatusEnum.ORDER_NONDELEVER_GOODS.code -> {
                    //配送中
                    mBinding.tvOrderContactMerchant.setVisibility(View.VISIBLE)
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_nofinish)
                }
                OrderStatusEnum.ORDER_NONRECEIVE.code -> {
                    //待收货
                    mBinding.tvOrderContactMerchant.setVisibility(View.GONE)
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_nofinish)
                }
                OrderStatusEnum.ORDER_BUSINESS_COMPLETE.code -> {
                    //已完成
                    mBinding.tvOrderContactMerchant.setVisibility(View.GONE)
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_finish)
                }
                //售后中
                OrderStatusEnum.ORDER_AFTER_SALES.code -> {
                    mBinding.tvOrderContactMerchant.setVisibility(View.VISIBLE)
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_nofinish)
                }
                else -> {
                }
            }

        }
    }
    private fun initBottomBtn() {
        mOrderDetailBean?.let {
            // In spite of its name, this flag is true only for a cancelled order.
            val ifRefundApply =
                if (it.orderStatus == OrderStatusEnum.ORDER_OVERTIME_CANCEL.code) true else false
            // True when refundStatus is null, 0 or 4. For example, refundStatus 4 gives true and 2
            // gives false. Delete shows only when the order is cancelled and this is true.
            val ifDelete =
                (it.refundStatus != null && it.refundStatus == 4) || (it.refundStatus != null && it.refundStatus == 0) || it.refundStatus == null
            mBinding.tvOrderDelete.visibility = if (ifRefundApply && ifDelete) View.VISIBLE else View.GONE
            // Confirm-receipt shows only while waiting for receipt, and apply-refund shows only
            // when ifRefund is 1. Refund progress shows whenever there is a non-empty refundSn.
            mBinding.tvOrderConfirmHarvest.visibility = if (it.orderStatus==OrderStatusEnum.ORDER_NONRECEIVE.code) View.VISIBLE else View.GONE
            mBinding.tvOrderRefundApply.visibility = if (it.ifRefund==1) View.VISIBLE else View.GONE
            mBinding.tvOrderRefundInfo.visibility = if (it.refundSn.isNullOrEmpty()) View.GONE else View.VISIBLE

        }
    }


    /**
     * 获取推荐列表
     */
    private fun getRecommendList() {
        // Always asks for the order-detail recommendation type at the current mPage, so callers
        // set mPage before calling.
        mViewModel.getLikeList(
            RecommendReqEnum.ORDER_DETAIL.code, mPage)
    }
    private fun initRecyclerOrderGoodsView() {
        val layoutManager = LinearLayoutManager(this)
        mBinding.recyclerviewOrderGoods.layoutManager = layoutManager
        // Child clicks cast the tapped item to OrderDetailRes; getOrderDetailData fills the
        // adapter with OrderDetailRes items only.
        orderGoodsAdapter = OrderDetailAdapter().apply {
            this.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_apply_after_sales_service -> {
                        // A copy, so the whole-order refund keeps every line item.
                        val config = orderRefundBean?.copy()
                        val orderDetailRes = orderGoodsAdapter!!.data[position] as OrderDetailRes

                        // The copy's list holds only the tapped line item, so the next screen
                        // always receives exactly one item.
                        config?.orderDetailResList = mutableListOf(orderDetailRes)
                        // An item with sendUnit above 0 goes first to choosing a refund type. Any
                        // other item opens the refund screen straight away, as a single-item
                        // refund (orderRefund false), with mode 2 and only when the copy exists.
                        if (orderDetailRes.sendUnit>0){
                            SelectRefundTypeActivity.start(this@SubOrderDetailActivity,config)
                        }else if (config != null){
                            config.orderRefund = false
                            OrderRefundActivity.start(this@SubOrderDetailActivity,config,2)
                        }
                    }
                    R.id.tv_after_sales_service_desc -> {
                        val bean = orderGoodsAdapter!!.data.get(position) as OrderDetailRes
                        // Opens the refund detail for this line item's own refundOrderSn, not for
                        // the order-level refundSn; an item with no refund number does nothing.
                        bean.refundOrderSn?.let {
                            RefundDetailActivity.start(this@SubOrderDetailActivity, it)
                        }
                    }
                }
            }

        }


        // Item taps open the goods detail and log the click, but only for OrderDetailRes items on
        // orders whose goodsSpuType is 1.
        orderGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
            val any = orderGoodsAdapter?.data?.get(position)
            if (any is OrderDetailRes) {
                if (mOrderDetailBean?.goodsSpuType !=1) return@setOnItemClickListener
                val bean = orderGoodsAdapter?.data!![position] as OrderDetailRes
                bean.spuId.let {
                     RouterActivityStart.startGoodsDetailActivity(it)

                    AnalyseUtil.goodsClick("订单详情",bean.spuId,bean.spuName ?: "")
                }
            }
        }

        mBinding.recyclerviewOrderGoods.adapter = orderGoodsAdapter

    }

    private fun initRecyclerRecommendGoodsView() {
        // Two columns with a 16f gap decoration. This runs once from initView, so the decoration
        // is not added twice.
        val layoutManager = GridLayoutManager(this, 2)
        mBinding.recyclerviewRecommed.layoutManager = layoutManager
        mBinding.recyclerviewRecommed.addItemDecoration(
            CommonGoodsItemDecoration(16f)
        )
        mRecommendAdapter = CommonRecommendAdapter()
        mBinding.recyclerviewRecommed.adapter = mRecommendAdapter
    }

    private fun initView() {
        // Registers the scroll view for loading, error and content states and starts in loading;
        // showContent runs when the detail arrives.
        setLoadSir(mBinding.nestscrollview)
        showLoading()
        // Both adapters must exist before initData runs, because the fill code reaches them
        // through nullable calls that would otherwise drop the data.
        initRecyclerOrderGoodsView()
        initRecyclerRecommendGoodsView()
    }

    private fun showServiceChargeDialog(
        serviceChargeList: List<String>?,
        serviceAmountTip: String?
    ) {
        // The dialog is built only once, with the texts passed on the first tap; later taps show
        // that same dialog even if the detail has since reloaded.
        if (mServiceChargeDialog == null) {
            mServiceChargeDialog = UserServiceChargeDialog(
                this,
                serviceChargeList,
                serviceAmountTip
            )

        }
        mServiceChargeDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(SubOrderDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()

        // A missing extra becomes the text "null" here, because toString is called on a nullable
        // String. Every request below uses this value.
        subOrderSn = intent.getStringExtra("subOrderSn").toString()
        // The order matters: views and adapters first, then the first fetch, then the click
        // handlers and data observers.
        initView()
        initData()
        initListener()
        c_2.c()
    }

    /**
     * Used to retry after an error: it shows loading again, goes back to recommendation page 1 and
     * reloads everything.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        mPage = 1
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(SubOrderDetailActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(SubOrderDetailActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(SubOrderDetailActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(SubOrderDetailActivity::class.java.name)
        super.onStop()
    }

}
