/*
 * Resets the pay password. initData masks the phone from the init bean and asks QUERY_USER_INFO
 * whether the user is verified, which decides whether the ID-number field is shown. sendSms asks
 * for a code to that phone. submit checks the code and both password entries, adds the ID number
 * only when the field is visible, sends FIND_PAY_PWD, and on success calls findPwdSuccess.
 */
package com.bratenix.paysdk.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.paysdk.PaySdkConfig;
import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.PayRequest;
import com.bratenix.paysdk.utils.PayConstact;
import com.google.gson.JsonObject;

import cn.passguard.PassGuardEdit;

/**
 * 找回支付密码：短信验证码（已实名的再填身份证号）和新密码 → findPwdCallback.findPwdSuccess
 */
public class PayFindPwdActivity extends BaseActivity {

    private TextView phoneView;
    private EditText certNoEdit;
    private EditText smsEdit;
    private PassGuardEdit pwdEdit;
    private PassGuardEdit confirmEdit;

    @Override
    public int setLayout() {
        return R.layout.pay_activity_find_pwd;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.pay_title)).setText("找回支付密码");
        phoneView = findViewById(R.id.pay_find_phone);
        certNoEdit = findViewById(R.id.pay_find_cert_no);
        smsEdit = findViewById(R.id.pay_find_sms);
        pwdEdit = findViewById(R.id.pay_find_pwd);
        confirmEdit = findViewById(R.id.pay_find_pwd_confirm);
    }

    /**
     * Returns null when the SDK has no init bean, so the mask is skipped and the requests carry no
     * phone.
     */
    private String phone() {
        return config().payInitBean == null ? null : config().payInitBean.getPhone();
    }

    @Override
    public void initData() {
        String phone = phone();
        if (phone != null && phone.length() == 11) {
            phoneView.setText("验证码将发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        }
        // 已实名的用户还要填身份证号
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.QUERY_USER_INFO, userId());
        doRequest(gson.toJson(request), new CustomerObserver<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject info) {
                // Level 2 or higher shows the ID-number field; a missing or JSON-null payAuthLevel
                // counts as unverified and hides it.
                boolean cert = info.has("payAuthLevel") && !info.get("payAuthLevel").isJsonNull() && info.get("payAuthLevel").getAsInt() >= 2;
                certNoEdit.setVisibility(cert ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initListener() {
        // Leaving this page reports nothing to the host; only a successful reset calls
        // findPwdCallback.
        findViewById(R.id.pay_back).setOnClickListener(v -> finish());
        findViewById(R.id.pay_find_send).setOnClickListener(v -> sendSms());
        findViewById(R.id.pay_find_submit).setOnClickListener(v -> submit());
    }

    private void sendSms() {
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.SEND_SMS_FIND_PWD, userId()).setPhone(phone());
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                showToast("验证码已发送");
            }
        });
    }

    private void submit() {
        // Read once from the secure input; the same value is checked against the 6-digit pattern
        // and compared with the confirm field.
        String pwd = pwdEdit.getOutput0();
        if (smsEdit.getText().length() == 0) {
            showToast("请输入短信验证码");
            return;
        }
        if (!pwd.matches("\\d{6}")) {
            showToast("请输入6位数字支付密码");
            return;
        }
        if (!pwd.equals(confirmEdit.getOutput0())) {
            showToast("两次输入的密码不一致");
            return;
        }
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.FIND_PAY_PWD, userId())
                .setPhone(phone()).setSmsCode(smsEdit.getText().toString()).setPayPwd(pwd).setConfirmPwd(confirmEdit.getOutput0());
        // The visibility set by the user-info response decides whether certNo is sent, so before
        // that response arrives the layout's default visibility applies.
        if (certNoEdit.getVisibility() == View.VISIBLE) {
            request.setCertNo(certNoEdit.getText().toString().trim().toUpperCase());
        }
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                showToast("支付密码已重置");
                if (PaySdkConfig.getInstance().findPwdCallback != null) {
                    PaySdkConfig.getInstance().findPwdCallback.findPwdSuccess();
                }
                finish();
            }
        });
    }
}
