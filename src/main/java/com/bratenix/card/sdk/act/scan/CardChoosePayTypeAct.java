/*
 * Shows the amount of a POS payment or refund and lets the user pick between two card types, both
 * of which lead to CardFukaChooseAct. onCreate reads the isCardPay flag and the PosRequest extras
 * and fills the amount rows from the request. initView's click handlers then forward that same
 * request onward.
 */
package com.bratenix.card.sdk.act.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.utils.AmountUtils;

/**
 * 卡支付还是付款选择界面
 */
public class CardChoosePayTypeAct extends CardBaseActivity {
    private TextView tv_title;
    private ImageView btn_return;
    private RelativeLayout pay_dzk_layout,pay_fuka_layout;
    private boolean isCardPay;//卡支付
    private PosRequest posRequest;
    private TextView content_tv,content_jinetv;
    private LinearLayout yhq_jinelinear,yhq_yingfu_jinelinear;
    private TextView yhq_content_jinetv,yhq_yingfu_content_jinetv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_choose_paytype);
        initView();
        // isCardPay stays false when the extra is absent, which makes the total below equal the
        // transaction amount.
        if (getIntent().hasExtra("isCardPay")){
            isCardPay = getIntent().getExtras().getBoolean("isCardPay");
        }
        if (getIntent().hasExtra("posRequest")){
            posRequest = (PosRequest)getIntent().getExtras().getSerializable("posRequest");
        }

        // posRequest is used without a null check, so the posRequest extra is required; any
        // tranType other than 1 is shown as a payment.
        if (posRequest.getTranType().equals("1")){
            tv_title.setText("POS退款");
        }else {
            tv_title.setText("POS付款");
        }
        pay_dzk_layout.setVisibility(View.VISIBLE);
        pay_fuka_layout.setVisibility(View.VISIBLE);
        // Outside card payment, the total is overwritten with the transaction amount before
        // display, so both figures match.
        if (!isCardPay){
            posRequest.setTotalAmt(posRequest.getTranAmt());
        }
        // A null or empty coupon amount takes the simple branch. Otherwise the two coupon rows are
        // shown with the coupon and transaction amounts, and the total fills the main row.
        if(posRequest.getCardTicketAmt() != null && !posRequest.getCardTicketAmt().equals("")){

            content_tv.setText("优惠券金额:");
            content_jinetv.setText("\u00A5"+AmountUtils.branTOchyuan1(posRequest.getCardTicketAmt()));
            yhq_yingfu_jinelinear.setVisibility(View.VISIBLE);
            yhq_jinelinear.setVisibility(View.VISIBLE);
            yhq_content_jinetv.setText("实际支付金额:");
            yhq_yingfu_content_jinetv.setText("\u00A5"+AmountUtils.branTOchyuan1(posRequest.getTranAmt()));
            setContent("应支付金额:","\u00A5"+ AmountUtils.branTOchyuan1(posRequest.getTotalAmt())+"元");
        }else {
            setContent("支付金额:","\u00A5"+ AmountUtils.branTOchyuan1(posRequest.getTranAmt())+"元");
        }
    }

    private void initView(){
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_return = (ImageView)findViewById(R.id.btn_return);
        pay_dzk_layout = (RelativeLayout) findViewById(R.id.pay_dzk_layout);
        pay_fuka_layout = (RelativeLayout) findViewById(R.id.pay_fuka_layout);
        content_tv = (TextView)findViewById(R.id.content_tv);
        content_jinetv = (TextView)findViewById(R.id.content_jinetv);
        yhq_yingfu_content_jinetv = (TextView)findViewById(R.id.yhq_yingfu_content_jinetv);
        yhq_content_jinetv = (TextView)findViewById(R.id.yhq_content_jinetv);
        yhq_jinelinear =(LinearLayout)findViewById(R.id.yhq_jinelinear);
        yhq_yingfu_jinelinear =(LinearLayout)findViewById(R.id.yhq_yingfu_jinelinear);

        btn_return.setOnClickListener(v -> mfinish());
        //电子卡
        pay_dzk_layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("posRequest",posRequest);
            bundle.putInt("cardType",1); //1:电子卡 2:实体卡
            openActivity(CardFukaChooseAct.class,bundle);
        });
        //实体卡
        pay_fuka_layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("posRequest",posRequest);
            bundle.putInt("cardType",2); //1:电子卡 2:实体卡
            openActivity(CardFukaChooseAct.class,bundle);
        });
    }

    private void setContent(String titile,String content){
        content_tv.setText(titile);
        content_jinetv.setText(content);
    }


}
