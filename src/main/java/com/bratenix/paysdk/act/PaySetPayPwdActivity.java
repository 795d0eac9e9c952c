/*
 * Opens payment by setting a pay password. submit requires six digits entered twice the same,
 * sends SET_PAY_PWD with the phone from the init bean, and on success reports openPaySuccess. The
 * back button and back key go through exit, which reports openPayExit.
 */
package com.bratenix.paysdk.act;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bratenix.paysdk.PaySdkConfig;
import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.PayRequest;
import com.bratenix.paysdk.utils.PayConstact;

import cn.passguard.PassGuardEdit;

/**
 * 开通支付：设置 6 位支付密码（两次一致）→ openPayCallback.openPaySuccess
 */
public class PaySetPayPwdActivity extends BaseActivity {

    private PassGuardEdit pwdEdit;
    private PassGuardEdit confirmEdit;

    @Override
    public int setLayout() {
        return R.layout.pay_activity_set_pwd;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.pay_title)).setText("设置支付密码");
        pwdEdit = findViewById(R.id.pay_set_pwd);
        confirmEdit = findViewById(R.id.pay_set_pwd_confirm);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_back).setOnClickListener(v -> exit());
        findViewById(R.id.pay_set_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String pwd = pwdEdit.getOutput0();
        String confirm = confirmEdit.getOutput0();
        // Checking the pattern first means a mismatch message only appears once the first entry is
        // valid.
        if (!pwd.matches("\\d{6}")) {
            showToast("请输入6位数字支付密码");
            return;
        }
        if (!pwd.equals(confirm)) {
            showToast("两次输入的密码不一致");
            return;
        }
        // The phone is sent as null when the SDK has no init bean.
        String phone = config().payInitBean == null ? null : config().payInitBean.getPhone();
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.SET_PAY_PWD, userId())
                .setPhone(phone).setPayPwd(pwd).setConfirmPwd(confirm);
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                // The callback is optional; without one the page still closes, and PayInitActivity
                // picks up the new status on its next restart.
                if (PaySdkConfig.getInstance().openPayCallback != null) {
                    PaySdkConfig.getInstance().openPayCallback.openPaySuccess();
                }
                finish();
            }
        });
    }

    private void exit() {
        if (PaySdkConfig.getInstance().openPayCallback != null) {
            PaySdkConfig.getInstance().openPayCallback.openPayExit();
        }
        finish();
    }

    /**
     * Returning true stops the default back handling, so every back-key leave reports openPayExit
     * once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
