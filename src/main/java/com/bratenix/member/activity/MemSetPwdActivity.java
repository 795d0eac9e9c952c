/*
 * Lets a user enter a login password twice on PassGuard secure keyboards, then sends it either as
 * a new registration or as a password reset. The mode comes from the integer setPwdType extra read
 * in onCreate: 1 registers and 2 resets. onCreate reads the phone number, the verification code
 * and the mode from the intent and styles the status bar, then calls initView. initView binds the
 * views, attaches the keyboards and the submit handler, and applies MemberUIConfig overrides. The
 * submit handler checks both fields and calls doRegister or doSetLoginPwd, which build a form map
 * and pass it to memberRequest, adding each subscription to compositeDisposable.
 */
package com.bratenix.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.passguard.PassGuardEdit;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.background.ApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.bratenix.core.utils.PassGuardKeyUtils;
import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.R;
import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.http.MemberObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：设置密码（注册或找回密码）
 */
@NBSInstrumented
public class MemSetPwdActivity extends BaseActivity  {
    public NBSTraceUnit _nbs_trace;

    private TextView mTvTitle;

    private ImageView mIvBack;

    private PassGuardEdit mEtSetPwd;

    private PassGuardEdit mEtSurePwd;

    private Button mBtnSubmit;

    /**
     * Phone number from the "phone" extra; it stays null if the extra is absent and is sent only
     * by doRegister.
     */
    private String mMobileNo;

    /**
     * Verification code from the "mobileMac" extra, sent as phoneVerifyCode during registration.
     */
    private String mMobileMac;

    /**
     * Refilled on every submit tap and used only for the emptiness checks; the request builders
     * read the fields again themselves.
     */
    private String mSetPwd;

    private String mSurePwd;

    /**
     * Stays 0 when the extra is missing, and with 0 the submit handler shows the "unsupported"
     * toast and sends nothing.
     */
    private int mSetPwdType;

    private MemberConfig mMemberConfig;

    private MemberUIConfig mMemberUIConfig;

    /**
     * 注册
     *
     * @param strength 密码等级
     */
    private void doRegister(final int strength) {
        Map<String, Object> maps1 = new HashMap<>();
        maps1.put("phoneNo", mMobileNo);
        // The password format follows canSupportSm4: SM2/SM4 ciphertext is tagged APP_SM and
        // getOutput0 output is tagged AES_RSA, so the two values must always come from the same
        // branch. If a getter throws, the stack trace is printed, keys put before the failure
        // stay, the rest are missing, and the request is still sent.
        try {
            if (MemberConfig.getInstance().canSupportSm4) {
                maps1.put("loginPassword", mEtSetPwd.getSM2SM4Ciphertext());//登录密码
                maps1.put("confirmLoginPassword", mEtSurePwd.getSM2SM4Ciphertext());//确认登录密码
                maps1.put("decryptType", "APP_SM");
            } else {
                maps1.put("loginPassword", mEtSetPwd.getOutput0());//登录密码
                maps1.put("confirmLoginPassword", mEtSurePwd.getOutput0());//确认登录密码
                maps1.put("decryptType", "AES_RSA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The strength is sent as a decimal string; for example, level 3 becomes "3".
        maps1.put("loginPasswordStrength", "" + strength);//密码强度
        maps1.put("phoneVerifyCode", mMobileMac);//验证码
        // The device fingerprint is read twice and is sent only when it is non-empty.
        if (!TextUtils.isEmpty(getDeviceFinger())) {
            maps1.put("deviceFinger", getDeviceFinger());//设备指纹
        }
        maps1.put("clientId", mMemberConfig.clientCode.getValue());//客户端编号
        maps1.put("terminalCode", "2");//渠道编码
        memberRequest.doRegisterPerson(maps1, new MemberObserver<Boolean>(this) {
            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription in compositeDisposable lets the activity dispose of
                // an in-flight request.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Boolean b) {
                // On success the login screen opens with loginType 2, and this activity is not
                // finished.
                if (mSetPwdType == 1) {
                    Intent intent = new Intent(MemSetPwdActivity.this,
                            MemLoginActivity.class);
                    intent.putExtra("loginType", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param strength 密码等级
     */
    private void doSetLoginPwd(final int strength) {
        final Map<String, Object> maps = new HashMap<>();
        try {
            if (MemberConfig.getInstance().canSupportSm4) {
                maps.put("newLoginPassword", mEtSetPwd.getSM2SM4Ciphertext());//新登录密码
                maps.put("confirmLoginPassword", mEtSurePwd.getSM2SM4Ciphertext());//确认新登录密码
                maps.put("decryptType", "APP_SM");
            } else {
                maps.put("newLoginPassword", mEtSetPwd.getOutput0());//新登录密码
                maps.put("confirmLoginPassword", mEtSurePwd.getOutput0());//确认新登录密码
                maps.put("decryptType", "AES_RSA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reset request names its strength key loginPasswdStrength and carries no phone number
        // or verification code.
        maps.put("loginPasswdStrength", "" + strength);//新登录密码强度
        maps.put("terminalCode", "2");//渠道编码
        memberRequest.doResetLoginPwd(maps, new MemberObserver<Boolean>(this) {
            @Override
            public void onError(String code, String msg) {
                toastUtils.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Boolean b) {
                // The listener is notified only when one is set and the mode is 2; the
                // forgot-password screen and this one are then closed.
                if (mMemberConfig.changePasswordListener != null) {
                    if (mSetPwdType == 2) {
                        mMemberConfig.changePasswordListener.changeSuccess();
                    }
                }
                MemForgetActivity.close();
                finish();
            }
        });
    }

    private void initView() {
        mTvTitle = findViewById(R.id.member_title);
        mIvBack = findViewById(R.id.member_return);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mEtSetPwd = findViewById(R.id.member_reg_setpwd_et);
        mEtSurePwd = findViewById(R.id.member_reg_surepwd_et);
        mBtnSubmit = findViewById(R.id.member_register_sure_btn);
        // Both password fields get the same keyboard setup with the argument 20 before any input
        // is read.
        PassGuardKeyUtils.setMemberPassGuardKeyBoard(mEtSetPwd, 20);
        PassGuardKeyUtils.setMemberPassGuardKeyBoard(mEtSurePwd, 20);

        // The title is the same in both modes.
        mTvTitle.setText(getResources().getText(R.string.member_register_next_title));

        /**
         * 点击设置密码
         */
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The outputs are read again on each tap, so edits made after a failed check are
                // picked up.
                if (MemberConfig.getInstance().canSupportSm4) {
                    mSetPwd = mEtSetPwd.getSM2SM4Ciphertext();//设置密码
                    mSurePwd = mEtSurePwd.getSM2SM4Ciphertext();//再次输入密码
                } else {
                    mSetPwd = mEtSetPwd.getOutput0();//设置密码
                    mSurePwd = mEtSurePwd.getOutput0();//再次输入密码
                }

                // Every early return calls onClickEventExit so that each onClickEventEnter has a
                // matching exit.
                if (TextUtils.isEmpty(mSetPwd)) {
                    toastUtils.showToast("请输入密码！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The first field's raw pass level is mapped through getLevel, and 0 or 1 is
                // rejected; for example, getLevel returning 1 shows the combination toast, while 2
                // continues.
                final int level = PassGuardKeyUtils.getLevel(mEtSetPwd.getPassLevel()[0]);
                if (level <= 1) {
                    toastUtils.showToast("请输入字母、数字和符号" +
                            "两种及以上的组合");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (TextUtils.isEmpty(mSurePwd)) {
                    toastUtils.showToast("请再次输入密码！");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The confirmation field goes through the same emptiness and strength checks on
                // its own.
                final int surePwdLevel = PassGuardKeyUtils.getLevel(mEtSurePwd.getPassLevel()[0]);
                if (surePwdLevel <= 1) {
                    toastUtils.showToast("请输入字母、数字和符号" +
                            "两种及以上的组合");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Only the first field's level is sent as the password strength.
                if (mSetPwdType == 1) {
                    doRegister(level);
                } else if (mSetPwdType == 2) {
                    doSetLoginPwd(level);
                } else {
                    toastUtils.showToast("暂不支持，请退出重试");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Runs last so that the button and both fields already exist when styling is applied.
        initViewWithConfig();
    }

    /**
     * 根据配置初始化View
     */
    private void initViewWithConfig() {
        // Without a UI config the layout's own styling is kept.
        if (mMemberUIConfig == null) {
            return;
        }
        // Each attribute treats 0 as unset, so a 0f alpha can never be applied.
        if (mMemberUIConfig.buttonBgColor != 0) {
            mBtnSubmit.setBackgroundResource(mMemberUIConfig.buttonBgColor);
        }
        // Applied after buttonBgColor, so when both are set this drawable wins.
        if (mMemberUIConfig.buttonBgRes != 0) {
            mBtnSubmit.setBackgroundDrawable(getResources().getDrawable(mMemberUIConfig.buttonBgRes));
        }
        if (mMemberUIConfig.buttonBgAlpha != 0f) {
            mBtnSubmit.setAlpha(mMemberUIConfig.buttonBgAlpha);
        }
        if (mMemberUIConfig.txtColor != 0) {
            mEtSetPwd.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
            mEtSurePwd.setTextColor(getResources().getColor(mMemberUIConfig.txtColor));
        }
        if (mMemberUIConfig.txtHintColor != 0) {
            mEtSetPwd.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
            mEtSurePwd.setHintTextColor(getResources().getColor(mMemberUIConfig.txtHintColor));
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_register_next_layout);

        mMemberConfig = MemberConfig.getInstance();
        mMemberUIConfig = mMemberConfig.memberUIConfig;
        // Without a UI config or with a 0 status-bar colour, the white colour resource is used
        // instead.
        if (mMemberUIConfig != null && mMemberUIConfig.statusBarColor != 0) {
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor(mMemberUIConfig.statusBarColor)// 状态栏颜色
                    .statusBarView(R.id.viewLoginStatusBar).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor(R.color.member_white_color)// 状态栏颜色
                    .statusBarView(R.id.viewLoginStatusBar).init();
        }

        //获取手机号码
        if (getIntent().hasExtra("phone")) {
            mMobileNo = getIntent().getStringExtra("phone");
        }
        if (getIntent().hasExtra("mobileMac")) {
            mMobileMac = getIntent().getStringExtra("mobileMac");
        }
        //设置密码类型 1注册 2找回密码
        if (getIntent().hasExtra("setPwdType")) {
            // Defaults to 0 when the extra holds no int.
            mSetPwdType = getIntent().getIntExtra("setPwdType", 0);
        }

        // Must follow the config and extras reads, because initViewWithConfig reads
        // mMemberUIConfig.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (i) {
            // The back key finishes this screen directly and consumes the event.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(i, keyEvent);

        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        ApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        ApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
