/*
 * Entry point with a fluent setup: with wraps an Activity, and the chained setters write straight
 * into the shared MemberConfig singleton. toLogin stores a wrapped login listener there before
 * starting MemLoginActivity. Because the config is shared, values set by an earlier with chain
 * remain until they are overwritten.
 */
package com.bratenix.member;

import android.app.Activity;
import android.content.Intent;

import com.bratenix.member.activity.MemLoginActivity;
import com.bratenix.member.listener.MemberLoginListener;
import com.bratenix.member.utils.ClientCode;

/**
 * 会员 SDK 入口：填写配置后打开登录页，登录结果经 MemberLoginListener 返回
 */
public class MemberSdk {
    private final Activity activity;
    private final MemberConfig config = MemberConfig.getInstance();

    private MemberSdk(Activity activity) {
        this.activity = activity;
    }

    public static MemberSdk with(Activity activity) {
        return new MemberSdk(activity);
    }

    public MemberSdk init(ClientCode clientCode) {
        config.clientCode = clientCode;
        return this;
    }

    public MemberSdk isDebug(boolean isDebug) {
        config.isDebug = isDebug;
        return this;
    }

    public MemberSdk canSupportSm4(boolean support) {
        config.canSupportSm4 = support;
        return this;
    }

    public MemberSdk memberUIConfig(MemberUIConfig uiConfig) {
        config.memberUIConfig = uiConfig;
        return this;
    }

    /**
     * listener must not be null, as it is called only when the login page reports a result. Each
     * call replaces the listener left by any earlier toLogin.
     */
    public void toLogin(MemberLoginListener listener) {
        // 把授权码交给宿主后关闭登录页
        config.loginListener = new MemberLoginListener() {
            @Override
            public void loginSuccess(String code) {
                listener.loginSuccess(code);
                // Runs after the host callback, and only when a finish listener has been
                // registered.
                if (config.finishLoginListener != null) config.finishLoginListener.finishLogin();
            }

            @Override
            public void loginCancel() {
                listener.loginCancel();
            }
        };
        activity.startActivity(new Intent(activity, MemLoginActivity.class));
    }

    public interface FinishLoginListener {
        void finishLogin();
    }

    public interface ChangePasswordListener {
        void changeSuccess();
    }
}
