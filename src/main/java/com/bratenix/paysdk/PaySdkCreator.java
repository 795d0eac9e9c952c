/*
 * Builds one payment session by writing options into the shared PaySdkConfig singleton and then
 * opening the screen for the chosen flow. The constructor resets that singleton. Each setter
 * writes one field and returns this for chaining. A start method stores its callback and launches
 * an activity from the host activity that PaySdk supplies. Because all creators write the same
 * object, constructing a new creator wipes what an earlier one set.
 */
package com.bratenix.paysdk;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bratenix.core.http.RxHttpManager;
import com.bratenix.paysdk.act.PayCertNameActivity;
import com.bratenix.paysdk.act.PayFindPwdActivity;
import com.bratenix.paysdk.act.PayInitActivity;
import com.bratenix.paysdk.act.PaySetPayPwdActivity;
import com.bratenix.paysdk.request.PayInitBean;

/**
 * 生成器
 */
public final class PaySdkCreator {

    private final PaySdk mPaySdk;
    /**
     * This is the same object as PaySdkConfig.getInstance(), so writes made here are visible to
     * the screens that the start methods open.
     */
    private final PaySdkConfig mPayConfig;

    public PaySdkCreator(PaySdk paySdk, PayInitBean payInitBean) {
        mPaySdk = paySdk;
        // The reset runs before payInitBean is stored, which is why the assignment comes after it;
        // in the other order the reset would null it.
        mPayConfig = PaySdkConfig.getCleanInstance();
        mPayConfig.payInitBean = payInitBean;
    }

    /**
     * 是否调试（同时切换请求地址）
     */
    public PaySdkCreator isDebug(boolean isDebug) {
        // Besides this config, it switches RxHttpManager's debug flag for the whole process. It is
        // also what gives requestUrl an address after the constructor's reset left it empty:
        // isDebug(true) sets the test host and isDebug(false) the production host.
        mPayConfig.isDebug = isDebug;
        RxHttpManager.getInstance().setDebug(isDebug);
        mPayConfig.requestUrl = isDebug ?
                "https://test.payment.example" : "https://metsdk.payment.example";
        return this;
    }

    /**
     * 平台号
     */
    public PaySdkCreator platFormCode(String platformCode) {
        mPayConfig.platFormCode = platformCode;
        return this;
    }


    /**
     * 是否显示用户信息验证提示
     */
    public PaySdkCreator showCertHint(boolean showCertHint) {
        // A later startCertName overwrites this value with false on the same instance.
        mPayConfig.showCertHint = showCertHint;
        return this;
    }

    /**
     * 是否支持SM4
     */
    public PaySdkCreator canSupportSm4(boolean canSupportSm4) {
        mPayConfig.canSupportSm4 = canSupportSm4;
        return this;
    }
    /**
     * 设备指纹
     */
    public PaySdkCreator deviceId(String deviceId) {
        mPayConfig.deviceId = deviceId;
        return this;
    }

    /**
     * 是否使用密码键盘配置
     */
    public PaySdkCreator ifUsePasswordConfig(boolean ifUsePasswordConfig) {
        mPayConfig.ifUsePasswordConfig = ifUsePasswordConfig;
        return this;
    }
    /**
     * 是否已经绑定银行卡
     */
    public PaySdkCreator ifBindBank(boolean ifBindBank) {
        mPayConfig.ifBindBank = ifBindBank;
        return this;
    }
    /**
     * 是否支持扫卡
     */
    public PaySdkCreator supportScanCard(boolean supportScanCard) {
        mPayConfig.supportScanCard = supportScanCard;
        return this;
    }

    /**
     * 返回按钮资源图片ID
     */
    public PaySdkCreator backResId(@DrawableRes int backResId) {
        mPayConfig.backResId = backResId;
        return this;
    }

    /**
     * 按钮背景色
     */
    public PaySdkCreator buttonBgColor(@ColorRes int buttonBgColor) {
        mPayConfig.buttonBgColor = buttonBgColor;
        return this;
    }

    /**
     * 卡列表checkbox背景
     */
    public PaySdkCreator checkBoxBg(@DrawableRes int checkBoxBg) {
        mPayConfig.checkBoxBg = checkBoxBg;
        return this;
    }

    /**
     * 按钮背景资源
     */
    public PaySdkCreator buttonBgRes(@DrawableRes int buttonBgRes) {
        mPayConfig.buttonBgRes = buttonBgRes;
        return this;
    }



    /**
     * 协议文字颜色
     */
    public PaySdkCreator protocolTextColor(@ColorRes int protocolTextColor) {
        mPayConfig.protocolTextColor = protocolTextColor;
        return this;
    }

    /**
     * 获取验证码按钮颜色
     */
    public PaySdkCreator smsButtonColor(@ColorRes int smsButtonColor) {
        mPayConfig.smsButtonColor = smsButtonColor;
        return this;
    }


    /**
     * 主题色
     */
    public PaySdkCreator themeColor(@ColorRes int themeColor) {
        mPayConfig.themeColor = themeColor;
        return this;
    }

    /**
     * 标题栏背景色
     */
    public PaySdkCreator titleBgColor(@ColorRes int titleBgColor) {
        mPayConfig.titleBgColor = titleBgColor;
        return this;
    }

    /**
     * 状态栏背景色
     */
    public PaySdkCreator statusBarColor(@ColorRes int statusBarColor) {
        mPayConfig.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * 开始进行支付
     */
    public void startPay(PaySdk.PayCallback callback) {
        // The callback is stored before the activity check, so when there is no host activity it
        // stays in the config even though no screen is started.
        mPayConfig.payCallback = callback;
        // mPaySdk.getActivity() may return null; each start method then returns silently without
        // launching anything.
        Activity activity = mPaySdk.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, PayInitActivity.class));
    }


    /**
     * 开始进行开通支付
     */
    public void startOpenPay(PaySdk.OpenPayCallback callback) {
        mPayConfig.openPayCallback = callback;

        Activity activity = mPaySdk.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, PaySetPayPwdActivity.class));
    }

    /**
     * 开始进行找回密码
     */
    public void startFindPwd(PaySdk.FindPwdCallback callback) {
        mPayConfig.findPwdCallback = callback;

        Activity activity = mPaySdk.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, PayFindPwdActivity.class));
    }

    /**
     * 开始实名认证
     */
    public void startCertName(PaySdk.CertNameCallback callback) {
        mPayConfig.certNameCallback = callback;

        Activity activity = mPaySdk.getActivity();
        if (activity == null) {
            return;
        }
        // Forces the hint off on the shared config before the certification screen opens,
        // overriding any showCertHint(true) made through this creator.
        PaySdkConfig.getInstance().showCertHint = false;
        activity.startActivity(new Intent(activity, PayCertNameActivity.class));
    }
}
