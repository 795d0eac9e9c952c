/*
 * Screen for resetting the login password: it checks the entered mobile number with the server,
 * asks for an ID number when the reply's auth status is "2", sends an SMS code, and once the code
 * (and ID, if needed) validates, opens MemSetPwdActivity and finishes. With the isFindMobile extra
 * it works on the stored login mobile instead, shown masked and locked. Server replies arrive in
 * MemberObserver callbacks that update the shared fields mAuth and isSend, which the submit
 * handler then reads to choose its path.
 */
package com.bratenix.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.core.view.CodeCountTextView;
import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.R;
import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.entity.CustomAuth;
import com.bratenix.member.http.MemberObserver;
import com.bratenix.member.utils.IDCard;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@m_2
public class MemForgetActivity extends BaseActivity {

    public a0 _nbs_trace;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private EditText mEtMobile;
    private LinearLayout authLayout;
    private TextView mTvName;
    private EditText mEtIdNo;

    private EditText mEtSmsNo;
    private CodeCountTextView mTvGetSmsNo;
    private Button mBtSubmit;
    private String mMobileNo;
    private String mSmsCode;
    private String mIdNo;
    /**
     * Reply of the number check; cleared whenever the mobile text changes, and a null value sends
     * submit down the no-ID path.
     */
    private CustomAuth.Auths mAuth;
    private MemberConfig mMemberConfig;
    private MemberUIConfig memberUIConfig;
    /**
     * Set true only when an SMS send succeeds and never reset here, so submit refuses to validate
     * until at least one code was sent.
     */
    private boolean isSend = false;
    private boolean isFindMobile;

    /**
     * Static weak reference to the live instance so close() can finish it from elsewhere without
     * the static field keeping the activity in memory.
     */
    public static WeakReference<Activity> mActivity;

    /**
     * No-op when no instance is registered or it has already been collected.
     */
    public static void close() {
        if (mActivity != null && mActivity.get() != null)
            mActivity.get().finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_forget_layout);
        // An absent extra leaves isFindMobile false, the plain forgot-password mode.
        if (getIntent().hasExtra("isFindMobile")) {
            isFindMobile = getIntent().getBooleanExtra("isFindMobile", false);
        }
        mActivity = new WeakReference<>(this);
        // Config must be read before initView, which uses loginMobile in isFindMobile mode.
        mMemberConfig = MemberConfig.getInstance();
        memberUIConfig = mMemberConfig.memberUIConfig;
        // A statusBarColor of 0 means not configured and falls back to the white colour resource.
        if (memberUIConfig != null && memberUIConfig.statusBarColor != 0) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(memberUIConfig.statusBarColor)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.member_white_color)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        }
        // Order matters: views are found in initView before initViewWithConfig styles them and
        // setListener attaches handlers.
        initView();
        initViewWithConfig();
        setListener();
        c_2.c();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.member_title);
        mIvBack = (ImageView) findViewById(R.id.member_return);
        mEtMobile = (EditText) findViewById(R.id.member_forget_phone_et);
        authLayout = (LinearLayout) findViewById(R.id.auth_layout);
        mTvName = (TextView) findViewById(R.id.member_forget_name_tv);
        mEtIdNo = (EditText) findViewById(R.id.member_fotget_idno_et);
        mEtSmsNo = (EditText) findViewById(R.id.member_forget_code_et);
        mTvGetSmsNo = (CodeCountTextView) findViewById(R.id.member_forget_send_tv);
        mBtSubmit = (Button) findViewById(R.id.member_forget_btn);
        if (isFindMobile) {
            if (!TextUtils.isEmpty(mMemberConfig.loginMobile)) {
                // Masks the middle digits, keeping the first 3 characters and everything from
                // index 7: 12345678901 shows as 123****8901; it needs at least 7 characters.
                String phoneStr = mMemberConfig.loginMobile.substring(0, 3) + "****" + mMemberConfig.loginMobile.substring(7);
                // The text is set before the TextWatcher is added, so the watcher does not fire
                // here and the number check is started explicitly below.
                mEtMobile.setText(phoneStr);
                mEtMobile.setEnabled(false);
                // mMobileNo keeps the full number; the masked text is only for display.
                mMobileNo = mMemberConfig.loginMobile;
                doCheckLoginName();
            }
            mTvTitle.setText("登录密码修改");
        } else {
            mTvTitle.setText("找回登录密码");
        }
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit discards the previous check result so an auth reply for another number
                // is not used; emptying the field also clears the ID and SMS code.
                hintCertLayout();
                if (mEtMobile.getText().length() == 0) {
                    mEtIdNo.setText("");
                    mEtSmsNo.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mMobileNo = mEtMobile.getText().toString();
                // The server check runs only once the text is exactly 11 characters and passes
                // matchPhone.
                if (mMobileNo.length() == 11 && toastUtils.matchPhone(mMobileNo)) {
                    doCheckLoginName();
                }
            }
        });
    }

    private void initViewWithConfig() {
        // Every UI option below is skipped when 0, which therefore means not set.
        if (memberUIConfig == null) return;
        if (memberUIConfig.buttonBgColor != 0) {
            mBtSubmit.setBackgroundResource(memberUIConfig.buttonBgColor);
        }
        if (memberUIConfig.smsButtonColor != 0) {
            mTvGetSmsNo.setTextColor(getResources().getColor(memberUIConfig.smsButtonColor));
        }
        // Applied after buttonBgColor, so when both are set this drawable is the one that stays.
        if (memberUIConfig.buttonBgRes != 0) {
            mBtSubmit.setBackgroundDrawable(getResources()
                    .getDrawable(memberUIConfig.buttonBgRes));
        }
        // An alpha of 0 is treated as unset, so the button cannot be made fully transparent
        // through this option.
        if (memberUIConfig.buttonBgAlpha != 0) {
            mBtSubmit.setAlpha(memberUIConfig.buttonBgAlpha);
        }
        if (memberUIConfig.txtColor != 0) {
            mEtMobile.setTextColor(getResources().getColor(memberUIConfig.txtColor));
            mEtIdNo.setTextColor(getResources().getColor(memberUIConfig.txtColor));
            mEtSmsNo.setTextColor(getResources().getColor(memberUIConfig.txtColor));
        }
        if (memberUIConfig.txtHintColor != 0) {
            mEtMobile.setHintTextColor(getResources().getColor(memberUIConfig.txtHintColor));
            mEtIdNo.setHintTextColor(getResources().getColor(memberUIConfig.txtHintColor));
            mEtSmsNo.setHintTextColor(getResources().getColor(memberUIConfig.txtHintColor));
        }
    }

    private void setListener() {
        // The countdown finish callback is empty, so nothing changes when the countdown ends.
        mTvGetSmsNo.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {

            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                finish();
                b_2.b();
            }
        });
        mTvGetSmsNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // In isFindMobile mode the field holds the masked text, so the stored full number
                // is used instead.
                if (isFindMobile) {
                    mMobileNo = mMemberConfig.loginMobile;
                } else {
                    mMobileNo = mEtMobile.getText().toString();
                }
                if (toastUtils.matchPhone(mMobileNo)) {
                    doSendResetSms();
                }
                b_2.b();
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // The SMS code and ID number are read from their fields again on each submit.
                mSmsCode = mEtSmsNo.getText().toString();
                if (isFindMobile) {
                    mMobileNo = mMemberConfig.loginMobile;
                } else {
                    mMobileNo = mEtMobile.getText().toString();
                }
                mIdNo = mEtIdNo.getText().toString();
                if (toastUtils.matchPhone(mMobileNo)) {
                    // Auth status "2" requires the ID number; any other status, or no completed
                    // number check, goes straight to SMS validation.
                    if (mAuth != null && mAuth.getAuthStatus() != null) {
                        if (mAuth.getAuthStatus().equals("2")) {
                            needCert();
                        } else {
                            noNeedCert();
                        }
                    } else {
                        noNeedCert();
                    }
                }
                b_2.b();
            }
        });
    }

    private void doCheckLoginName() {
        Map<String, Object> params = new HashMap<>();
        // Sent under the key memberNumber; the reply is kept in mAuth whatever its status, and
        // only status "2" shows the name and ID input.
        params.put("memberNumber", mMobileNo);
        memberRequest.doValidateResetPhone(params, new MemberObserver<CustomAuth.Auths>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Like every request here, the subscription is added to compositeDisposable.
                compositeDisposable.add(d);
            }

            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(CustomAuth.Auths data) {
                mAuth = data;
                if (data.getAuthStatus().equals("2")) {
                    showCertLayout(data);
                }
            }
        });
    }

    private void hintCertLayout() {
        // Called on each mobile edit; afterwards submit takes the no-ID path until a new check
        // reply arrives.
        authLayout.setVisibility(View.GONE);
        mTvName.setText("");
        mIdNo = null;
        mAuth = null;
    }

    private void showCertLayout(CustomAuth.Auths data) {
        authLayout.setVisibility(View.VISIBLE);
        mTvName.setText(data.getName());
    }

    private void needCert() {
        // Checks run in order: empty, shorter than 15 characters, then IDCard.verify; a
        // 14-character value is rejected before verify is called.
        if (TextUtils.isEmpty(mIdNo)) {
            toastUtils.showToast("请输入身份证号");
            return;
        }
        if (mIdNo.length() < 15) {
            toastUtils.showToast("身份证信息有误");
            return;
        }
        IDCard idCard = new IDCard();
        if (!idCard.verify(mIdNo)) {
            toastUtils.showToast("身份证信息有误");
            return;
        }
        // The phone and code check is evaluated before the isSend test, but its result is used
        // only once a code has been sent.
        boolean isValid = toastUtils.matchPhoneAndYzm(mMobileNo, mSmsCode);
        if (!isSend) {
            toastUtils.showToast("请点击获取验证码！");
            return;
        }
        if (isValid) {
            doValidateCertNo(mIdNo);
        }
    }

    private void noNeedCert() {
        boolean isValid = toastUtils.matchPhoneAndYzm(mMobileNo, mSmsCode);
        if (!isSend) {
            toastUtils.showToast("请点击获取验证码！");
            return;
        }
        if (isValid) {
            // mIdNo here is whatever the ID field held at submit; doValidateResetPhoneSms leaves
            // certNo out when it is empty.
            doValidateResetPhoneSms(mIdNo);
        }
    }

    private void doSendResetSms() {
        Map<String, Object> params = new HashMap<>();
        // Uses phoneNo and the configured client code; success sets isSend and starts the resend
        // countdown on the button.
        params.put("phoneNo", mMobileNo);
        params.put("clientId", mMemberConfig.clientCode.getValue());
        memberRequest.doSendResetSms(params, new MemberObserver<String>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                isSend = true;
                mTvGetSmsNo.startCountDown();
                toastUtils.showToast("发送成功,请注意查收");
            }
        });
    }

    /**
     * Reached only from needCert, which requires mAuth with status "2", so mAuth supplies the
     * member id and ID type for the request; on success it continues to the SMS check with the
     * same ID number.
     */
    private void doValidateCertNo(String IdNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("certNo", IdNo);
        params.put("psonMemberId", mAuth.getPsonMemberId());
        params.put("certType", mAuth.getIdType());
        memberRequest.doValidateCertNo(params, new MemberObserver<Boolean>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                doValidateResetPhoneSms(IdNo);
            }
        });
    }

    private void doValidateResetPhoneSms(String IdNo) {
        Map<String, Object> params = new HashMap<>();
        // The SMS code is sent under mobileMac; success opens MemSetPwdActivity with setPwdType 2
        // and closes this screen.
        params.put("mobileMac", mSmsCode);
        if (!TextUtils.isEmpty(IdNo))
            params.put("certNo", IdNo);
        memberRequest.doValidateResetPhoneSms(params, new MemberObserver<Boolean>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                Bundle bundle = new Bundle();
                bundle.putInt("setPwdType", 2);
                Intent intent = new Intent(MemForgetActivity.this, MemSetPwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so close() no longer reaches this instance, and stops a
        // running countdown before teardown.
        if (mActivity != null) {
            mActivity.clear();
        }
        mActivity = null;
        if (mTvGetSmsNo.isCountDownStart()) {
            mTvGetSmsNo.cancleCountDown();
        }
        super.onDestroy();
    }

    /**
     * The lifecycle overrides below add calls around each superclass call and keep its normal
     * order.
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
