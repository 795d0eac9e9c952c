/*
 * Collects the card holder's details for binding a bank card and asks the server to send a binding
 * SMS code. The received extras describe the card, and the sentFields string decides which inputs
 * are shown and required. A shared text watcher enables the submit button once the required inputs
 * are filled. On success the returned cache id is saved and, when the server's misc code allows,
 * the entered values go on to PayAddBankSmsActivity. A background thread computes the device
 * fingerprint early, and an RxBus event closes this screen.
 */
package com.bratenix.paysdk.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.bratenix.core.dfp.DeviceUtil;
import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.event.AddBankSuccessEvent;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.SendSmsBindCardRequest;
import com.bratenix.paysdk.request.UserRealNameInfoRequest;
import com.bratenix.paysdk.response.SendSmsBindCardRsp;
import com.bratenix.paysdk.response.UserRealNameInfoRsp;
import com.bratenix.paysdk.response.entity.PayParamInfo;
import com.bratenix.paysdk.utils.PayConstact;
import com.bratenix.paysdk.utils.PayUtils;
import com.bratenix.paysdk.utils.SPUtils;

import com.hwangjr.rxbus.annotation.Subscribe;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 绑卡信息填写（银行卡预留手机号）
 */
public class PayAddBankInfoActivity extends BaseActivity {

    private String userId;
    private String authLevel;
    private PayParamInfo mPayParamInfo;
    /**
     * Flag string from the extras, where each character is a per-field switch and '0' means that
     * field need not be filled. Indices up to 7 are read, so the string must have at least 8
     * characters.
     */
    private String sentFields;
    private char[] ch;
    private EditText confirm_name;
    private EditText confirm_id_no;
    private EditText confirm_mobile;
    private EditText confirm_code;
    private EditText cvv2;
    private EditText exp_date;
    private TextView btnOk;
    private TextView get_confirm_sms;
    private String cardNo;
    private String tractId;
    private String bankNo;
    private String cardType;
    private String bankName;
    private LinearLayout cvn2_ly;
    private LinearLayout expired_ly;
    private Activity context;
    /**
     * The background thread in initData writes this field and sendSmsBindCard reads it on the main
     * thread; volatile makes the background write visible there.
     */
    private volatile String diveceFinger;
    private String cacheId;


    /**
     * 获取实名信息
     */
    private void getRealNameInfo() {
        UserRealNameInfoRequest userRealNameInfoRequest = new UserRealNameInfoRequest(getDeviceId_2(), PayConstact.URL_NAME.USER_REAL_NAME);
        userRealNameInfoRequest.setUserId(userId);
        doRequest(gson.toJson(userRealNameInfoRequest), new CustomerObserver<UserRealNameInfoRsp>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(UserRealNameInfoRsp bandCardInfoRsp) {
                super.onSuccess(bandCardInfoRsp);
                // After filling the name and ID fields with the server's values, this locks them
                // so the user cannot edit them.
                confirm_name.setEnabled(false);
                confirm_id_no.setEnabled(false);
                confirm_name.setText(bandCardInfoRsp.getCustomName());
                confirm_id_no.setText(bandCardInfoRsp.getCertNo());
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsBindCard() {
        SendSmsBindCardRequest smsBindCardRequest = new SendSmsBindCardRequest(getDeviceId_2(), PayConstact.URL_NAME.SEND_SMS_BINDCARDBIN);
        smsBindCardRequest.setUserId(userId);

        smsBindCardRequest.setCardNo(cardNo);
        smsBindCardRequest.setTractId(tractId);
        smsBindCardRequest.setBankNo(bankNo);
        // needSMS is true when the third flag character is '0'; for example, sentFields "10011101"
        // has ch[2] equal to '0', so needSMS is true.
        smsBindCardRequest.setNeedSMS("0".equals(ch[2] + ""));
        smsBindCardRequest.setPhone(confirm_mobile.getText().toString());
        smsBindCardRequest.setCertNo(confirm_id_no.getText().toString());
        smsBindCardRequest.setName(confirm_name.getText().toString());
        smsBindCardRequest.setCardType(cardType);
        smsBindCardRequest.setCvn2(cvv2.getText().toString());
        smsBindCardRequest.setExpired(exp_date.getText().toString());
        // If the background thread has not written the fingerprint yet, it is computed here on the
        // calling thread.
        if (diveceFinger == null) {
            diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
        }
        smsBindCardRequest.setDeviceFinger(diveceFinger);
        doRequest(gson.toJson(smsBindCardRequest), new CustomerObserver<SendSmsBindCardRsp>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(SendSmsBindCardRsp passwordRsp) {
                super.onSuccess(passwordRsp);
                cacheId = passwordRsp.getCacheId();
                // The cache id is stored in preferences as soon as the call succeeds, before the
                // misc check and whatever its result.
                SPUtils.put(context, "cacheId", cacheId);
                // Only a misc of "0000000" or a missing misc moves on to the SMS screen; any other
                // value takes no further step here.
                if ("0000000".equals(passwordRsp.getMisc()) || passwordRsp.getMisc() == null) {
                    SPUtils.put(context, "isNewUser", "0");
                    Intent intent = new Intent(context, PayAddBankSmsActivity.class);
                    //把原来的参数继续传给绑卡的界面
                    intent.putExtra("payParams", mPayParamInfo);

                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", cardNo);
                    bundle.putString("tractId", tractId);
                    bundle.putString("bankNo", bankNo);
                    bundle.putString("cardType", cardType);
                    bundle.putString("bankName", bankName);
                    bundle.putString("cacheId", cacheId);

                    bundle.putString("phone", confirm_mobile.getText().toString());
                    bundle.putString("idNo", confirm_id_no.getText().toString());
                    bundle.putString("name", confirm_name.getText().toString());
                    // CVV2 and expiry are added only when non-empty, so for cards that skip them
                    // the next screen sees absent keys rather than empty strings.
                    if (!"".equals(cvv2.getText().toString())) {
                        bundle.putString("cvv2", cvv2.getText().toString());
                    }
                    if (!"".equals(exp_date.getText().toString())) {
                        bundle.putString("exp_date", exp_date.getText().toString());
                    }
                    // Passes the raw flag character rather than the boolean sent to the server, so
                    // the next screen gets "0" or another digit.
                    bundle.putString("needSMS", ch[2] + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Closes this screen when an AddBankSuccessEvent is posted on RxBus while this activity is
     * registered.
     */
    @Subscribe
    public void addBankSuccess(AddBankSuccessEvent s) {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.pay_activity_add_bank_info;
    }

    @Override
    public void initData() {
        // payParams, the extras bundle and sentFields are all required; if any one is missing,
        // this method throws before the screen is usable.
        mPayParamInfo = (PayParamInfo) getIntent().getSerializableExtra("payParams");
        userId = mPayParamInfo.getPersonCustomId();
        authLevel = mPayParamInfo.getAuthLevel();
        Bundle bundle = getIntent().getExtras();
        cardNo = bundle.getString("cardNo");
        tractId = bundle.getString("tractId");
        bankNo = bundle.getString("bankNo");
        sentFields = bundle.getString("sentFields");
        cardType = bundle.getString("cardType");
        bankName = bundle.getString("bankName");
        ch = sentFields.toCharArray();

        //同时获取设备指纹
        try {
            // Fills diveceFinger in the background. If that thread has not set it yet,
            // sendSmsBindCard computes the value itself. The catch covers only starting the
            // thread, not errors inside run.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
                }
            }).start();
        } catch (Exception e) {
            showToast(e.getLocalizedMessage());
        }

        // authLevel must be a decimal integer string or parseInt throws. For example, "2" or "3"
        // pre-fills the name and ID, while "1" leaves them editable and empty.
        if (2 <= Integer.parseInt(authLevel)) {
            //认证等级不低于2时回填实名信息
            getRealNameInfo();
        }

    }

    @Override
    public void initListener() {
        //sentFields 中为 '0' 的字段无需填写
        boolean[] needSetFlag = new boolean[7];
        // Uses ch from initData and the views from initView, so both must have run first. A true
        // needSetFlag entry waives one watcher check: index 0 waives the ID number, 2 CVV2, 3
        // expiry, 5 name and 6 the 11-digit mobile.
        if ('0' == ch[1]) {
            needSetFlag[0] = true;
        }
        if ('0' == ch[2]) {
            needSetFlag[1] = true;
        }
        // Hiding the CVV2 row and waiving its check happen together, so a hidden field never
        // blocks the submit button.
        if ('0' == ch[3]) {
            cvn2_ly.setVisibility(View.GONE);
            needSetFlag[2] = true;
        }
        if ('0' == ch[4]) {
            expired_ly.setVisibility(View.GONE);
            needSetFlag[3] = true;
        }
        if ('0' == ch[6]) {
            needSetFlag[5] = true;
        }
        if ('0' == ch[7]) {
            needSetFlag[6] = true;
        }
        // One watcher instance serves all six inputs, so editing any field re-evaluates the whole
        // form.
        TextChangeLisner txt = new TextChangeLisner(needSetFlag);
        confirm_name.addTextChangedListener(txt);
        confirm_id_no.addTextChangedListener(txt);
        confirm_mobile.addTextChangedListener(txt);
        confirm_code.addTextChangedListener(txt);
        cvv2.addTextChangedListener(txt);
        exp_date.addTextChangedListener(txt);


        // The SMS link sends the request without the double-click guard that the submit button
        // uses.
        get_confirm_sms.setOnClickListener(v -> {
            sendSmsBindCard();
        });

        btnOk.setOnClickListener(v -> {
            // The request goes out only when PayUtils.isFastDoubleClick returns true; a false
            // result shows the warning toast instead.
            if (PayUtils.isFastDoubleClick()) {
                sendSmsBindCard();
            } else {
                showToast("请勿连续操作");
            }
        });
    }

    @Override
    public void initView() {
        // Paired with RxBus.get().unregister(this) in onDestroy; keep both calls together when moving either.
        RxBus.get().register(this);
        // Kept so the network callbacks can start activities and write preferences with this
        // activity as context.
        context = this;
        confirm_mobile = (EditText) findViewById(R.id.confirm_mobile);
        confirm_code = (EditText) findViewById(R.id.confirm_code);
        cvv2 = (EditText) findViewById(R.id.cvv2);
        exp_date = (EditText) findViewById(R.id.exp_date);
        btnOk = (TextView) findViewById(R.id.tv_submit);
        confirm_name = (EditText) findViewById(R.id.confirm_name);
        confirm_id_no = (EditText) findViewById(R.id.confirm_id_no);
        get_confirm_sms = (TextView) findViewById(R.id.get_confirm_sms);
        cvn2_ly = (LinearLayout) findViewById(R.id.cvn2_ly);
        expired_ly = (LinearLayout) findViewById(R.id.expired_ly);
    }


    private class TextChangeLisner implements TextWatcher {
        boolean[] requireChangeStatus = null;

        TextChangeLisner(boolean[] isMaxLength) {
            requireChangeStatus = isMaxLength;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //姓名
            boolean req0 = confirm_name.getText().toString().length() > 0;
            //身份证号码
            boolean req1 = confirm_id_no.getText().toString().length() > 0;
            //手机号
            boolean req2 = confirm_mobile.getText().toString().length() == 11;
            //CVV2
            boolean req3 = cvv2.getText().toString().length() > 0;
            //信用卡有效期
            boolean req4 = exp_date.getText().toString().length() > 0;
            // Name, ID, CVV2 and expiry each need at least one character, while the mobile needs
            // exactly 11; a true flag skips that rule. The SMS code field triggers this method but
            // does not affect the result. For example, with all flags false and a 10-digit mobile,
            // the button stays disabled.
            btnOk.setEnabled((requireChangeStatus[0] || req1) && (requireChangeStatus[2] || req3) && (requireChangeStatus[3] || req4)
                    && (requireChangeStatus[5] || req0) && (requireChangeStatus[6] || req2));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops RxBus from delivering events to a screen that
        // is being destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
