/*
 * Shows the result screen after a card payment, refund or scan. It reads the JSON extra "okstr"
 * and the mode extra "qufen", parses them with the inherited gson into response objects, and picks
 * one of three fill methods. Each fill method sets the title and amount text, appends label/value
 * rows to arrayLists, then hands the list to a CardSuccessInfoAdapter for the list view. The fill
 * methods write to view fields, so initView must run before initIntent. The return button, the
 * top-left back view and the hardware back key all call ActivityCollector.finishAll and then
 * mfinish.
 */
package com.bratenix.card.sdk.act.common;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardSuccessInfoAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.PayAllRsp;
import com.bratenix.card.sdk.entity.ScanPayEntity;
import com.bratenix.card.sdk.entity.SuccessEntity;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.entity.rsp.PayResultRsp;
import com.bratenix.card.sdk.entity.rsp.ScanPayQueryRsp;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.card.sdk.view.MyListView;

import java.util.ArrayList;

import rxhttp.wrapper.utils.e_2;

@m_2
public class CardPaySuccessAct extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;

    /**
     * Rows for the detail list, appended in display order. A fill method adds each row once and
     * then builds the adapter over the whole list, so rows added after setAdapter would not be
     * shown without notifying the adapter.
     */
    private final ArrayList<SuccessEntity> arrayLists = new ArrayList<>();

    private TextView tvTitle, success_tranAmt, success_disctAmt;//标题

    private CardSuccessInfoAdapter adapter;
    private MyListView listview;
    private View btn_return, pay_success_back;

    /**
     * Parsed from the optional posStr extra; when null, the POS branch shows a generic title and
     * leaves out the card, amount, merchant and reference rows.
     */
    private PosRequest orgPosRequest;
    /**
     * Only one of posResponse and payResultRsp is parsed for a given okstr, chosen by whether the
     * text contains "batchNo"; the other stays null.
     */
    private PosRequest posResponse;
    private String okstr;//返回的信息
    /**
     * qufen selects the fill method. posStr is read only for "pos_scan" and scanStr only for
     * "scan_code".
     */
    private String qufen, posStr, scanStr;//区分支付类型
    private PayResultRsp payResultRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_pay_success);

        // Must come before initIntent, because the fill methods call setText and setAdapter on the
        // fields assigned here.
        initView();
        // The title is made visible here; the branches in initIntent then set its text.
        tvTitle.setVisibility(View.VISIBLE);
        initIntent();

        c_2.c();
    }

    private void initIntent() {
        okstr = getIntent().getStringExtra("okstr");
        qufen = getIntent().getStringExtra("qufen");
        // A qufen value that matches none of the three strings leaves the title with its layout
        // text and sets no adapter, so the list stays empty.
        if (qufen.equals("qr_code")) {//我的二维码支付
            setQrCodePayInfo();
        } else if (qufen.equals("pos_scan")) {//pos扫码支付
            // Without the extra, posStr stays null, which setScanPosPayInfo treats as having no
            // original request.
            if (getIntent().hasExtra("posStr")) posStr = getIntent().getStringExtra("posStr");
            setScanPosPayInfo();
        } else if (qufen.equals("scan_code")) {//扫码支付
            tvTitle.setText("扫码支付成功");
            if (getIntent().hasExtra("scanStr")) scanStr = getIntent().getStringExtra("scanStr");
            setScanCodePayInfo();
        }
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        success_tranAmt = (TextView) findViewById(R.id.success_tranAmt);
        success_disctAmt = (TextView) findViewById(R.id.success_disctAmt);
        listview = (MyListView) findViewById(R.id.listview);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);
        pay_success_back = findViewById(R.id.pay_success_back);
        pay_success_back.setOnClickListener(this);
    }

    //我的二维码支付成功信息回显
    @SuppressLint("SetTextI18n")
    private void setQrCodePayInfo() {
        // If parsing gives null, nothing below runs: the title reads "支付成功" and no adapter is set.
        ScanPayQueryRsp scanPayQueryRsp = gson.fromJson(okstr, ScanPayQueryRsp.class);
        tvTitle.setText("支付成功");
        if (scanPayQueryRsp != null) {
            //支付金额
            success_tranAmt.setText("¥" + AmountUtils.branTOchyuan1(scanPayQueryRsp.getTranAmt()));
            //优惠金额
            if (TextUtils.isEmpty(scanPayQueryRsp.getDisctAmt()) == false && Double.parseDouble(scanPayQueryRsp.getDisctAmt()) > 0) {
                // The struck-through order amount is made visible only when there is a discount
                // and getOrderAmt is non-empty.
                if (TextUtils.isEmpty(scanPayQueryRsp.getOrderAmt()) == false) {
                    //订单金额
                    success_disctAmt.setVisibility(View.VISIBLE);
                    success_disctAmt.setText("¥" + AmountUtils.branTOchyuan1(scanPayQueryRsp.getOrderAmt()));
                    // setFlags replaces the paint's flags with just these two, so any flags set
                    // before are dropped.
                    success_disctAmt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线效果
                }
                arrayLists.add(new SuccessEntity("优惠", "- ¥" + AmountUtils.branTOchyuan1(scanPayQueryRsp.getDisctAmt()), "#F10406"));
            }
            //支付卡号
            if (TextUtils.isEmpty(scanPayQueryRsp.getCardNo()) == false) {
                arrayLists.add(new SuccessEntity("支付卡号", scanPayQueryRsp.getCardNo()));
            }
            //类型
            arrayLists.add(new SuccessEntity("类型", "扫码消费"));
            //商户名称
            if (TextUtils.isEmpty(scanPayQueryRsp.getMerchantName()) == false) {
                arrayLists.add(new SuccessEntity("商户名称", scanPayQueryRsp.getMerchantName()));
            }
            //参考号
            if (TextUtils.isEmpty(scanPayQueryRsp.getReferNo()) == false) {
                arrayLists.add(new SuccessEntity("参考号", scanPayQueryRsp.getReferNo()));
            }
            //交易时间
            if (TextUtils.isEmpty(scanPayQueryRsp.getCreateTime()) == false) {
                arrayLists.add(new SuccessEntity("交易时间", scanPayQueryRsp.getCreateTime()));
            } else {
                // Falls back to the device's current time when the response carries no creation
                // time.
                arrayLists.add(new SuccessEntity("交易时间", DateUtils.getStringDate()));
            }
            // The adapter is built after all rows are added, so the order of the add calls is the
            // on-screen order.
            adapter = new CardSuccessInfoAdapter(CardPaySuccessAct.this, arrayLists);
            listview.setAdapter(adapter);
        }
    }

    //扫码支付成功信息回显
    @SuppressLint("SetTextI18n")
    private void setScanCodePayInfo() {
        e_2.i("setScanCodePayInfo" + scanStr);
        // Parses two separate JSON strings. If scanPayEntity is null, nothing is shown. If only
        // satement is null, the order, payee and time rows appear but no amount is set.
        PayAllRsp satement = gson.fromJson(okstr, PayAllRsp.class);
        ScanPayEntity scanPayEntity = gson.fromJson(scanStr, ScanPayEntity.class);
        //订单号
        if (scanPayEntity != null) {
            if (TextUtils.isEmpty(scanPayEntity.getFukaOrderNo()) == false) {
                arrayLists.add(new SuccessEntity("订单号", scanPayEntity.getFukaOrderNo()));
            }
            if (TextUtils.isEmpty(scanPayEntity.getMerName()) == false) {
                //商户名称
                arrayLists.add(new SuccessEntity("收款方", scanPayEntity.getMerName()));
            }

            ///交易时间
            arrayLists.add(new SuccessEntity("交易时间", DateUtils.getStringDate()));

            if (satement != null) {
                //优惠金额
                if (satement.getDiscountAmount() > 0) {
                    //支付金额
                    success_tranAmt.setText("¥" + AmountUtils.branTOchyuan1("" + satement.getActualAmount()));
                    //订单金额
                    arrayLists.add(new SuccessEntity("订单金额", AmountUtils.branTOchyuan1("" + satement.getOrderAmount()) + "元"));
                    //实际支付金额
                    arrayLists.add(new SuccessEntity("实际支付金额", AmountUtils.branTOchyuan1("" + satement.getActualAmount()) + "元"));
                    arrayLists.add(new SuccessEntity("优惠金额", AmountUtils.branTOchyuan1("" + satement.getDiscountAmount()) + "元", "#F10406"));
                } else {
                    //支付金额
                    success_tranAmt.setText("¥" + AmountUtils.branTOchyuan1(scanPayEntity.getFukaOrderPrice()));
                    arrayLists.add(new SuccessEntity("付款金额", AmountUtils.branTOchyuan1("" + scanPayEntity.getFukaOrderPrice()) + "元"));
                }
            }
            adapter = new CardSuccessInfoAdapter(CardPaySuccessAct.this, arrayLists);
            listview.setAdapter(adapter);
        }
    }

    //pos扫码支付成功信息回显
    @SuppressLint("SetTextI18n")
    private void setScanPosPayInfo() {
        e_2.i("setScanPosPayInfo" + okstr);
        // An empty or missing posStr leaves orgPosRequest null.
        if (!TextUtils.isEmpty(posStr)) {
            orgPosRequest = gson.fromJson(posStr, PosRequest.class);
        }
        // A plain substring test on the raw JSON, so "batchNo" appearing anywhere in the text,
        // even inside a value, selects the PosRequest parse.
        if (okstr.contains("batchNo")) {
            posResponse = gson.fromJson(okstr, PosRequest.class);
        } else {
            payResultRsp = gson.fromJson(okstr, PayResultRsp.class);
        }
        if (posResponse != null) {
            if (orgPosRequest != null) {
                // The large amount is set only when the response has a tranAmt, but the rows below
                // are added even when it is empty.
                if (!TextUtils.isEmpty(posResponse.getTranAmt()))
                    success_tranAmt.setText("¥" + AmountUtils.branTOchyuan1(posResponse.getTranAmt()));
                // A tranType of "1" switches the title and both row labels to refund wording; any
                // other value uses payment wording.
                if (orgPosRequest.getTranType().equals("1")) {//退款
                    tvTitle.setText("扫码退款成功");
                    arrayLists.add(new SuccessEntity("退款卡号", posResponse.getCardNum()));
                    arrayLists.add(new SuccessEntity("退款金额", AmountUtils.branTOchyuan1(posResponse.getTranAmt()) + "元"));
                } else {
                    tvTitle.setText("扫码支付成功");
                    arrayLists.add(new SuccessEntity("支付卡号", posResponse.getCardNum()));
                    arrayLists.add(new SuccessEntity("支付金额", AmountUtils.branTOchyuan1(posResponse.getTranAmt()) + "元"));
                }
            } else {
                // Without the original request, only the generic title, the optional ticket rows
                // and the time row are shown.
                tvTitle.setText("扫码成功");
            }
            //商户名称
            if (orgPosRequest != null) {
                arrayLists.add(new SuccessEntity("商户名称", orgPosRequest.getMerchantName()));
            }
            // Ticket rows are added only when getCardTicketAmt is non-empty. The total amount is
            // then added as a second row, and only if it is also present.
            if (posResponse.getCardTicketAmt() != null && !posResponse.getCardTicketAmt().equals("")) {//卡券支付中显示的
                //支付金额
                arrayLists.add(new SuccessEntity("实际支付金额", AmountUtils.branTOchyuan1(posResponse.getCardTicketAmt()) + "元"));
                if (posResponse.getTotalAmt() != null && !posResponse.getTotalAmt().equals("")) {
                    arrayLists.add(new SuccessEntity("应支付金额", AmountUtils.branTOchyuan1(posResponse.getTotalAmt()) + "元"));
                }
            }
            ///交易时间
            arrayLists.add(new SuccessEntity("交易时间", DateUtils.getStringDate()));
            // The reference number also requires the original request, just like the card and
            // merchant rows.
            if (!TextUtils.isEmpty(posResponse.getReferNo()) && orgPosRequest != null) {//参考号
                arrayLists.add(new SuccessEntity("参考号", posResponse.getReferNo()));
            }
        } else {
            // Each result field adds a row only when non-empty, and the fixed order of these
            // checks sets the on-screen order.
            if (payResultRsp != null) {

                if (!TextUtils.isEmpty(payResultRsp.getOrderNo()))
                    arrayLists.add(new SuccessEntity("订单号", payResultRsp.getOrderNo()));

                if (!TextUtils.isEmpty(payResultRsp.getCreateTime()))
                    arrayLists.add(new SuccessEntity("交易时间", payResultRsp.getCreateTime()));

                if (!TextUtils.isEmpty(payResultRsp.getOrderPrice()))
                    arrayLists.add(new SuccessEntity("订单金额", AmountUtils.branTOchyuan1(payResultRsp.getOrderPrice()) + "元"));

                if (!TextUtils.isEmpty(payResultRsp.getCardNo()))
                    arrayLists.add(new SuccessEntity("支付卡号", payResultRsp.getCardNo()));

                if (!TextUtils.isEmpty(payResultRsp.getFukaAmount()))
                    arrayLists.add(new SuccessEntity("福卡金额", AmountUtils.branTOchyuan1(payResultRsp.getFukaAmount()) + "元"));

                if (!TextUtils.isEmpty(payResultRsp.getCouponAmount()))
                    arrayLists.add(new SuccessEntity("卡券金额", AmountUtils.branTOchyuan1(payResultRsp.getCouponAmount()) + "元"));

                if (!TextUtils.isEmpty(payResultRsp.getMerName()))
                    arrayLists.add(new SuccessEntity("商户名称", payResultRsp.getMerName()));

                if (!TextUtils.isEmpty(payResultRsp.getCouponNo()))
                    arrayLists.add(new SuccessEntity("卡券号码", payResultRsp.getCouponNo()));
            }
        }
        // Runs on every path, so a null posResponse and a null payResultRsp still get an adapter,
        // just over an empty list.
        adapter = new CardSuccessInfoAdapter(CardPaySuccessAct.this, arrayLists);
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling, so exit runs after whichever branch
        // is taken.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Both return controls behave the same: finishAll runs first and mfinish after it.
        if (id == R.id.btn_return) {//返回
            ActivityCollector.finishAll();
            mfinish();
        } else if (id == R.id.pay_success_back) {//左上角的返回
            ActivityCollector.finishAll();
            mfinish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so super does not run its default back
        // handling; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override keeps super's call between the calls placed before and after it.
        c_2.d(this.getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(this.getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(this.getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(this.getClass().getName());
        super.onStop();
    }
}
