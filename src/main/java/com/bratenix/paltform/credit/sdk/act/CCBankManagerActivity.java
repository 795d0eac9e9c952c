/*
 * Shows the bank-card management screen: a list backed by BankManageAdapter, a return button and a
 * right-hand add icon. initView finds the views and wires their clicks. initData then attaches the
 * adapter, so initView must run first or bankList is still null. Clicks and the back key either
 * close the screen or open CCRepaymentActivity. The lifecycle overrides wrap each super call in
 * instrumentation calls.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.BankManageAdapter;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;

/**
 * 银行卡管理
 */
@m_2
public class CCBankManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCBankManagerActivity";
    public a0 _nbs_trace;

    private TextView tvTitle;
    private TextView btnReturn;
    private ListView bankList;
    private BankManageAdapter bankAdapter;
    private ImageView rightImg;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_bank_manage;
    }

    @Override
    public void initData() {
        // The adapter receives only this activity; nothing in this screen loads card data or
        // passes it in.
        bankAdapter = new BankManageAdapter(this);
        bankList.setAdapter(bankAdapter);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (TextView) findViewById(R.id.btn_return);
        rightImg = (ImageView) findViewById(R.id.right_img);
        bankList = (ListView) findViewById(R.id.bank_manage_list);
        tvTitle.setText("银行卡管理");
        // The right icon is made visible here, given the add drawable, and sent to onClick.
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setImageResource(R.drawable.sdk_add_icon);
        btnReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both branches fall through to b_2.b(), so each click produces exactly one b_2.a/b_2.b
        // pair.
        b_2.a(view,this);
        // The return button closes this screen; the right-hand "+" icon opens adding a card.
        if(view.getId() == R.id.btn_return){
            finish();
        } else if (view.getId() == R.id.right_img) {
            openActivity(CCRepaymentActivity.class);
        }
        b_2.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true, so the base class never sees the key.
        // Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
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
