/*
 * Confirms a card binding with an SMS code. The phone number and cacheId arrive in the Intent;
 * when cacheId is missing, the value saved with SPUtils is used. bind sends BIND_CARD with the
 * code and, on success, posts AddBankSuccessEvent on RxBus before the page closes.
 */
package com.bratenix.paysdk.act;

import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.event.AddBankSuccessEvent;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.PayRequest;
import com.bratenix.paysdk.utils.PayConstact;
import com.bratenix.paysdk.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;

/**
 * 绑卡短信验证：发往预留手机号的验证码 → 绑卡，发出 AddBankSuccessEvent（填写信息页随之关闭）
 */
public class PayAddBankSmsActivity extends BaseActivity {

    private EditText codeEdit;

    @Override
    public int setLayout() {
        return R.layout.pay_activity_add_bank_sms;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.pay_title)).setText("验证手机号");
        codeEdit = findViewById(R.id.pay_sms_code);
    }

    @Override
    public void initData() {
        String phone = getIntent().getStringExtra("phone");
        // Only an 11-digit number is masked as first three digits, four asterisks and last four
        // (substring(7) leaves 4 characters); other lengths leave the label as laid out.
        if (phone != null && phone.length() == 11) {
            ((TextView) findViewById(R.id.pay_sms_phone)).setText("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_back).setOnClickListener(v -> finish());
        findViewById(R.id.pay_sms_submit).setOnClickListener(v -> bind());
    }

    private void bind() {
        if (codeEdit.getText().length() == 0) {
            showToast("请输入短信验证码");
            return;
        }
        // The Intent extra takes priority; the SPUtils value is the fallback when the extra is
        // null.
        String cacheId = getIntent().getStringExtra("cacheId");
        if (cacheId == null) {
            cacheId = SPUtils.get(this, "cacheId");
        }
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.BIND_CARD, userId())
                .setCacheId(cacheId).setSmsCode(codeEdit.getText().toString());
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                showToast("绑卡成功");
                // Posted before finish so the pages subscribed to the event close along with this
                // one.
                RxBus.get().post(new AddBankSuccessEvent());
                finish();
            }
        });
    }
}
