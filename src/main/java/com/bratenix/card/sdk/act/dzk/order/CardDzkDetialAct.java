/*
 * Shows one electronic-card order passed in as orderInfo. For completed orders only, a button
 * opens CardDzkSelectPwdAct with the order number and the order's secret delivery way. The intent
 * must carry orderInfo, since every field is read from it without a check.
 */
package com.bratenix.card.sdk.act.dzk.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.rsp.item.QueryVirtualCardsListItem;
import com.bratenix.card.sdk.utils.AmountUtils;

/**
 * 电子卡订单详情：订单号、状态、面值、张数、金额；已完成的订单可获取卡密（CardDzkSelectPwdAct）
 */
public class CardDzkDetialAct extends CardBaseActivity implements View.OnClickListener {

    private QueryVirtualCardsListItem orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_dzk_detial);
        orderInfo = (QueryVirtualCardsListItem) getIntent().getSerializableExtra("orderInfo");
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView btn_return = findViewById(R.id.btn_return);
        TextView dzk_detial_orderno_tv = findViewById(R.id.dzk_detial_orderno_tv);
        TextView dzk_detial_state_tv = findViewById(R.id.dzk_detial_state_tv);
        TextView dzk_detial_face_tv = findViewById(R.id.dzk_detial_face_tv);
        TextView dzk_detial_num_tv = findViewById(R.id.dzk_detial_num_tv);
        TextView dzk_detial_cost_tv = findViewById(R.id.dzk_detial_cost_tv);
        Button dzk_detial_btn = findViewById(R.id.dzk_detial_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        btn_return.setOnClickListener(this);
        dzk_detial_btn.setOnClickListener(this);

        dzk_detial_orderno_tv.setText("订单号：" + orderInfo.getOrderNo());
        // The status text comes from stateText. The button below is shown only for status "5".
        dzk_detial_state_tv.setText(stateText(orderInfo.getStatus()));
        dzk_detial_face_tv.setText("面值¥" + AmountUtils.branTOchyuan1(orderInfo.getCardFace()));
        dzk_detial_num_tv.setText("x" + orderInfo.getCardNum());
        dzk_detial_cost_tv.setText("¥" + AmountUtils.branTOchyuan1(orderInfo.getOrderCost()));
        dzk_detial_btn.setVisibility("5".equals(orderInfo.getStatus()) ? View.VISIBLE : View.GONE);
    }

    /** 与电子卡订单列表的状态文字相同 */
    private String stateText(String status) {
        // Mapping: "0" awaiting payment, "5" completed, "2" closed, "3" card issue failed. Any
        // other value, including null, shows the unknown label.
        if ("0".equals(status)) return "待支付";
        if ("5".equals(status)) return "已完成";
        if ("2".equals(status)) return "已关闭";
        if ("3".equals(status)) return "出卡失败";
        return "未知";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            mfinish();
        } else if (v.getId() == R.id.dzk_detial_btn) {
            Bundle bundle = new Bundle();
            // getCardInfosWay tells the secret page how this order chose to deliver card secrets;
            // orderCode carries the order number.
            bundle.putInt("getCardInfosWay", orderInfo.getGetCardInfosWay());
            bundle.putString("orderCode", orderInfo.getOrderNo());
            openActivity(CardDzkSelectPwdAct.class, bundle);
        }
    }
}
