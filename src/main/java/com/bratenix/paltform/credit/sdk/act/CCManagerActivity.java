/*
 * Serves as a menu screen with three rows: repayment records, supported banks and common
 * questions. initView finds the rows and the return button and sends all their clicks to onClick,
 * which picks the target by view id. The records row opens CCRepaymentRecordActivity and the banks
 * row opens CCCreditCardSupportActivity. The questions row opens CCProtocolActivity with a page
 * address and a title as extras. The return button and the back key only finish the screen, and
 * initData has nothing to load.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;

/**
 * 信用卡管理界面
 *
 */
@m_2
public class CCManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCManagerActivity";
    public a0 _nbs_trace;

    private TextView tvTitle;
    private TextView btnReturn;
    private RelativeLayout recordLayout;
    private RelativeLayout supportBankLayout;
    private RelativeLayout questionLayout;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_manage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (TextView) findViewById(R.id.btn_return);
        recordLayout = (RelativeLayout) findViewById(R.id.manage_repayment_record);
        supportBankLayout = (RelativeLayout) findViewById(R.id.manage_repayment_support_bank);
        questionLayout = (RelativeLayout) findViewById(R.id.manage_repayment_question);
        tvTitle.setText("信用卡管理");
        btnReturn.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        supportBankLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        b_2.a(view,this);
        // After b_2.a, every branch falls through to b_2.b(), so one pair runs per click whichever
        // row was tapped. A view id matching none of the branches does nothing else.
        if(view.getId() == R.id.btn_return){
            finish();
        }else if(view.getId() == R.id.manage_repayment_record){
            openActivity(CCRepaymentRecordActivity.class);
        }else if(view.getId() == R.id.manage_repayment_support_bank){
            openActivity(CCCreditCardSupportActivity.class);
        }else if(view.getId() == R.id.manage_repayment_question) {
            // The Intent is built directly so two string extras can be added: "url" carries the
            // page address and "title" carries the screen title.
            Intent intent = new Intent(CCManagerActivity.this,CCProtocolActivity.class);
            intent.putExtra("url","https://pay.example/wapweb/pages/unionpay/repayQue.html");
            intent.putExtra("title","常见问题");
            startActivity(intent);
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
        // Back finishes the screen and returns true, so the base class never sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override calls its instrumentation hooks around the super call; onStop
        // calls its hook only before super.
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
