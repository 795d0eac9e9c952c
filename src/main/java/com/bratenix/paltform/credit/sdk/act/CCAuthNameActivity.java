/*
 * Collects a person's name and ID number, checks that neither is blank, and sends both to the
 * real-name check through RequestApi. initView wires the return and submit buttons to onClick. A
 * valid submit stores the trimmed inputs in the name and idNo fields, and authRealName then reads
 * them. On a success code the screen shows a toast and, two seconds later, passes itself to
 * mFinish. The lifecycle overrides wrap each super call between instrumentation calls.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.ResponseBase;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;

/**
 * 实名认证
 *
 */
@m_2
public class CCAuthNameActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCAuthNameActivity";
    public a0 _nbs_trace;

    private TextView tvTitle;
    private TextView btnReturn;
    private EditText idNoEt;
    private EditText nameEt;
    private Button submitBtn;
    /**
     * Filled from the two inputs on each submit tap, so authRealName sends what the boxes held at
     * that tap; the fields are not cleared afterwards.
     */
    private String name;
    private String idNo;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_auth_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (TextView) findViewById(R.id.btn_return);
        idNoEt = (EditText) findViewById(R.id.auth_idno_et);
        nameEt = (EditText) findViewById(R.id.auth_name_et);
        submitBtn = (Button) findViewById(R.id.sdk_auth_name_btn);
        tvTitle.setText("实名认证");
        btnReturn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        setCustomBtnColor(submitBtn);
    }

    @Override
    public void onClick(View view) {
        // Every way out of onClick reaches b_2.b() once after this call, including the two early
        // returns below.
        b_2.a(view,this);
        if(view.getId() == R.id.btn_return){
            finish();
        }else if(view.getId() == R.id.sdk_auth_name_btn){
            name = nameEt.getText().toString().trim();
            idNo =  idNoEt.getText().toString().trim();
            // The values are trimmed first, so input of only spaces counts as empty and stops the
            // request here. The name is checked before the ID number, so when both are blank only
            // the name prompt shows.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入本人姓名");
                b_2.b();
                return;
            }
            if (TextUtils.isEmpty(idNo)) {
                showToast("请输入本人身份证号");
                b_2.b();
                return;
            }
            authRealName();
        }
        b_2.b();
    }

    /**
     * 调实名认证接口
     */
    private void authRealName() {
        // The request sends whatever name and idNo hold at this moment. Only a response whose code
        // equals CCConstant.HTTP_RESPONSE_CODE leads to the toast and the delayed close.
        RequestApi.doToAuthRealName(this, name, idNo, new CustomerObserver<ResponseBase>(this) {
            @Override
            public void onSuccess(ResponseBase rsp) {
                if(CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())){
                    showToast("实名认证成功");
                    // The 2000 ms delay keeps the success toast on screen before mFinish runs. The
                    // Runnable refers to the activity through CCAuthNameActivity.this.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFinish(CCAuthNameActivity.this);
                        }
                    },2000);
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
        // Passes every key, back included, straight to the base class.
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
