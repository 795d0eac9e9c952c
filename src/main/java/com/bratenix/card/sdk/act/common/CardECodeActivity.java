/*
 * Lets the user redeem a card E-code. onCreate wires the return and redeem buttons and starts a
 * background thread that collects a device fingerprint into diveceFinger. Tapping redeem checks
 * that the code field is not empty. BindCardSignExchangeRequestFunction then builds a
 * BindCardSignExchange.Req bean with the code, the configured mobile number and the fingerprint,
 * and sends it through doObRequest. A response code of "0000000" shows a success toast and closes
 * the page; any other code shows the server's description, and the back key and return button both
 * leave through mfinish.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bratenix.card.sdk.entity.req.BindCardSignExchangeReq;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.core.dfp.DeviceUtil;

/**
 * e码兑换的页面
 */
@m_2
public class CardECodeActivity extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;

    private ImageView btn_return;
    private TextView tvTitle;

    private EditText ecode_et;
    private Button btn_duihuan;
    /**
     * Device fingerprint sent with the exchange request. It is written by the background thread
     * started in onCreate, or collected directly when a request is built before that thread is done.
     */
    private volatile String diveceFinger;


    //e码兑换的接口
    public void BindCardSignExchangeRequestFunction() {

        // A new bean is built on every tap, so each request carries the code field's text as it is
        // at that moment.
        BindCardSignExchangeReq bean = new BindCardSignExchangeReq(
                getDeviceId_2(), "BindCardSignExchange.Req");

        bean.setFkeCode(ecode_et.getText().toString());

        bean.setMobile(CardConfig.getInstance().mobile);
        // If the background thread has not written the fingerprint yet, the field is still null
        // when passed in. Whatever deviceFinger returns is stored back in the field before it goes
        // on the bean, so a later tap starts from that value.
        diveceFinger = deviceFinger(diveceFinger);
        bean.setDeviceFinger(diveceFinger);

        Gson gson = this.gson;
        // The body is the bean serialized with the inherited gson field, passed to g_2.j whenever
        // gson is a Gson instance. The observer is bound to this activity.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(bean) : g_2.j(gson, bean), new PurchaseObserver<ResponseBaseEntity>(
                CardECodeActivity.this) {

            @Override
            public void onSuccess(ResponseBaseEntity data) {
                super.onSuccess(data);

                // Only the exact string "0000000" counts as success. Any other code leaves the
                // page open with the server's message, so the user can correct the code and try
                // again.
                if (data.getRespCode().equals("0000000")) {

                    Toast.makeText(getApplicationContext(), "恭喜您，兑换成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showToast(data.getRespDesc());
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.btn_duihuan) {
            // TextUtils.isEmpty only rejects a zero-length string, so a code made of spaces still
            // reaches the request.
            if (TextUtils.isEmpty(ecode_et.getText().toString())) {
                showToast("请输入福卡E码");
                // This early-return path also calls b_2.b(), so every b_2.a(v, this) in this
                // method is matched by exactly one b_2.b().
                b_2.b();
                return;
            }
            BindCardSignExchangeRequestFunction();
        }
        b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_ecode);

        tvTitle = findViewById(R.id.tv_title);


        btn_return = findViewById(R.id.btn_return);
        ecode_et = findViewById(R.id.ecode_et);
        btn_duihuan = findViewById(R.id.btn_duihuan);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("E码兑换");

        btn_return.setOnClickListener(this);
        btn_duihuan.setOnClickListener(this);
        // The fingerprint lookup runs off the main thread. If it throws, diveceFinger keeps its
        // previous value, and the permission toast is posted through runOnUiThread because it
        // touches the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(),
                            "", "");
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("请前往我的-设置-隐私设置，开启获取电话状态权限");
                        }
                    });
                }
            }
        }).start();
       c_2.c();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not run after
        // mfinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override passes the class name to the call before super and makes a
        // second call after it; onStop has only the call before super.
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
