/*
 * Drives phone-number registration in two server steps: sending an SMS code, then checking it. A
 * captcha image is fetched when the screen opens and again whenever the resend countdown finishes.
 * Sending the SMS needs a valid number, a non-empty image code and protocol consent. Registering
 * needs a prior successful send and consent, then checks the SMS code and opens MemSetPwdActivity
 * with the phone and code. When consent is missing, the pending action is stored in
 * agreeDialogCallback and runs only after the user confirms the dialog. Each request's
 * subscription is added to compositeDisposable.
 */
package com.bratenix.member.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.bratenix.core.view.CodeCountTextView;
import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.R;
import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.http.MemberObserver;
import com.bratenix.member.utils.Constant;
import com.bratenix.member.utils.ProtocolStyleHelper;
import com.bratenix.member.view.CommonDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：注册界面
 */
public class MemRegisterActivity extends BaseActivity {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvPrivacy;
    private Button mBtnRegister;
    private EditText mEtMobile, mEtSmsCode, mEtPicCode;
    private CheckBox mCbProtocol;
    private CodeCountTextView mTvSendSmsCode;
    /**
     * Snapshots of the inputs taken at click time. The request methods send these fields, not the
     * live EditText text, so they must be read before calling doGetMobileMac or doVerifyMobileMac.
     */
    private String mMobileNo, mSmsCode, mPicCode;
    /**
     * isSend turns true only in doGetMobileMac's success callback, and nothing in this class
     * resets it. mIsCheckProtocol mirrors the checkbox through its change listener.
     */
    private boolean isSend = false, mIsCheckProtocol;
    private ImageView mIvPicImg;
    private CommonDialog mAgreeDialog;
    /**
     * Holds the action to run once the user agrees in the dialog. Each click that opens the dialog
     * overwrites it, and confirming does not clear it.
     */
    private AgreeDialogCallback agreeDialogCallback;
    private MemberConfig mMemberConfig;
    private MemberUIConfig mMemberUIConfig;
    

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_register_layout);
        mMemberConfig = MemberConfig.getInstance();
        mMemberUIConfig = mMemberConfig.memberUIConfig;
        // A statusBarColor of 0 counts as unset, so the white default is used when there is no UI
        // config or no color is configured.
        if (null != mMemberUIConfig && 0 != mMemberUIConfig.statusBarColor) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(mMemberUIConfig.statusBarColor)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.member_white_color)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        }
        // initView must run before initListener because the listeners attach to the views it looks
        // up.
        initView();
        initListener();
        initAgreeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that a successful SMS send started, so it is not left running after
        // the activity is destroyed.
        if (mTvSendSmsCode.isCountDownStart()) {
            mTvSendSmsCode.cancleCountDown();
        }
    }

    private void initListener() {

        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Also fires when the agree dialog calls setChecked(true), so the flag stays in
                // step with the checkbox.
                mIsCheckProtocol = isChecked;
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the captcha image requests a fresh image.
                doGetSmsImg();
            }
        });

        mTvSendSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobileNo = mEtMobile.getText().toString();
                // When matchPhone returns false the click does nothing further. The mobile number
                // is not trimmed, unlike the image code below.
                if (toastUtils.matchPhone(mMobileNo)) {
                    mPicCode = mEtPicCode.getText().toString().trim();
                    if (TextUtils.isEmpty(mPicCode)) {
                        toastUtils.showToast("请输入图片验证码");
                        return;
                    }
                    // 验证协议状态
                    if (!mIsCheckProtocol) {
                        // Defers the SMS send until consent, then returns. The dialog's confirm
                        // button runs this callback before it ticks the checkbox.
                        agreeDialogCallback = () -> doGetMobileMac();
                        mAgreeDialog.show();
                        return;
                    }
                    doGetMobileMac();
                }
            }
        });

        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobileNo = mEtMobile.getText().toString();
                mSmsCode = mEtSmsCode.getText().toString();
                // Only the SMS code field is read here. The image code is not rechecked because it
                // was sent with the SMS request.
                if (toastUtils.matchPhoneAndYzm(mMobileNo, mSmsCode)) {
                    // Blocks registration until at least one SMS send has succeeded in this
                    // activity.
                    if (!isSend) {
                        toastUtils.showToast("请点击获取验证码！");
                        return;
                    }
                    // 验证协议状态
                    if (!mIsCheckProtocol) {
                        // Same deferral as the send button, but the stored action is the SMS-code
                        // check.
                        agreeDialogCallback = () -> doVerifyMobileMac();
                        mAgreeDialog.show();
                        return;
                    }
                    doVerifyMobileMac();
                }
            }
        });

    }


    private void initView() {

        mTvTitle = (TextView) findViewById(R.id.member_title);
        mIvBack = (ImageView) findViewById(R.id.member_return);

        mEtMobile = (EditText) findViewById(R.id.member_reg_phone_et);
        mEtSmsCode = (EditText) findViewById(R.id.member_reg_code_et);
        mTvSendSmsCode = (CodeCountTextView) findViewById(R.id.member_send_tv);
        mCbProtocol = (CheckBox) findViewById(R.id.member_cb);

        mEtPicCode = (EditText) findViewById(R.id.member_reg_piccode_et);
        mIvPicImg = (ImageView) findViewById(R.id.member_reg_piccode_img);
        mTvPrivacy = (TextView) findViewById(R.id.member_tv_privacy);

        mBtnRegister = (Button) findViewById(R.id.member_register_btn);

        mTvTitle.setText(getResources().getText(R.string.member_register_title));

        // When the resend countdown ends, a new captcha image is loaded, so the next send needs
        // the newly shown image code.
        mTvSendSmsCode.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {
                doGetSmsImg();
            }
        });

        // Loads the first captcha image as the screen opens.
        doGetSmsImg();

        initViewWithConfig();
    }

    private void initViewWithConfig() {
        // The privacy text is styled even when there is no UI config. The early return below only
        // skips the optional overrides.
        ProtocolStyleHelper.getInstance().setRegisterPrivacy(this, mTvPrivacy);
        if (null == mMemberUIConfig) {
            return;
        }
        // buttonBgColor is passed to setBackgroundResource, so it is used as a resource id. A
        // value of 0 means unset, as for every override below.
        if (0 != mMemberUIConfig.buttonBgColor) {
            mBtnRegister.setBackgroundResource(mMemberUIConfig.buttonBgColor);
        }
        if (0 != mMemberUIConfig.buttonBgRes) {
            // Applied after buttonBgColor, so buttonBgRes wins when both are set.
            mBtnRegister.setBackgroundDrawable(getResources().getDrawable(mMemberUIConfig.buttonBgRes));
        }
        // Because 0 means unset, this config cannot make the button fully transparent.
        if (0 != mMemberUIConfig.buttonBgAlpha) {
            mBtnRegister.setAlpha(mMemberUIConfig.buttonBgAlpha);
        }
        if (0 != mMemberUIConfig.checkBoxBg) {
            mCbProtocol.setButtonDrawable(getResources().getDrawable(mMemberUIConfig.checkBoxBg));
        }
        // One text color is applied to all three input fields, and one hint color likewise below.
        if (0 != mMemberUIConfig.txtColor) {
            mEtMobile.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtSmsCode.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtPicCode.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
        }
        if (0 != mMemberUIConfig.txtHintColor) {
            mEtMobile.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtSmsCode.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtPicCode.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
        }
        if (0 != mMemberUIConfig.smsButtonColor) {
            mTvSendSmsCode.setTextColor(getResources().getColor(mMemberUIConfig.smsButtonColor));
        }
    }

    private void initAgreeDialog() {

        // The confirm listener runs the pending callback, then ticks the checkbox, which also sets
        // mIsCheckProtocol, and then dismisses the dialog.
        mAgreeDialog = CommonDialog.create(this, "温馨提示", "我已阅读并同意,未注册的手机号验证后自动创建示例账号", "同意并继续"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != agreeDialogCallback) {
                            agreeDialogCallback.agreePrivacy();
                        }
                        mCbProtocol.setChecked(true);
                        mAgreeDialog.dismiss();
                    }
                });
        // Shows a second button next to the confirm one. That button sets no callback, so the
        // pending action stays stored.
        mAgreeDialog.setLeftBtnVisible(true);

        // 设置隐私协议样式
        ProtocolStyleHelper.getInstance().setRegisterPrivacy(this, mAgreeDialog.getContentTextView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true, so the event is consumed and the
        // superclass never sees it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call sends a new random timeRandom with the image request, and the returned Bitmap
     * replaces whatever image is shown.
     */
    private void doGetSmsImg() {
        Map<String, Object> sendRegisterImgParams = new HashMap<>();
        String timeRandom = Constant.getRandomStringByLength();
        sendRegisterImgParams.put("macType", "SEND_SMS_VALIDATE_IMG");
        sendRegisterImgParams.put("timeRandom", timeRandom);
        memberRequest.doGetRegisterImgCode(sendRegisterImgParams, new MemberObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                mIvPicImg.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String errorCode, String errorStr) {
                toastUtils.showToast(errorStr);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription with the shared compositeDisposable, as the other two
                // requests also do.
                compositeDisposable.add(d);
            }
        });
    }

    private void doGetMobileMac() {
        Map<String, Object> mMobileMacParams = new HashMap<>();
        mMobileMacParams.put("mobileNo", mMobileNo);
        mMobileMacParams.put("macType", "MAC_PSON_REGISTER");
        mMobileMacParams.put("timeRandom", Constant.getRandomStringByLength());
        mMobileMacParams.put("code", mPicCode);
        // The sign is computed over mobileNo, macType, timeRandom and code only. sign and clientId
        // are added after it, so they are not covered.
        String sign = Constant.getSign(mMobileMacParams);
        mMobileMacParams.put("sign", sign);
        mMobileMacParams.put("clientId", mMemberConfig.clientCode.getValue());
        memberRequest.doSendSMS(mMobileMacParams, new MemberObserver<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Only a successful send unlocks the register button and starts the resend
                // countdown. When that countdown ends, it triggers a captcha refresh.
                isSend = true;
                mTvSendSmsCode.startCountDown();
                toastUtils.showToast("发送成功,请注意查收");
            }

            @Override
            public void onError(String errorCode, String errorStr) {
                // On failure isSend keeps its earlier value and no countdown starts.
                toastUtils.showToast(errorStr);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        });
    }

    private void doVerifyMobileMac() {
        // The check sends the stored mobile number and SMS code with the same macType as the send,
        // but without sign, timeRandom or clientId.
        Map<String, Object> map = new HashMap<>();
        map.put("mobileNo", mMobileNo);
        map.put("mobileMac", mSmsCode);
        map.put("macType", "MAC_PSON_REGISTER");
        memberRequest.doValidateSendSMS(map, new MemberObserver<String>(MemRegisterActivity.this) {
            @Override
            public void onSuccess(String s) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", mMobileNo);
                bundle.putString("mobileMac", mSmsCode);
                // setPwdType 1 tells MemSetPwdActivity the request came from registration. The
                // phone and SMS code go with it in the extras.
                bundle.putInt("setPwdType", 1);//注册界面跳到获取设置密码界面
                Intent intent = new Intent(MemRegisterActivity.this, MemSetPwdActivity.class);
                intent.putExtras(bundle);
                // The activity is not finished here, so returning from the password screen lands
                // back on this form.
                startActivity(intent);
            }

            @Override
            public void onError(String errorCode, String errorStr) {
                toastUtils.showToast(errorStr);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        });
    }

    /**
     * Single-method callback stored in agreeDialogCallback and set from the send and register
     * click handlers as a lambda.
     */
    private interface AgreeDialogCallback {

        void agreePrivacy();
    }
}
