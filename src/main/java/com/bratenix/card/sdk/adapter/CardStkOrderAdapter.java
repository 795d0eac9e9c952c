/*
 * Renders physical-card orders: order code, total amount, a status text derived from payStatus,
 * deliverMode and deliverStatus, an optional action button and a tracking button, both reporting
 * to StkOrderInter. The adapter only labels the action; parseOrderInfo receives the whole order
 * and has to decide for itself whether it means paying or confirming receipt.
 */
package com.bratenix.card.sdk.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.GetOrdersBusinessItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 实体卡订单行：订单号、金额（元）、状态；操作按钮（去支付 / 确认收货）交给 StkOrderInter.parseOrderInfo，
 * 快递单号有时可查看物流（openEmsWeb）
 */
public class CardStkOrderAdapter extends BaseQuickAdapter<GetOrdersBusinessItem, BaseViewHolder> {
    private StkOrderInter orderInterfac;

    public CardStkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOrderInterfac(StkOrderInter orderInterfac) {
        this.orderInterfac = orderInterfac;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final GetOrdersBusinessItem item) {
        // Card price, delivery fee and cost are summed and shown with two decimals: 100 + 8 + 0.5
        // gives "¥108.50".
        double total = item.getCardTotalPrice() + item.getDeliverFee() + item.getCost();
        holder.setText(R.id.stk_order_code_tv, "订单号：" + item.getOrderCode())
                .setText(R.id.stk_order_amount_tv, "¥" + String.format("%.2f", total));
        // Only deliverMode 1 or 3 allows the shipped and signed states and the tracking button.
        boolean delivered = item.getDeliverMode() == 1 || item.getDeliverMode() == 3;
        String state;
        String action = null;
        // payStatus 0 gives 待支付 with 去支付; 1 with deliverStatus 2 gives 已发货 with 确认收货; 1 with
        // deliverStatus 5 gives 已签收; any other 1 gives 已支付; anything else gives 已关闭; the last
        // three show no action button.
        if (item.getPayStatus() == 0) {
            state = "待支付";
            action = "去支付";
        } else if (item.getPayStatus() == 1) {
            if (delivered && item.getDeliverStatus() == 2) {
                state = "已发货";
                action = "确认收货";
            } else if (delivered && item.getDeliverStatus() == 5) {
                state = "已签收";
            } else {
                state = "已支付";
            }
        } else {
            state = "已关闭";
        }
        holder.setText(R.id.stk_order_state_tv, state);
        // The button is hidden when there is no action, yet its listener is still attached below.
        holder.setGone(R.id.stk_order_action_btn, action == null);
        if (action != null) holder.setText(R.id.stk_order_action_btn, action);
        holder.getView(R.id.stk_order_action_btn).setOnClickListener(v -> {
            if (orderInterfac != null) orderInterfac.parseOrderInfo(item);
        });
        // The tracking button shows only for those delivery modes with a non-empty deliverNo;
        // openEmsWeb receives that number, not a URL.
        boolean hasEms = delivered && !TextUtils.isEmpty(item.getDeliverNo());
        holder.setGone(R.id.stk_order_ems_btn, !hasEms);
        holder.getView(R.id.stk_order_ems_btn).setOnClickListener(v -> {
            if (orderInterfac != null) orderInterfac.openEmsWeb(item.getDeliverNo());
        });
    }

    public interface StkOrderInter {
        void parseOrderInfo(GetOrdersBusinessItem order_data);

        void openEmsWeb(String ems_url);
    }
}
