/*
 * Shows the banks whose credit cards repayment supports, fetched from the server when the screen
 * starts. initView finds the list and title bar. initData then attaches an empty
 * SupportCreditBankAdapter and starts the request, so the adapter exists before any response
 * arrives. A success with the expected code and at least one entry hands the list to the adapter
 * through setCardInfos; any other reply leaves the list as it was. The return button and the back
 * key both just finish the screen.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.SupportCreditBankAdapter;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepaySupportListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepaySupportListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;

import java.util.List;

/**
 * 支持银行列表
 */
@m_2
public class CCCreditCardSupportActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCCreditCardSupportActivity";
    public a0 _nbs_trace;

    private TextView tvTitle;
    private TextView btnReturn;
    private ListView supportBankList;
    private SupportCreditBankAdapter supportBankAdapter;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_card_support_bank;
    }

    @Override
    public void initData() {
        // Created before loadSupportBanks so the callback always has an adapter to fill. It relies
        // on supportBankList already being found in initView.
        supportBankAdapter = new SupportCreditBankAdapter(this);
        supportBankList.setAdapter(supportBankAdapter);
        loadSupportBanks();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (TextView) findViewById(R.id.btn_return);
        supportBankList = (ListView) findViewById(R.id.support_bank);
        tvTitle.setText("支持信用卡列表");
        btnReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        b_2.a(view,this);
        if(view.getId() == R.id.btn_return){
            finish();
        }
        b_2.b();
    }

    /**
     * 加载支持银行
     */
    private void loadSupportBanks() {
        RequestApi.doUpRepaySupportList(this, new CustomerObserver<UpRepaySupportListRsp>(this) {
            @Override
            public void onSuccess(UpRepaySupportListRsp rsp) {
                // The base observer's onSuccess runs before the response code is checked.
                super.onSuccess(rsp);
                if(CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())){
                    List<UpRepaySupportListItem> list = rsp.list;
                    // A null or empty list is skipped, so an empty reply never clears rows already
                    // shown. The adapter is given rsp.list, which is the same object as list.
                    if (list != null && list.size() > 0) {
                        supportBankAdapter.setCardInfos(rsp.list);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes the screen; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // No reload happens on restart, so the rows from the first load stay on screen.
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
