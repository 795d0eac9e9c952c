/*
 * Binds each order row and runs a pay countdown for unpaid orders. A row holds the shop, the
 * status text, goods as OrderGoodsView rows, the paid price and the buttons that the order's
 * status allows. The host supplies an RvCountDownHelper and a remove callback, then calls
 * setProviderCountDownHelper to start ticking. Each tick finds the first unpaid order whose time
 * has run out and passes its position to the callback. destroy stops the helper, and replacing the
 * helper also destroys the old one.
 */
package com.bradafen.user.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.utils.RvCountDownHelper
import com.bradafen.user.R
import com.bradafen.user.model.OrderListBean
import com.bradafen.user.widget.OrderGoodsView

/** 我的订单列表：商品行 + 按订单状态显示的操作按钮；待付款行带支付倒计时 */
class OrderListAdapter : BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.user_item_myorder_list) {
    /**
     * Source of elapsed time; while it is null, no countdown is shown.
     */
    private var countDownHelper: RvCountDownHelper? = null
    private var removeData: ((Int) -> Unit)? = null

    init {
        addChildClickViewIds(
            R.id.tv_concant_merchant, R.id.tv_order_cancel, R.id.tv_order_refund_apply, R.id.tv_refund_detail,
            R.id.tv_refund_revoke, R.id.tv_view_logistics, R.id.tv_delete_order_right, R.id.tv_confrm_harvest, R.id.tv_topay
        )
        // 行点击：未拆单的（订单号即主单号）进主订单详情，其余进子订单详情
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (item.orderSn == item.mainOrderSn) RouterActivityStart.startUserMainOrderActivity(item.mainOrderSn)
            else RouterActivityStart.startSubOrderDetail(item.orderSn)
        }
    }

    /** 待付款订单倒计时结束时回调其位置 */
    fun setOrderCancelRemoveData(remove: (Int) -> Unit) {
        removeData = remove
    }

    fun setCountDownHelper(helper: RvCountDownHelper) {
        // Destroys any earlier helper first, so one list never has two timers running.
        countDownHelper?.destroy()
        countDownHelper = helper
    }

    /**
     * Does nothing until setCountDownHelper has been called.
     */
    fun setProviderCountDownHelper() {
        countDownHelper?.let { helper ->
            helper.onTick = {
                val pos = data.indexOfFirst { it.isUnpaid() && remaining(it) <= 0 }
                if (pos >= 0) removeData?.invoke(pos)
            }
            // Each tick hands over at most one expired order; a second expired order is found on a
            // later tick.
            helper.start()
        }
    }

    fun destroy() {
        countDownHelper?.destroy()
    }

    private fun OrderListBean.isUnpaid() = orderStatus == OrderStatusEnum.ORDER_NONPAYMENT.code

    /**
     * Time left in milliseconds is the order's countdown minus the helper's elapsed time, with
     * null as 0, e.g. 300000 minus 65000 leaves 235000.
     */
    private fun remaining(item: OrderListBean): Long = (item.orderPayCountdown ?: 0) - (countDownHelper?.elapsed() ?: 0)

    /**
     * A bind with payloads redraws only the countdown and leaves the goods and buttons as they
     * were.
     */
    override fun convert(holder: BaseViewHolder, item: OrderListBean, payloads: List<Any>) {
        bindCountDown(holder, item)
    }

    private fun bindCountDown(holder: BaseViewHolder, item: OrderListBean) {
        val left = remaining(item)
        // Hidden for orders that are not unpaid, when there is no helper and when time is up, so
        // the text below is seen only for positive time.
        holder.setGone(R.id.tv_pay_countdown, !item.isUnpaid() || countDownHelper == null || left <= 0)
        // Minutes and seconds from milliseconds; 235000 shows 03:55, and minutes are not capped at
        // 59.
        holder.setText(R.id.tv_pay_countdown, "支付剩余%02d:%02d".format(left / 60000, left / 1000 % 60))
    }

    override fun convert(holder: BaseViewHolder, item: OrderListBean) {
        holder.setText(R.id.tv_shop_name, item.merchantName)
        holder.setText(R.id.tv_order_status, statusText(item.orderStatus))
        val goods = holder.getView<LinearLayout>(R.id.ll_goods)
        // Clears goods views from a recycled row before this order's goods are added.
        goods.removeAllViews()
        item.orderDetailResList?.forEach {
            // Copies the order's SPU type onto each goods item before it is drawn, which writes
            // into the bean itself.
            it.goodsSpuType = item.goodsSpuType
            goods.addView(OrderGoodsView(context).apply { setData(it, item.ifRedeem) })
        }
        holder.setText(R.id.tv_order_price, "实付款 ¥" + AmountUtils.getAmountValue(item.realPrice))
        bindCountDown(holder, item)
        val status = item.orderStatus
        // A non-empty refund number means the order has an after-sales request.
        val refunding = !item.refundSn.isNullOrEmpty()
        holder.setGone(R.id.tv_order_cancel, status != OrderStatusEnum.ORDER_NONPAYMENT.code)
        holder.setGone(R.id.tv_topay, status != OrderStatusEnum.ORDER_NONPAYMENT.code)
        holder.setGone(R.id.tv_concant_merchant, status != OrderStatusEnum.ORDER_NONDELEVER_GOODS.code && status != OrderStatusEnum.ORDER_AFTER_SALES.code)
        // Refund apply shows only for orders awaiting shipment that have no refund number.
        holder.setGone(R.id.tv_order_refund_apply, status != OrderStatusEnum.ORDER_NONDELEVER_GOODS.code || refunding)
        holder.setGone(R.id.tv_refund_detail, !refunding)
        // Revoke needs both a refund number and the after-sales status.
        holder.setGone(R.id.tv_refund_revoke, !refunding || status != OrderStatusEnum.ORDER_AFTER_SALES.code)
        holder.setGone(R.id.tv_view_logistics, status != OrderStatusEnum.ORDER_NONRECEIVE.code && status != OrderStatusEnum.ORDER_BUSINESS_COMPLETE.code)
        holder.setGone(R.id.tv_confrm_harvest, status != OrderStatusEnum.ORDER_NONRECEIVE.code)
        // Delete is offered only for cancelled and completed orders.
        holder.setGone(R.id.tv_delete_order_right, status != OrderStatusEnum.ORDER_OVERTIME_CANCEL.code && status != OrderStatusEnum.ORDER_BUSINESS_COMPLETE.code)
    }

    /**
     * A null or unknown status shows no text.
     */
    private fun statusText(status: Int?) = when (status) {
        OrderStatusEnum.ORDER_NONPAYMENT.code -> "待付款"
        OrderStatusEnum.ORDER_NONDELEVER_GOODS.code -> "待发货"
        OrderStatusEnum.ORDER_NONRECEIVE.code -> "待收货"
        OrderStatusEnum.ORDER_BUSINESS_COMPLETE.code -> "已完成"
        OrderStatusEnum.ORDER_OVERTIME_CANCEL.code -> "已取消"
        OrderStatusEnum.ORDER_AFTER_SALES.code -> "售后中"
        else -> ""
    }
}
