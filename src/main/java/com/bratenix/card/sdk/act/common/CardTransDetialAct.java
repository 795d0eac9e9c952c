/*
 * Shows one card transaction picked from the record list, then asks the server for more detail on
 * that same transaction. onCreate binds the views and reads the "type", "cardNo" and "item"
 * extras. It fills amount, payment way, transaction type, merchant and time from the item. Only
 * then does it send a detail query built from the item's merchant, terminal and reference numbers.
 * A successful reply that carries a scan code shows that code as text and as two images through
 * setQrInfo; a successful reply without one hides the merchant block.
 */
package com.bratenix.card.sdk.act.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.QueryFukaTransactionDetailReq;
import com.bratenix.card.sdk.entity.rsp.QueryFukaTransactionDetailRsp;
import com.bratenix.card.sdk.entity.rsp.item.GetYFCardBillInfoItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.QrCodeToImage;

@m_2
public class CardTransDetialAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;
    /**
     * Holds the latest detail reply; it is set on every success callback, including replies whose
     * code is not a success.
     */
    QueryFukaTransactionDetailRsp rsp;
    private String type;
    private GetYFCardBillInfoItem getCardTransRecordItem;//实体类
    private TextView tvTitle;
    private ImageView btn_return;
    private TextView card_trans_detial_amount_tv;
    private TextView card_trans_detial_payway_tv;
    private TextView card_trans_detial_paytype_tv;
    private TextView card_trans_detial_mername_tv;
    private TextView card_trans_detial_time_tv;
    private TextView card_trans_detial_orderid_tv;
    private ImageView tiao_code_img;
    private ImageView qr_code_img;
    private RelativeLayout card_trans_detial_merchant_layout;
    private TextView code_text_tv;
    private Bundle bundle;
    private String cardNo;

    /**
     * Needs cardNo and getCardTransRecordItem set first, so onCreate calls it only after both are
     * read and the item is non-null.
     */
    private void doQueryFukaTransactionDetail() {
        QueryFukaTransactionDetailReq getFukaCardDetailRequest = new QueryFukaTransactionDetailReq(getDeviceId_2(), "QueryFukaTransactionDetail.Req");
        // All spaces are stripped, so a number shown as "1234 5678" is sent as "12345678".
        getFukaCardDetailRequest.setCardNumber(cardNo.replace(" ", ""));
        getFukaCardDetailRequest.setMerchantNo(getCardTransRecordItem.getMerchantNo());
        getFukaCardDetailRequest.setTerminalNo(getCardTransRecordItem.getTerminalNo());
        getFukaCardDetailRequest.setOrgCardSysReferNo(getCardTransRecordItem.getRefNo());
        Gson gson = this.gson;
        // Any non-null Gson passes the instanceof test, so the body comes from g_2.j; the observer
        // is bound to this activity and runs the callback below on reply.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(getFukaCardDetailRequest) : g_2.j(gson, getFukaCardDetailRequest), new PurchaseObserver<QueryFukaTransactionDetailRsp>(CardTransDetialAct.this) {
            @Override
            public void onSuccess(QueryFukaTransactionDetailRsp o) {
                super.onSuccess(o);
                rsp = o;
                // Only the code "0000000" counts as success; any other code, or a null reply,
                // leaves the screen as it was and shows no message.
                if (rsp != null && rsp.getRespCode().equals("0000000")) {
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the merchant
                    // block.
                    if (!TextUtils.isEmpty(rsp.getOrgScanCode())) {

                        // 根据扫码返回的code返回二维码的图片
                        setQrInfo(rsp.getOrgScanCode());

                    } else {
                        card_trans_detial_merchant_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView and before onCreate applies the extras, since every setText
     * there uses the views found here.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("交易详情");
        card_trans_detial_amount_tv = (TextView) findViewById(R.id.card_trans_detial_amount_tv);
        card_trans_detial_payway_tv = (TextView) findViewById(R.id.card_trans_detial_payway_tv);
        card_trans_detial_paytype_tv = (TextView) findViewById(R.id.card_trans_detial_paytype_tv);
        card_trans_detial_mername_tv = (TextView) findViewById(R.id.card_trans_detial_mername_tv);
        card_trans_detial_time_tv = (TextView) findViewById(R.id.card_trans_detial_time_tv);
        card_trans_detial_orderid_tv = (TextView) findViewById(R.id.card_trans_detial_orderid_tv);
        card_trans_detial_merchant_layout = (RelativeLayout) findViewById(R.id.card_trans_detial_merchant_layout);
        code_text_tv = (TextView) findViewById(R.id.code_text_tv);
        tiao_code_img = (ImageView) findViewById(R.id.tiao_code_img);
        qr_code_img = (ImageView) findViewById(R.id.qr_code_img);


        btn_return.setOnClickListener(this);
    }
    /**
     * Takes the scan code from the reply; the same string is shown as text and drawn into both
     * images.
     */
    private void setQrInfo(String info) {
        card_trans_detial_merchant_layout.setVisibility(View.VISIBLE);
        // This replaces the order-id line's text, so from here on that line holds the refund hint
        // and not an id.
        card_trans_detial_orderid_tv.setText("商家可扫码退款");
        code_text_tv.setText(info);
        // Both sides use dimen x140, so the image is square; the sizes come from resources and
        // follow the device's dimension values.
        Bitmap codeBitmap = QrCodeToImage.createImage(info, getResources().getDimensionPixelSize(R.dimen.x140), getResources().getDimensionPixelSize(R.dimen.x140));
        qr_code_img.setImageBitmap(codeBitmap);

        // The wide image is x260 by x38 pixels; the three trailing false flags are passed to
        // creatBarcode unchanged.
        Bitmap stringBitmap = QrCodeToImage.creatBarcode(CardTransDetialAct.this, info, getResources().getDimensionPixelSize(R.dimen.x260), getResources().getDimensionPixelSize(R.dimen.x38), false, false, false);
        tiao_code_img.setImageBitmap(stringBitmap);
    }
    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        if (view.getId() == R.id.btn_return) {
            mfinish();
        }
        b_2.b();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_trans_detial);
        initView();
        type=getIntent().getExtras().getString("type");
        cardNo=getIntent().getExtras().getString("cardNo");
        // Without an "item" extra the views keep their layout defaults and no detail query is
        // sent.
        getCardTransRecordItem = (GetYFCardBillInfoItem) getIntent().getExtras().getSerializable("item");
        if (getCardTransRecordItem != null) {
            // The amount is "¥" plus the raw value with no formatting, so "15.5" shows as "¥15.5".
            card_trans_detial_amount_tv.setText("¥" + getCardTransRecordItem.getAmount());
            // Putting the constant first makes a null type safe: "1" selects the electronic-card
            // label, and any other value, null included, selects the other label.
            if("1".equals(type)){
                card_trans_detial_payway_tv.setText("电子卡");

            }else{
                card_trans_detial_payway_tv.setText("福卡");

            }
            card_trans_detial_paytype_tv.setText(getCardTransRecordItem.getTransType());
            card_trans_detial_mername_tv.setText(getCardTransRecordItem.getMerchantName());
            card_trans_detial_time_tv.setText(getCardTransRecordItem.getTransDate());
            doQueryFukaTransactionDetail();
        }
        c_2.c();
    }
    /**
     * 返回键关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through mfinish and returns true, so the default handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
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
