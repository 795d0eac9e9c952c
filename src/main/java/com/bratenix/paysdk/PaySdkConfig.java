/*
 * Holds the payment SDK's settings in one process-wide instance, which the holder class creates
 * lazily on the first getInstance call. The creator writes the public fields and the payment
 * screens read them. The callbacks stored here are how those screens report back. getCleanInstance
 * resets that same object and returns it rather than building a new one, so every caller shares
 * and overwrites one set of state.
 */
package com.bratenix.paysdk;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bratenix.paysdk.request.PayInitBean;

/**
 * 配置类
 */
public final class PaySdkConfig {

    /**
     * 是否调试
     */
    public boolean isDebug;

    /**
     * 平台号
     */
    public String platFormCode;

    /**
     * 初始化参数
     */
    public PayInitBean payInitBean;

    /**
     * 接口的请求路径
     */
    public String requestUrl = "https://metsdk.payment.example";


    /**
     * logo资源图片ID
     */
    @DrawableRes
    public int clientLogoRes;

    /**
     * 主题色
     */
    @ColorRes
    public int themeColor;


    /**
     * 返回按钮资源图片ID
     */
    @DrawableRes
    public int backResId;

    /**
     * 标题栏背景色
     */
    @ColorRes
    public int titleBgColor=R.color.pay_white;

    /**
     * 状态栏背景色
     */
    @ColorRes
    public int statusBarColor;

    /**
     * 按钮背景色
     */
    @ColorRes
    public int buttonBgColor;

    /**
     * 按钮背景资源
     */
    @DrawableRes
    public int buttonBgRes;

    /**
     * 协议文字颜色
     */
    @ColorRes
    public int protocolTextColor;

    /**
     * 授权手机获取验证码颜色
     */
    @ColorRes
    public int smsButtonColor;

    /**
     * 卡列表checkboxBg
     */
    @DrawableRes
    public int checkBoxBg;

    /**
     * 是否显示用户信息验证提示（默认显示为true）
     */
    public boolean showCertHint=true;//默认显示

    /**
     * 是否已经绑定银行卡（默认没绑定）
     */
    public boolean ifBindBank;

    /**
     * 是否支持扫卡（默认不支持）
     */
    public boolean supportScanCard;

    /**
     * 是否使用密码键盘配置
     */
    public boolean ifUsePasswordConfig;

    /**
     * 设备指纹
     */
    public String deviceId;

    /**
     * token
     */
    public String token;

    /**
     * 是否支持SM4（默认支持）
     */
    public boolean canSupportSm4=true;



    /**
     * 支付回调
     */
    public PaySdk.PayCallback payCallback;

    /**
     * 开通支付回调
     */
    public PaySdk.OpenPayCallback openPayCallback;

    /**
     * 找回密码回调
     */
    public PaySdk.FindPwdCallback findPwdCallback;

    /**
     * 实名认证回调
     */
    public PaySdk.CertNameCallback certNameCallback;

    /**
     * 刷脸回调
     */
    public PaySdk.LiveNessCallback liveNessCallback;

    /**
     * The JVM initializes this holder only when getInstance first touches it, so the instance is
     * built lazily and only once, with no explicit locking.
     */
    private static final class InstanceHolder {
        private static final PaySdkConfig INSTANCE = new PaySdkConfig();
    }

    private PaySdkConfig() {
    }

    public static PaySdkConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the same singleton as getInstance after clearing it, so any reference already held
     * elsewhere also sees the cleared values.
     */
    public static PaySdkConfig getCleanInstance() {
        PaySdkConfig instance = PaySdkConfig.getInstance();
        instance.reset();
        return instance;
    }

    /**
     * Clears only some fields: showCertHint, ifBindBank, supportScanCard, ifUsePasswordConfig,
     * deviceId, canSupportSm4 and liveNessCallback keep whatever was set before.
     */
    private void reset (){
        isDebug = false;
        platFormCode = null;
        payInitBean=null;
        // The field becomes empty rather than getting back its initial address;
        // PaySdkCreator.isDebug assigns a real address again.
        requestUrl = "";

        clientLogoRes = 0;
        themeColor = 0;
        backResId = 0;
        // Zero replaces the pay_white initial value, so after a reset the title bar color stays 0
        // until titleBgColor is called.
        titleBgColor = 0;
        statusBarColor = 0;
        buttonBgColor = 0;
        buttonBgRes = 0;
        protocolTextColor = 0;
        smsButtonColor = 0;
        checkBoxBg = 0;

        payCallback = null;
        openPayCallback = null;
        findPwdCallback = null;
        certNameCallback = null;
        token = null;
    }
}
