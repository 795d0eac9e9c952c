/*
 * Shows one physical-card order fetched by its code, and opens its progress page. onCreate reads
 * the order code from the intent, binds the views and the two click handlers, and starts the
 * request. When the request succeeds, showOrder fills every field. showOrder also stores
 * deliverMode, which the progress button passes on, so its value comes from whichever response
 * arrived last.
 */
package com.bratenix.card.sdk.act.stk.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.entity.req.GetOrdersBusinessReq;
import com.bratenix.card.sdk.entity.rsp.GetOrderBusinessRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;

/**
 * 实体卡订单详情：订单号、状态、购卡明细、金额、配送方式与地址；查看进度到 CardProgressActivity
 */
public class CardStkOrderDetialAct extends CardBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView btn_return;
    private TextView stk_detial_code_tv;
    private TextView stk_detial_state_tv;
    private TextView stk_detial_time_tv;
    private TextView stk_detial_cards_tv;
    private TextView stk_detial_buyer_tv;
    private TextView stk_detial_amount_tv;
    private TextView stk_detial_deliver_tv;
    private TextView stk_detial_address_tv;
    private Button stk_detial_progress_btn;

    /**
     * Set once in onCreate from the "orderCode" intent extra. It is used for the header label, the
     * request and the progress page.
     */
    private String orderCode;
    /**
     * Stays at the int default 0 until showOrder runs, so tapping progress before the response
     * arrives passes 0.
     */
    private int deliverMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_stk_order_detial);
        orderCode = getIntent().getStringExtra("orderCode");
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        stk_detial_code_tv = findViewById(R.id.stk_detial_code_tv);
        stk_detial_state_tv = findViewById(R.id.stk_detial_state_tv);
        stk_detial_time_tv = findViewById(R.id.stk_detial_time_tv);
        stk_detial_cards_tv = findViewById(R.id.stk_detial_cards_tv);
        stk_detial_buyer_tv = findViewById(R.id.stk_detial_buyer_tv);
        stk_detial_amount_tv = findViewById(R.id.stk_detial_amount_tv);
        stk_detial_deliver_tv = findViewById(R.id.stk_detial_deliver_tv);
        stk_detial_address_tv = findViewById(R.id.stk_detial_address_tv);
        stk_detial_progress_btn = findViewById(R.id.stk_detial_progress_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        btn_return.setOnClickListener(this);
        stk_detial_progress_btn.setOnClickListener(this);
        stk_detial_code_tv.setText("订单号：" + orderCode);
        // Issued after the views and listeners are set, so the response callback always has every
        // view ready to fill.
        doGetOrderBusiness();
    }

    private void doGetOrderBusiness() {
        GetOrdersBusinessReq req = new GetOrdersBusinessReq(getDeviceId_2(), "GetOrderBusiness.Req");
        req.setOrderCode(orderCode);
        req.setMobile(CardConfig.getInstance().mobile);
        // showOrder is reached only through this observer's onSuccess, so on a failed request
        // every field except the order number keeps its layout default.
        doObRequest(gson.toJson(req), new PurchaseObserver<GetOrderBusinessRsp>(this) {
            @Override
            public void onSuccess(GetOrderBusinessRsp rsp) {
                super.onSuccess(rsp);
                showOrder(rsp);
            }
        });
    }

    /**
     * A delivered order is one with deliverMode 1 or 3. That flag decides both the shipped/signed
     * states and which delivery and address text is shown.
     */
    private void showOrder(GetOrderBusinessRsp order) {
        deliverMode = order.getDeliverMode();
        boolean delivered = deliverMode == 1 || deliverMode == 3;
        String state;
        // payStatus 0 is unpaid and 1 is paid; every other value falls to closed. Example:
        // payStatus 1, deliverMode 3, deliverStatus 5 gives "已签收". The same statuses with
        // deliverMode 2 give only "已支付", because the delivered check fails.
        if (order.getPayStatus() == 0) {
            state = "待支付";
        } else if (order.getPayStatus() == 1) {
            if (delivered && order.getDeliverStatus() == 2) {
                state = "已发货";
            } else if (delivered && order.getDeliverStatus() == 5) {
                state = "已签收";
            } else {
                state = "已支付";
            }
        } else {
            state = "已关闭";
        }
        stk_detial_state_tv.setText(state);
        stk_detial_time_tv.setText("下单时间：" + order.getCreateTime());
        StringBuilder cards = new StringBuilder();
        if (order.getOrderList() != null) {
            // Each entry adds one line of face value and count. The newline goes in only before
            // the second and later lines, so there is no trailing break. A null list leaves the
            // text empty.
            for (CardMoneyEntity entity : order.getOrderList()) {
                if (cards.length() > 0) cards.append("\n");
                cards.append("面值¥").append(AmountUtils.TOdouble(entity.getOrder_amound())).append(" x").append(entity.getOrder_count());
            }
        }
        stk_detial_cards_tv.setText(cards.toString());
        // An empty or null company name means a personal purchase. Otherwise the name follows the
        // company label.
        stk_detial_buyer_tv.setText(TextUtils.isEmpty(order.getCompanyName()) ? "个人购卡" : "企业购卡：" + order.getCompanyName());
        // The three fee parts are formatted one by one. The last line is built from the same three
        // getters, so the parts and the total come from one response.
        stk_detial_amount_tv.setText("卡面合计¥" + AmountUtils.TOdouble(order.getCardTotalPrice())
                + "  技术服务费¥" + AmountUtils.TOdouble(order.getCost())
                + "  快递费¥" + AmountUtils.TOdouble(order.getDeliverFee())
                + "\n合计¥" + AmountUtils.TOdouble(order.getCardTotalPrice() + order.getCost() + order.getDeliverFee()));
        if (delivered) {
            // The tracking number is added only when it is non-empty. Pickup orders show only the
            // pickup label and clear the address.
            stk_detial_deliver_tv.setText("快递配送" + (TextUtils.isEmpty(order.getDeliverNo()) ? "" : "  快递单号：" + order.getDeliverNo()));
            stk_detial_address_tv.setText(order.getLinkMan() + " " + order.getLinkPhone() + "\n" + order.getAddress());
        } else {
            stk_detial_deliver_tv.setText("上门自取");
            stk_detial_address_tv.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.stk_detial_progress_btn) {
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", orderCode);
            bundle.putInt("deliverMode", deliverMode);
            openActivity(CardProgressActivity.class, bundle);
        }
    }
}
