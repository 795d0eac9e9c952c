/*
 * Shows the screen that follows a placed order. initView reads the paid amount from the launching
 * intent and puts it in front of fixed account lines. It passes that text, the amount to mark and
 * the colour #EB0000 to SearchTextShow. onCreate sets the layout and status bar before calling
 * initView, so the views exist before any handler can fire. The title-bar return view, the bottom
 * button and the back key all end in goBack, and the phone line opens the dialer.
 */
package com.bratenix.card.sdk.act.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.view.SearchTextShow;

@m_2
public class CardRemittanceAct extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;
    private String payAmount;
    private View btn_return;
    private TextView tvTitle;
    private TextView remittance_content;
    private TextView remittance_phone_tv;
    private Button remittance_back_btn;
    /**
     * The one exit used by both buttons and the back key, so changing how the screen closes needs
     * only this method.
     */
    private void goBack() {
        mfinish();
    }

    private void initView() {
        // A missing "payAmount" extra gives null here, and the string concatenation below then
        // prints it as "¥null".
        payAmount = getIntent().getExtras().getString("payAmount");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        remittance_content = (TextView) findViewById(R.id.remittance_content);
        remittance_phone_tv = (TextView) findViewById(R.id.remittance_phone_tv);
        remittance_back_btn = (Button) findViewById(R.id.remittance_back_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("下单成功");

        // The amount is the first line, so the "¥"+payAmount passed next as the marked text is the
        // same leading substring: payAmount "120.00" gives text starting "¥120.00\n" and mark
        // "¥120.00". A change to the prefix must be made in both places.
        String detailContent="¥"+payAmount+"\n" +
                "示例集团客户备付金\n" +
                "0000 0000 0000 0000 00000\n" +
                "交通银行北京东区支行";

        // The listener given to showTheText runs only the b_2.a and b_2.b pair, so tapping the
        // marked amount opens nothing.
        new SearchTextShow(remittance_content,detailContent,"¥"+payAmount,Color.parseColor("#EB0000")).showTheText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                b_2.b();
            }
        });
        btn_return.setOnClickListener(this);
        remittance_back_btn.setOnClickListener(this);
        remittance_phone_tv.setOnClickListener(this);
    }

    // 点击事件处理
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        // Both return views share one branch, so they behave the same.
        if (view.getId() == R.id.btn_return || view.getId() == R.id.remittance_back_btn) {
            goBack();
        }else if (view.getId() == R.id.remittance_phone_tv) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            Uri uri = Uri.parse("tel:" + "000-0000-0000");
            startActivity(new Intent(Intent.ACTION_DIAL,uri));
        }
        b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_remittance);
        // 设置沉浸式
        ImmersionBar.with(this).reset().titleBar(R.id.title_bar).statusBarDarkFont(true).init();
        // 初始化布局
        initView();
        c_2.c();
    }
    /**
     * 返回键关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so super.onKeyDown and its default back
        // handling are skipped; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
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
