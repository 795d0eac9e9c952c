/*
 * Runs the card password check step: the user asks for a verification code for a mobile number,
 * types it in, and the server checks it before the flow moves on. onCreate fills the number field
 * and phone from CardConfig. sendMobildMac sends a GetSimpleMobileMac request and keeps the reply
 * in responce, and onClick refuses to verify until that field is set. doVerifyMobileMac sends a
 * VerifyMobileMac request; on success phone, mobileMac and cardNo go to CardUpdatePwdNextact and
 * this screen closes.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.bratenix.card.sdk.entity.req.UserGetSimpleMobileMacReq;
import com.bratenix.card.sdk.entity.req.VerifyMobileMacReq;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.UserGetSimpleMobileMacRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.core.view.CodeCountTextView;

@m_2
public class CardUpdatePwdCheckAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;

    //header start
    private View btn_return;
    private TextView tv_title;
    //header end

    private CodeCountTextView sendYzm;
    private Button btnNext;
    private EditText phoneYzm;
    private TextView phoneNumber;
    /**
     * Last reply to the code request. It stays null until sendMobildMac succeeds, and it is stored
     * for any successful reply, not only for code 0000000.
     */
    private UserGetSimpleMobileMacRsp responce;

    private Gson gson;
    /**
     * mobileMac holds the code typed at the last Next click, phone holds the number read at the
     * last send click (CardConfig mobile at first), and cardNo comes from the launching intent.
     */
    private String mobileMac;
    private String phone;
    private String cardNo;

    /**
     * Builds a VerifyMobileMac request from mac type 6, the current phone and the typed code,
     * turns it into a string and sends it through doObRequest. The flow continues only from
     * onSuccess.
     */
    private void doVerifyMobileMac() {
        VerifyMobileMacReq requestEntity = new VerifyMobileMacReq(getDeviceId_2(),
                "VerifyMobileMac.Req");
        requestEntity.setMacType("6");
        requestEntity.setMobileNum(phone);
        requestEntity.setMobileMac(mobileMac);
        String request = null;
        // Either branch leaves the serialized request in request for doObRequest.
        if (!(gson instanceof Gson)) {
            request = gson.toJson(requestEntity);
        } else {
            request = g_2.j(gson, requestEntity );
        }
        doObRequest(request,
                new PurchaseObserver<ResponseBaseEntity>(this) {
                    @Override
                    public void onSuccess(ResponseBaseEntity bean) {
                        super.onSuccess(bean);
                        // CardUpdatePwdNextact reads the mobileMac and cardNo keys from these
                        // extras; it does not read the phone key.
                        Bundle extras = new Bundle();
                        extras.putString("phone",phone);
                        extras.putString("mobileMac",mobileMac);
                        extras.putString("cardNo",cardNo);
                        openActivity(CardUpdatePwdNextact.class, extras);
                        // The screen closes once the next one has been started.
                        mfinish();
                    }
                });
    }


    /**
     * Binds the header and form views and sends clicks on the Next button, the send view and the
     * return button to onClick. It must run after setContentView, as it does in onCreate.
     */
    private void initView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        btnNext = (Button) findViewById(R.id.f_phone_sure_upd_btn);
        sendYzm = (CodeCountTextView) findViewById(R.id.tv_send_upd_yzm);
        phoneNumber = (TextView) findViewById(R.id.f_phone_upd_et);
        phoneYzm = (EditText) findViewById(R.id.f_phone_yzm_upd_et);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("卡密码");
        btnNext.setOnClickListener(this);
        sendYzm.setOnClickListener(this);
        btn_return.setOnClickListener(this);

    }

    /**
     * Asks for a code for phone with mac type 6. The countdown on sendYzm starts only when the
     * reply code is exactly 0000000, but responce is kept either way.
     */
    private void sendMobildMac() {
        UserGetSimpleMobileMacReq requestEntity = new UserGetSimpleMobileMacReq(getDeviceId_2(),
                "GetSimpleMobileMac.Req");
        requestEntity.setMacType("6");
        requestEntity.setMobileNum(phone);
        String request = null;
        if (!(gson instanceof Gson)) {
            request = gson.toJson(requestEntity);
        } else {
            request = g_2.j(gson, requestEntity );
        }
        doObRequest(request,
                new PurchaseObserver<UserGetSimpleMobileMacRsp>(CardUpdatePwdCheckAct.this) {
                    @Override
                    public void onSuccess(UserGetSimpleMobileMacRsp bean) {
                        super.onSuccess(bean);
                        responce = bean;
                        // 发送验证码

                        if (responce.getRespCode().equals("0000000")) {
                            sendYzm.startCountDown();
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Each exit of onClick, including the early return, calls b_2.b() after this b_2.a call.
        // Keep that pairing when adding branches.
        b_2.a(view, this);
        int i = view.getId();
        if (i == R.id.f_phone_sure_upd_btn) {
            // 卡密码下一步按钮
            mobileMac = phoneYzm.getText().toString();
            if(responce == null ){
                showToast("请点击获取验证码");
                b_2.b();
                return;
            }
            // Nothing is sent unless toastUtils accepts the typed code. The send branch works the
            // same way for the phone number.
            if (toastUtils.matchYzm(mobileMac)) {
                doVerifyMobileMac();
            }
        } else if (i == R.id.tv_send_upd_yzm) {
            // 发送验证码
            phone = phoneNumber.getText().toString();
            if (toastUtils.matchPhone(phone)) {
                sendMobildMac();
            }
        } else if (i == R.id.btn_return) {
            // 返回
            mfinish();
        }
        b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_update_pwd_check);
        initView();
        // gson is created inside onCreate, before any click can reach the two request methods that
        // serialize with it.
        gson = new Gson();

        // The field and phone both start from CardConfig mobile, so a code can be requested
        // without editing the number.
        phoneNumber.setText(CardConfig.getInstance().mobile);
        phone = CardConfig.getInstance().mobile;
        // The callback has an empty body, so nothing on this screen reacts when the countdown
        // ends.
        sendYzm.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {

            }
        });
        // cardNo must come from the launching intent's extras; getExtras() returns null when no
        // extras were put, and this line would then throw.
        cardNo = getIntent().getExtras().getString("cardNo");
        btn_return.setOnClickListener(CardUpdatePwdCheckAct.this);
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through mfinish and returns true, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In each lifecycle override the super call keeps its place between the surrounding calls.
     */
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
