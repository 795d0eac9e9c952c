/*
 * Runs the member login screen, which has two modes chosen by mLoginType: 1 is SMS quick login and
 * 2 is account and password login. The phone number, password, SMS code and picture code are kept
 * in shared fields, and switching modes copies the typed number from one mode's field to the
 * other's. Each send or login action first checks the protocol checkbox. If it is unchecked, the
 * action is stored in agreeDialogCallback and runs only after the user confirms the agreement
 * dialog. A quick-login send can switch the screen into picture-code mode, and some login errors
 * open a dialog that requests an extra SMS and reveals the SMS code row. Login results go to
 * MemberConfig.loginListener, and a FinishPage registered on the config lets SDK code close this
 * screen.
 */
package com.bratenix.member.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.passguard.PassGuardEdit;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.core.utils.PassGuardKeyUtils;
import com.bratenix.core.view.CodeCountTextView;
import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberSdk;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.R;
import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.entity.CustomAuth;
import com.bratenix.member.http.MemberObserver;
import com.bratenix.member.utils.Constant;
import com.bratenix.member.utils.ProtocolStyleHelper;
import com.bratenix.member.view.CommonDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@m_2
public class MemLoginActivity extends BaseActivity {
    public a0 _nbs_trace;
    /**
     * 显示自定义样式
     */
    private RelativeLayout mCustomView;
    /**
     * 手机快捷登录
     */
    private LinearLayout mLlSmsLoginLayout;
    /**
     * One submit button serves both modes; its click listener calls doSmsCodeLogin or doPwdLogin
     * depending on mLoginType.
     */
    private Button mBtnLoginSubmit;
    /**
     * 图片验证码布局
     */
    private RelativeLayout mRlPicCodeContent;
    /**
     * 图片验证码
     */
    private ImageView mIvPicCodeImg;
    private EditText mEtPicCode;
    private EditText mEtSmsLoginPhone;
    private EditText mEtSmsLoginCode;
    /**
     * Countdown button for quick-login SMS; the countdown starts on send success, and its finish
     * callback may refresh the picture code.
     */
    private CodeCountTextView mTvSendSmsCode;
    /**
     * Row holding the register and forgot-password links; changeLogin shows it only in password
     * mode.
     */
    private RelativeLayout mPwdLoginBtnContent;
    /**
     * 密码登录
     */
    private LinearLayout mLlPwdLoginLayout;
    private EditText mEtPwdLoginPhone;
    /**
     * Secure password input; doPwdLogin reads its strength with getPassLevel, and doAuthToken
     * reads the encrypted value from it.
     */
    private PassGuardEdit mEtPwdLoginPassword;
    private TextView mTvGoRegister;
    private TextView mTvFindPwd;
    /**
     * 密码登录短信验证码 隐藏、显示
     */
    private RelativeLayout mRlSmsCodeLayout;
    /**
     * Countdown button for the extra SMS in password mode; onDestroy cancels it if it is still
     * running.
     */
    private CodeCountTextView mTvPwdLoginSendSmsCode;
    private EditText mEtPwdLoginSmsCode;
    /**
     * 是否发送过短信
     */
    private boolean mIsSendSms;
    /**
     * 上送账号
     */
    private String mMobileNo;
    /**
     * 上送密码
     */
    private String mPassword;
    /**
     * 上送短信验证码
     */
    private String mSmsCode;
    /**
     * 上送图片验证码
     */
    private String mPicCode;
    /**
     * 协议选择框
     */
    private CheckBox mCbLoginProtocol;
    /**
     * 是否已勾选协议
     */
    private boolean mIsCheckProtocol;
    /**
     * 协议选择错误展示弹窗
     */
    private CommonDialog mAgreeDialog;
    /**
     * 手机号/密码登录，标题展示
     */
    private TextView mTvTitle;
    private ImageView mIvBack;

    /**
     * 登录切换：快捷登录、密码登录
     */
    private int mLoginType = 1;

    /**
     * 是否显示图片验证码
     */
    private boolean mIsPicCode = false;
    /**
     * 账号密码登录，页面跳转
     */
    private TextView mTvLoginTypeTip;
    private ImageView mIvLoginType;

    private MemberUIConfig mMemberUIConfig;
    private MemberConfig mMemberConfig;

    /**
     * atf错误弹窗
     */
    private CommonDialog mCommonDialog;
    /**
     * atf返回的 错误码
     */
    private String mAtfErrorCode;
    private TextView mTvPrivacy;

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // z_2.E and c_2.c wrap the body of onCreate; keep the lifecycle work between them.
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_login_layout);
        // The config and its UI config must be read before initView, because setTitleStyle and
        // changeLogin, reached from initView, use mMemberUIConfig.
        mMemberConfig = MemberConfig.getInstance();
        mMemberUIConfig = mMemberConfig.memberUIConfig;

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.viewLoginStatusBar).init();
        // mMobileNo is set before initView so the first changeLogin call writes this number into
        // the starting mode's phone field.
        if (!TextUtils.isEmpty(mMemberConfig.loginMobile)) {
            mMobileNo = mMemberConfig.loginMobile;
        }

        // Read before initView so the first setTitleStyle builds the requested mode; a missing
        // extra keeps mode 1.
        if (getIntent().hasExtra("loginType")) {
            mLoginType = getIntent().getExtras().getInt("loginType", 1);
        }

        // Order matters: views are bound first, then styled from config, then given listeners.
        initView();
        initViewWithConfig();
        setListener();
        // The config keeps only a FinishPage holding a weak reference, so a stored listener does
        // not keep this activity alive after it closes.
        mMemberConfig.finishLoginListener = new FinishPage(this);
        c_2.c();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running countdowns are cancelled so their timers do not fire after the activity is gone.
        if (mTvSendSmsCode.isCountDownStart()) {
            mTvSendSmsCode.cancleCountDown();
        }
        if (mTvPwdLoginSendSmsCode.isCountDownStart()) {
            mTvPwdLoginSendSmsCode.cancleCountDown();
        }
        // customView belongs to the shared config and is reused, so it is removed here; Android
        // rejects adding a view that still has a parent, so a later login screen could not attach
        // it otherwise.
        if (mMemberUIConfig != null && mMemberUIConfig.customView != null) {
            mCustomView.removeView(mMemberUIConfig.customView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports loginCancel to the listener before finishing, the same as the back arrow
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMemberConfig.loginListener != null) {
                mMemberConfig.loginListener.loginCancel();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity; only the weak
     * reference points to it.
     */
    static class FinishPage implements MemberSdk.FinishLoginListener {
        private final WeakReference<Activity> weakReference;

        FinishPage(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void finishLogin() {
            Activity activity = weakReference.get();
            // After the activity has been collected, the weak reference returns null and
            // finishLogin does nothing.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void initView() {
        mTvPrivacy = findViewById(R.id.member_tv_privacy);
        mTvTitle = findViewById(R.id.member_login_title);
        mIvBack = findViewById(R.id.member_return);
        mTvLoginTypeTip = findViewById(R.id.tv_login_type_tip);
        mIvLoginType = findViewById(R.id.member_iv_login_type);
        mLlSmsLoginLayout = findViewById(R.id.member_yzmlogin_layout);
        mLlPwdLoginLayout = findViewById(R.id.member_pwdlogin_layout);
        mBtnLoginSubmit = findViewById(R.id.member_login_btn);
        mRlPicCodeContent = findViewById(R.id.member_rl_pic_code);
        mIvPicCodeImg = findViewById(R.id.member_iv_pic_code);
        mEtPicCode = findViewById(R.id.member_et_pic_code);
        mEtSmsLoginPhone = findViewById(R.id.member_et_login_account);
        mEtSmsLoginCode = findViewById(R.id.member_et_sms_code);
        mTvSendSmsCode = findViewById(R.id.member_tv_get_sms_code);
        mPwdLoginBtnContent = findViewById(R.id.member_ll_find_register);
        mEtPwdLoginPhone = findViewById(R.id.member_et_pwd_login_account);
        mEtPwdLoginPassword = findViewById(R.id.member_et_pwd);
        mEtPwdLoginSmsCode = findViewById(R.id.member_et_pwd_login_security_code);
        mTvPwdLoginSendSmsCode = findViewById(R.id.member_et_get_security_sms_code);
        mCustomView = findViewById(R.id.member_login_custom_view);
        mTvGoRegister = findViewById(R.id.member_login_register);
        mTvFindPwd = findViewById(R.id.member_login_forget);
        mRlSmsCodeLayout = findViewById(R.id.member_rl_pwd_login_security_code);
        mCbLoginProtocol = findViewById(R.id.member_login_cb);
        // Sets up the secure keyboard on the password field before any styling or listeners touch
        // it.
        PassGuardKeyUtils.setMemberPassGuardKeyBoard(mEtPwdLoginPassword, 20);

        // Runs after all views are bound, because setTitleStyle and changeLogin write to the
        // title, icon, layouts and phone fields.
        setTitleStyle();
        initAtfDialog();
        initAgreeDialog();
    }

    private void initViewWithConfig() {
        // The privacy text is styled even when there is no UI config, which is why this call comes
        // before the null return.
        ProtocolStyleHelper.getInstance().setLoginPrivacy(this, mTvPrivacy);
        if (mMemberUIConfig == null) {
            return;
        }
        // Zero means unset for every attribute below. buttonBgColor is passed to
        // setBackgroundResource, so it is a resource id. When both it and buttonBgRes are set,
        // buttonBgRes wins because it is applied later.
        if (mMemberUIConfig.buttonBgColor != 0) {
            mBtnLoginSubmit.setBackgroundResource(mMemberUIConfig.buttonBgColor);
        }
        if (mMemberUIConfig.buttonBgRes != 0) {
            mBtnLoginSubmit.setBackgroundDrawable(getResources().getDrawable(mMemberUIConfig.buttonBgRes));
        }
        if (mMemberUIConfig.buttonBgAlpha != 0) {
            mBtnLoginSubmit.setAlpha(mMemberUIConfig.buttonBgAlpha);
        }
        if (mMemberUIConfig.checkBoxBg != 0) {
            mCbLoginProtocol.setButtonDrawable(getResources().getDrawable(mMemberUIConfig.checkBoxBg));
        }
        if (mMemberUIConfig.smsButtonColor != 0) {
            mTvSendSmsCode.setTextColor(getResources().getColor(mMemberUIConfig.smsButtonColor));
        }
        // The view is added with full width and wrapped height; onDestroy removes it again.
        if (mMemberUIConfig.customView != null) {
            mCustomView.addView(mMemberUIConfig.customView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        // Both txtColor and txtHintColor are color resource ids, applied to all six inputs in both
        // modes.
        if (mMemberUIConfig.txtColor != 0) {
            mEtPwdLoginPhone.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtPwdLoginPassword.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtPwdLoginSmsCode.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtSmsLoginPhone.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtSmsLoginCode.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtPicCode.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
        }
        if (mMemberUIConfig.txtHintColor != 0) {
            mEtPwdLoginPhone.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtPwdLoginPassword.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtPwdLoginSmsCode.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtSmsLoginPhone.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtSmsLoginCode.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtPicCode.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));

        }
    }

    private void setListener() {
        // One watcher is shared by both phone fields and branches on mLoginType, not on which
        // field changed. changeLogin's setText calls therefore run it after the mode has already
        // switched.
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mLoginType == 1) {//手机号快捷登录
                    String phone = mEtSmsLoginPhone.getText().toString();
                    // Empty text changes nothing. Any shorter length resets state: deleting one
                    // digit from an 11-digit number leaves 10 characters and triggers the reset.
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() < 11) {
                            // In quick mode a shortened number drops picture-code mode, so the
                            // next send uses doCommonSendSMS without a code.
                            mPicCode = "";
                            mIsPicCode = false;
                            mRlPicCodeContent.setVisibility(View.GONE);
                            mEtPicCode.setText("");
                        }
                    }

                } else {//账号密码登录
                    String phone = mEtPwdLoginPhone.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() < 11) {
                            // In password mode a shortened number hides the SMS row and clears the
                            // code and mIsSendSms, so a new code must be requested.
                            mRlSmsCodeLayout.setVisibility(View.GONE);
                            mEtPwdLoginSmsCode.setText("");
                            mSmsCode = "";
                            mIsSendSms = false;
                        }
                    }
                }
            }
        };
        mEtSmsLoginPhone.addTextChangedListener(phoneWatcher);
        mEtPwdLoginPhone.addTextChangedListener(phoneWatcher);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler runs its body between b_2.a and b_2.b; every early return
                // also calls b_2.b first.
                b_2.a(v, this);
                if (mMemberConfig.loginListener != null) {
                    mMemberConfig.loginListener.loginCancel();
                }
                finish();
                b_2.b();
            }
        });

        mTvSendSmsCode.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {
                // Only while picture-code mode is active does the end of the countdown fetch a new
                // image for the next send.
                if (mIsPicCode) {
                    // 倒计时结束，刷新图片验证码
                    doGetSmsImg();
                }
            }
        });

        mTvPwdLoginSendSmsCode.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {
                //账号密码登录，倒计时结束，无特殊处理
            }
        });

        mIvPicCodeImg.setOnClickListener(new View.OnClickListener() {//获取图片验证码
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                doGetSmsImg();
                b_2.b();
            }
        });

        // The only writer of mIsCheckProtocol; the agreement dialog reaches it through
        // setChecked(true), which fires this listener.
        mCbLoginProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {//协议checkbox
            mIsCheckProtocol = isChecked;
        });

        mIvLoginType.setOnClickListener(new View.OnClickListener() {//快捷登录、密码登录 切换
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // Toggles between 1 and 2; setTitleStyle then updates the texts and icon and calls
                // changeLogin to swap layouts and carry over the number.
                if (mLoginType == 1) {
                    mLoginType = 2;
                } else {
                    mLoginType = 1;
                }
                setTitleStyle();
                b_2.b();
            }
        });

        mTvGoRegister.setOnClickListener(new View.OnClickListener() {//跳转注册页
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                Intent intent = new Intent(MemLoginActivity.this, MemRegisterActivity.class);
                startActivity(intent);
                b_2.b();
            }
        });
        mTvFindPwd.setOnClickListener(new View.OnClickListener() {//忘记密码
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                Intent intent = new Intent(MemLoginActivity.this, MemForgetActivity.class);
                intent.putExtra("isFindMobile", false);
                startActivity(intent);
                b_2.b();
            }
        });

        mTvPwdLoginSendSmsCode.setOnClickListener(new View.OnClickListener() {//账号密码登录 发送短信验证码
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // When the protocol is unchecked, the send is deferred into agreeDialogCallback
                // and runs only if the user confirms the dialog.
                if (!mIsCheckProtocol) {
                    agreeDialogCallback = () -> doSendIncreaseSms();
                    mAgreeDialog.show();
                    b_2.b();
                    return;
                }
                // Sends using the current mMobileNo; this handler does not read the phone field
                // itself.
                doSendIncreaseSms();
                b_2.b();
            }
        });

        mTvSendSmsCode.setOnClickListener(new View.OnClickListener() {//快捷登录 发送短信验证码
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                mMobileNo = mEtSmsLoginPhone.getText().toString();
                boolean isPhone = toastUtils.matchPhone(mMobileNo);
                // A visible picture-code row makes a non-empty picture code required before any
                // send or protocol check.
                if (mRlPicCodeContent.getVisibility() == View.VISIBLE) {
                    mPicCode = mEtPicCode.getText().toString().trim();
                    if (TextUtils.isEmpty(mPicCode)) {
                        toastUtils.showToast("请输入图片验证码");
                        b_2.b();
                        return;
                    }
                }
                if (isPhone && !mIsCheckProtocol) {
                    // The deferred action reads mIsPicCode and mPicCode when the user agrees, not
                    // when the button was tapped.
                    agreeDialogCallback = () -> {
                        if (mIsPicCode) {
                            doSendSMSOver(mPicCode);
                        } else {
                            doCommonSendSMS();
                        }
                    };
                    mAgreeDialog.show();
                    b_2.b();
                    return;
                }
                // If matchPhone returns false, nothing is sent.
                if (isPhone) {
                    if (mIsPicCode) {
                        doSendSMSOver(mPicCode);
                    } else {
                        doCommonSendSMS();
                    }
                }
                b_2.b();
            }
        });

        mBtnLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                if (mLoginType == 1) {
                    doSmsCodeLogin();
                } else {
                    doPwdLogin();
                }
                b_2.b();
            }
        });
    }

    private interface AgreeDialogCallback {
        void agreePrivacy();
    }

    /**
     * Holds a single pending action. Each gated tap replaces it, so only the most recent request
     * runs when the user agrees. It stays null until the first gate.
     */
    private AgreeDialogCallback agreeDialogCallback;

    /**
     * 切换登录方式时,转换页面UI
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTitleStyle() {
        // Mode 1 titles the screen as quick login and offers password login as the switch target;
        // mode 2 swaps both texts. The icon comes from the UI config when it is non-zero,
        // otherwise from the built-in drawable.
        if (mLoginType == 1) {
            mTvTitle.setText("手机号快捷登录");
            mTvLoginTypeTip.setText("账号密码登录");
            if (mMemberUIConfig != null && mMemberUIConfig.loginPasswordPic != 0) {
                mIvLoginType.setImageDrawable(getResources().getDrawable(mMemberUIConfig.loginPasswordPic));
            } else {
                mIvLoginType.setImageDrawable(getResources().getDrawable(R.drawable.member_icon_pwd_login));
            }
        } else {
            mTvTitle.setText("账号密码登录");
            mTvLoginTypeTip.setText("手机号快捷登录");
            if (mMemberUIConfig != null && mMemberUIConfig.loginPhoneCodePic != 0) {
                mIvLoginType.setImageDrawable(getResources().getDrawable(mMemberUIConfig.loginPhoneCodePic));
            } else {
                mIvLoginType.setImageDrawable(getResources().getDrawable(R.drawable.member_icon_mobile_login));
            }
        }
        // Always followed by changeLogin, so every title change also swaps the layouts and phone
        // fields.
        changeLogin();
    }

    /**
     * 切换登录方式时,转换逻辑
     *
     */
    private void changeLogin() {
        // Every switch drops picture-code mode and hides its row, whichever direction.
        mRlPicCodeContent.setVisibility(View.GONE);
        mIsPicCode = false;
        if (mLoginType == 1) {
            mLlSmsLoginLayout.setVisibility(View.VISIBLE);
            mLlPwdLoginLayout.setVisibility(View.GONE);
            mPwdLoginBtnContent.setVisibility(View.GONE);
            // A non-empty number in the outgoing field overwrites mMobileNo and is copied into the
            // incoming field, with the cursor at its end. On the first call both fields are empty,
            // so the number from MemberConfig, or none, is used.
            String smsLoginMobile = mEtPwdLoginPhone.getText().toString();
            if (!TextUtils.isEmpty(smsLoginMobile)) {
                mMobileNo = smsLoginMobile;
            }
            mEtSmsLoginPhone.setText(mMobileNo);
            if (!TextUtils.isEmpty(mMobileNo)) {
                mEtSmsLoginPhone.setSelection(mMobileNo.length());
            }
        } else {
            mLlSmsLoginLayout.setVisibility(View.GONE);
            mLlPwdLoginLayout.setVisibility(View.VISIBLE);
            // The register and forgot-password row is only visible in password mode.
            mPwdLoginBtnContent.setVisibility(View.VISIBLE);
            String smsLoginMobile = mEtSmsLoginPhone.getText().toString();
            if (!TextUtils.isEmpty(smsLoginMobile)) {
                mMobileNo = smsLoginMobile;
            }
            mEtPwdLoginPhone.setText(mMobileNo);
            if (!TextUtils.isEmpty(mMobileNo)) {
                mEtPwdLoginPhone.setSelection(mMobileNo.length());
            }
        }
    }

    /**
     * 初始化协议选择校验
     */
    private void initAgreeDialog() {
        mAgreeDialog = CommonDialog.create(this, "温馨提示", "我已阅读并同意,未注册的手机号验证后自动创建恒信账号",
                "同意并继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setChecked comes before the callback, so mIsCheckProtocol is already
                        // true and later taps skip the dialog. The pending action then runs, and
                        // the dialog closes.
                        b_2.a(v, this);
                        // 选中协议，正常跳转
                        mCbLoginProtocol.setChecked(true);
                        if (agreeDialogCallback != null) {
                            agreeDialogCallback.agreePrivacy();
                        }
                        mAgreeDialog.dismiss();
                        b_2.b();
                    }
                });

        mAgreeDialog.setLeftBtnVisible(true);
        // The dialog text gets the same privacy styling as the on-screen text.
        ProtocolStyleHelper.getInstance().setLoginPrivacy(this, mAgreeDialog.getContentTextView());
    }

    /**
     * 初始化atf错误弹窗
     */
    private void initAtfDialog() {
       // Confirming closes this dialog and sends the extra SMS. On success, isShow uses
       // mAtfErrorCode to reveal the SMS code row.
       mCommonDialog= CommonDialog.create(this, "提示", "为保障您的账户安全\n请输入手机短信验证码", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.a(view, this);
                mCommonDialog.dismiss();
                doSendIncreaseSms();
                b_2.b();
            }
        });

    }

    /**
     * 立即获取验证码(发送短信)
     */
    private void doCommonSendSMS() {
        // The signature is computed over mobileNo, macType and timeRandom. clientId is added after
        // signing, so it is not part of what getSign sees; keep that order.
        Map<String, Object> param = new HashMap<>();
        param.put("mobileNo", mMobileNo);
        param.put("macType", "MAC_SMS_FAST_LOGIN");
        param.put("timeRandom", Constant.getRandomStringByLength());
        param.put("sign", Constant.getSign(param));
        param.put("clientId", mMemberConfig.clientCode.getValue());
        memberRequest.doCommonSendSMS(param, new MemberObserver<Boolean>(this) {

            @Override
            public void onError(String errorCode, String errorMessage) {
                // This one error code switches to picture-code mode: the row is shown, the message
                // is toasted if present, and the first image is fetched. Any other error just
                // toasts.
                if ("0011049".equals(errorCode)) {
                    //显示图片验证码
                    mRlPicCodeContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        toastUtils.showToast(errorMessage);
                    }
                    mIsPicCode = true;
                    doGetSmsImg();
                } else {
                    toastUtils.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(Boolean isShowPic) {
                // A true result also switches to picture-code mode instead of sending. A false
                // result means the SMS went out, so the flag is set and the countdown starts.
                if (isShowPic) {
                    //显示图片验证码
                    mRlPicCodeContent.setVisibility(View.VISIBLE);
                    toastUtils.showToast("请输入图形验证码");
                    mIsPicCode = true;
                    doGetSmsImg();
                } else {
                    mIsSendSms = true;
                    toastUtils.showToast("发送成功,请注意查收！");
                    mTvSendSmsCode.startCountDown();
                }
            }
        });

    }

    /**
     * 快捷登录，获取图片验证码
     */
    private void doGetSmsImg() {
        // Unlike the SMS requests, this map carries only macType and timeRandom, with no phone
        // number and no signature.
        Map<String, Object> param = new HashMap<>();
        String timeRandom = Constant.getRandomStringByLength();
        param.put("macType", "SEND_SMS_VALIDATE_IMG");
        param.put("timeRandom", timeRandom);
        memberRequest.doGetLoginImgCode(param, new MemberObserver<Bitmap>() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                toastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // The returned bitmap replaces the current image; on error the old image stays in
                // place.
                mIvPicCodeImg.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 账号密码登录
     */
    private void doPwdLogin() {
        mMobileNo = mEtPwdLoginPhone.getText().toString();
        mPassword = mEtPwdLoginPassword.getText().toString();
        // The strength level comes from the first entry of getPassLevel, mapped by
        // PassGuardKeyUtils.getLevel. Level 1 or below is rejected with a message asking for at
        // least two kinds of characters.
        int pwdLevel = PassGuardKeyUtils.getLevel(mEtPwdLoginPassword.getPassLevel()[0]);
        boolean isMatchLogin = toastUtils.matchPhoneAndPwd(mMobileNo, mPassword);
        // Checks run in a fixed order: phone and password format, strength, SMS code if the row is
        // shown, protocol, then doAuthToken.
        if (!isMatchLogin) {
            return;
        }
        if (pwdLevel <= 1) {
            toastUtils.showToast("请输入字母、数字和符号两种及以上的组合");
            return;
        }

        // The SMS code is only required when the row is visible, which happens after the extra-SMS
        // path has run.
        if (mRlSmsCodeLayout.getVisibility() == View.VISIBLE) {
            mSmsCode = mEtPwdLoginSmsCode.getText().toString().trim();
            if (!mIsSendSms) {
                toastUtils.showToast("请点击获取验证码");
                return;
            }
            boolean isMobileSmsCode = toastUtils.matchYzm(mSmsCode);
            if (!isMobileSmsCode) {
                return;
            }
        }

        if (!mIsCheckProtocol) {
            // A method reference is stored, so the login runs with the field values held when the
            // user agrees.
            agreeDialogCallback = this::doAuthToken;
            mAgreeDialog.show();
            return;
        }

        doAuthToken();
    }

    /**
     * 账号密码登录，点击发送短信验证码
     */
    private void doSendIncreaseSms() {
        // Signed the same way as the other SMS requests, with clientId added after signing. This
        // request uses its own macType for the extra verification SMS.
        Map<String, Object> param = new HashMap<>();
        param.put("mobileNo", mMobileNo);
        param.put("macType", "MAC_INCREASE_DISCERN");
        param.put("timeRandom", Constant.getRandomStringByLength());
        param.put("sign", Constant.getSign(param));
        param.put("clientId", mMemberConfig.clientCode.getValue());
        memberRequest.doSendIncreaseSms(param, new MemberObserver<String>(this) {

            @Override
            public void onError(String errorCode, String errorMessage) {
                toastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String code) {
                mIsSendSms = true;
                // The countdown starts, then isShow decides from the last login error whether to
                // show the SMS code row.
                mTvPwdLoginSendSmsCode.startCountDown();
                //新增验证码
                isShow(mAtfErrorCode);

            }
        });

    }

    /**
     * 快捷登录，发送短信验证码
     */

    private void doSendSMSOver(String picCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobileNo", mMobileNo);
        param.put("macType", "MAC_SMS_FAST_LOGIN");
        param.put("timeRandom", Constant.getRandomStringByLength());
        // The picture code is put in the map before signing, so it is covered by the signature,
        // unlike clientId.
        param.put("code", picCode);
        param.put("sign", Constant.getSign(param));
        param.put("clientId", mMemberConfig.clientCode.getValue());
        memberRequest.doSendSMSOver(param, new MemberObserver<String>(this) {

            @Override
            public void onError(String errorCode, String errorMessage) {
                toastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String code) {
                mIsSendSms = true;
                toastUtils.showToast("发送成功,请注意查收！");
                mTvSendSmsCode.startCountDown();

            }
        });

    }


    /**
     * 手机号快捷登录
     */
    private void doSmsCodeLogin() {
        // Checks run in this order: phone format, picture code if its row is visible, that a code
        // was sent, code format, then the protocol gate.
        mMobileNo = mEtSmsLoginPhone.getText().toString();
        mSmsCode = mEtSmsLoginCode.getText().toString().trim();
        boolean isMobileNo = toastUtils.matchPhone(mMobileNo);
        if (!isMobileNo) {
            return;
        }
        if (mRlPicCodeContent.getVisibility() == View.VISIBLE) {
            mPicCode = mEtPicCode.getText().toString().trim();
            if (TextUtils.isEmpty(mPicCode)) {
                toastUtils.showToast("请输入图片验证码");
                return;
            }
        }
        if (!mIsSendSms) {
            toastUtils.showToast("请点击获取验证码");
            return;
        }

        boolean isMobileSmsCode = toastUtils.matchYzm(mSmsCode);
        if (!isMobileSmsCode) {
            return;
        }

        if (!mIsCheckProtocol) {
            agreeDialogCallback = this::doAuthToken;
            mAgreeDialog.show();
            return;
        }
        doAuthToken();
    }

    /**
     * 登录
     */
    public void doAuthToken() {
        // Two maps are built. authParamMap carries the fixed authorization request values, and
        // loginParamMap carries the credentials. The client code is sent under both client_id and
        // clientId in each.
        Map<String, Object> authParamMap = new HashMap<>();
        authParamMap.put("client_id", mMemberConfig.clientCode.getValue());
        authParamMap.put("clientId", mMemberConfig.clientCode.getValue());
        authParamMap.put("response_type", "code");
        authParamMap.put("scope", "read");
        authParamMap.put("redirect_uri", "layoutid");
        Map<String, Object> loginParamMap = new HashMap<>();
        loginParamMap.put("j_username", mMobileNo);
        loginParamMap.put("client_id", mMemberConfig.clientCode.getValue());
        loginParamMap.put("clientId", mMemberConfig.clientCode.getValue());


        // Quick mode sends no password and marks the request as register-and-login. Password mode
        // picks the ciphertext and its matching encrypt tag based on canSupportSm4.
        if (mLoginType == 1) {
            loginParamMap.put("loginType", "fast_register_and_login");
        } else {
            if (MemberConfig.getInstance().canSupportSm4) {
                loginParamMap.put("j_password", mEtPwdLoginPassword.getSM2SM4Ciphertext());
                loginParamMap.put("encrypt", "APP_SM");
            } else {
                loginParamMap.put("j_password", mEtPwdLoginPassword.getOutput0());
                loginParamMap.put("encrypt", "AES_RSA");
            }
        }

        // j_smscode is sent only when non-empty, so a quick login always has it and a password
        // login has it only after a code was entered.
        if (!TextUtils.isEmpty(mSmsCode)) {
            loginParamMap.put("j_smscode", mSmsCode);
        }
        // The device fingerprint is added only when getDeviceFinger returns a non-empty value.
        if (!TextUtils.isEmpty(getDeviceFinger())) {
            loginParamMap.put("deviceFinger", getDeviceFinger());
        }
        loginParamMap.put("j_app", "APP");
        loginParamMap.put("protocolNos", "YFZXHYZCXY,YFZFYHYSQZC");

        memberRequest.doLogin(authParamMap, loginParamMap, new MemberObserver<CustomAuth.Auths>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is registered in compositeDisposable as well as passed to
                // super.
                compositeDisposable.add(d);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Only these two codes are stored in mAtfErrorCode. For 0012012 with the SMS row
                // already visible, the code field is cleared with a toast. Otherwise, for either
                // code, the verification dialog opens unless it is already showing. All other
                // codes only toast.
                if (errorCode.equals("0110002") || errorCode.equals("0012012")) {
                    mAtfErrorCode = errorCode;
                    if (mAtfErrorCode.equals("0012012")) {//短信验证码错误
                        // 账号密码短信验证码错误
                        if (mRlSmsCodeLayout.getVisibility() == View.VISIBLE) {
                            toastUtils.showToast("短信验证码错误,请重新输入");
                            mEtPwdLoginSmsCode.setText("");
                        } else {
                            //弹框提示用户
                            if (mCommonDialog != null && !mCommonDialog.isShowing()) {
                                mCommonDialog.show();
                            }
                        }
                    } else {//0110002 需要短信验证码
                        if (mCommonDialog != null && !mCommonDialog.isShowing()) {
                            mCommonDialog.show();
                        }
                    }
                } else {
                    toastUtils.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(CustomAuth.Auths sysAuth) {
                // The authorization code is passed to loginSuccess. The screen is not finished
                // here; FinishPage gives the config a way to close it.
                if (mMemberConfig.loginListener != null) {
                    mMemberConfig.loginListener.loginSuccess(sysAuth.getCode());
                }
            }
        });
    }

    /**
     * Called after an extra SMS succeeds. Either stored code reveals the SMS row; any other code
     * clears the field and hides the row.
     */
    private void isShow(String errorCode) {
        // 需要短信验证时显示短信验证码输入
        if (errorCode.equals("0110002") || errorCode.equals("0012012")) {
            mRlSmsCodeLayout.setVisibility(View.VISIBLE);
        } else {
            mEtPwdLoginSmsCode.setText("");
            mRlSmsCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides call super between c_2 hooks that receive the class name; keep
        // the super calls in place.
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
