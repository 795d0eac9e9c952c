/*
 * Real-name verification: submit checks the name and ID number and sends CERT_NAME. On success it
 * reports certNameSuccess and closes. The back button and the back key both go through exit, which
 * reports certNameExit instead, so one leave produces one callback.
 */
package com.bratenix.paysdk.act;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.paysdk.PaySdkConfig;
import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.PayRequest;
import com.bratenix.paysdk.utils.PayConstact;

/**
 * 实名认证：姓名和身份证号 → certNameCallback.certNameSuccess
 */
public class PayCertNameActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText certNoEdit;

    @Override
    public int setLayout() {
        return R.layout.pay_activity_cert_name;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.pay_title)).setText("实名认证");
        nameEdit = findViewById(R.id.pay_cert_name);
        certNoEdit = findViewById(R.id.pay_cert_no);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_back).setOnClickListener(v -> exit());
        findViewById(R.id.pay_cert_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        // Upper-casing turns a trailing lowercase x into X before the length check and the
        // request.
        String certNo = certNoEdit.getText().toString().trim().toUpperCase();
        if (name.isEmpty()) {
            showToast("请输入真实姓名");
            return;
        }
        // Only the length is checked here, 18 characters exactly; content is left to the server.
        if (certNo.length() != 18) {
            showToast("请输入18位身份证号");
            return;
        }
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.CERT_NAME, userId()).setName(name).setCertNo(certNo);
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                // The callback is optional; when it is null the page still closes.
                if (PaySdkConfig.getInstance().certNameCallback != null) {
                    PaySdkConfig.getInstance().certNameCallback.certNameSuccess();
                }
                finish();
            }
        });
    }

    private void exit() {
        if (PaySdkConfig.getInstance().certNameCallback != null) {
            PaySdkConfig.getInstance().certNameCallback.certNameExit();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key with true keeps the default finish from running, so exit is the
        // only way back closes this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
