/*
 * Shows the details of a POS request passed in under the "posRequest" extra, and sends the confirm
 * button to the next screen. onCreate reads the extra and sets the title and button text: tran
 * type "1" is a refund, anything else is a payment. It then formats the amount and starts a coupon
 * query. That query's callback sets isChooseCoupons, and the click handler reads this flag to
 * choose between the coupon screen and the pay-type screen. onRestart repeats the query, so the
 * flag is refreshed each time the screen comes back from the stopped state.
 */
package com.bratenix.card.sdk.act.scan;

import android.os.Bundle;

import java.math.BigDecimal;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.entity.req.QueryCouponUserReq;
import com.bratenix.card.sdk.entity.rsp.QueryCouponUserRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;

/**
 * 扫码详情
 */
@m_2
public class CardScanDetialAct extends CardBaseActivity {
    public a0 _nbs_trace;
    private TextView tv_title;
    private ImageView btn_return;
    private Button fk_saoma_fukuan;
    private TextView saoma_xinxi_type;
    private TextView saoma_xinxi_money;
    private TextView saoma_xinxi_name;
    private TextView saoma_xinxi_liushui;
    private PosRequest posRequest;
    private String amt;
    /**
     * Stays false until a coupon query succeeds with a non-empty list, so a tap made before the
     * response arrives goes straight to CardChoosePayTypeAct.
     */
    private boolean isChooseCoupons;


    /**
     * 查询用户可用券种
     */
    private void getQueryCouponUser() {
        // The request always carries status "1" and the configured user id. The merchant number
        // and amount are set only when posRequest is present.
        QueryCouponUserReq req = new QueryCouponUserReq(getDeviceId_2(), "QueryCouponUser.Req");
        req.setStatus("1");
        req.setUserId(CardConfig.getInstance().userId);
        if (null != posRequest) {
            req.setMerNo(posRequest.getMerchantId());
            req.setUseRequired(posRequest.getTranAmt());
        }
        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<QueryCouponUserRsp>(CardScanDetialAct.this) {

            @Override
            public void onSuccess(QueryCouponUserRsp object) {
                super.onSuccess(object);
                // A null list and an empty list both give false.
                isChooseCoupons = object.getCouponUserList() != null && object.getCouponUserList().size() > 0;
            }

            @Override
            public void onError(String code, String message) {
                // An error clears the flag, so a true value left from an earlier query on
                // onRestart cannot send the user to the coupon screen.
                isChooseCoupons = false;
            }
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        fk_saoma_fukuan = findViewById(R.id.fk_saoma_fukuan);
        saoma_xinxi_type = findViewById(R.id.saoma_xinxi_type);
        saoma_xinxi_money = findViewById(R.id.saoma_xinxi_money);
        saoma_xinxi_name = findViewById(R.id.saoma_xinxi_name);
        saoma_xinxi_liushui = findViewById(R.id.saoma_xinxi_liushui);

        btn_return.setOnClickListener(view -> finish());
        fk_saoma_fukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.a(view, this);
                Bundle bundle = new Bundle();
                // The request is forwarded only when present, so the next screens find no
                // "posRequest" key otherwise.
                if (null != posRequest) {
                    bundle.putSerializable("posRequest", posRequest);
                }
                if (isChooseCoupons) {// 判断是否有卡券的入口
                    // Refunds skip coupon selection even when coupons exist. "isCardPay" is set
                    // only on the payment path.
                    if (null != posRequest && posRequest.getTranType() != null && posRequest.getTranType().equals("1")) { // 退款
                        openActivity(CardChoosePayTypeAct.class, bundle);
                    } else {// 支付并有卡券可选择是去选择卡券否则支付
                        bundle.putBoolean("isCardPay", true);
                        openActivity(CardCouponAct.class, bundle);
                    }
                } else {
                    openActivity(CardChoosePayTypeAct.class, bundle);
                }
                b_2.b();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_scan_detial);
        initView();
        // Without the extra, posRequest stays null, the detail views keep their layout text, and
        // the coupon query still runs without merchant or amount.
        if (getIntent().hasExtra("posRequest")) {
            posRequest = (PosRequest) getIntent().getExtras().getSerializable("posRequest");
        }
        if (null != posRequest) {
            if ("1".equals(posRequest.getTranType())) {
                tv_title.setText("POS退款");
                fk_saoma_fukuan.setText("确认退款");
            } else {
                tv_title.setText("POS付款");
                fk_saoma_fukuan.setText("确认付款");
            }
            saoma_xinxi_type.setText(posRequest.getFlagName());
            // getTranAmt must be a numeric string. BigDecimal parsing throws on null or non-numeric
            // text.
            amt = AmountUtils.branTOchyuan1(new BigDecimal(posRequest.getTranAmt().trim()).toPlainString());
            saoma_xinxi_money.setText(amt + "元");
            saoma_xinxi_name.setText(posRequest.getMerName());
            saoma_xinxi_liushui.setText(posRequest.getReferNo());
        }
        getQueryCouponUser();
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through mfinish instead of the default handling, and returning true
            // consumes the key event.
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        // Re-queries so isChooseCoupons matches the user's coupons whenever the screen is shown
        // again.
        getQueryCouponUser();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }
}
