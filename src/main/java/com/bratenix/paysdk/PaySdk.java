/*
 * Entry point of the pay SDK: with wraps the starting activity, and init hands this object and the
 * init bean to a PaySdkCreator. The callback interfaces here carry the results out of the SDK's
 * activities, which read them from PaySdkConfig. serverUrl, when non-empty, is the base address
 * BaseActivity.doRequest uses instead of the configured request URL.
 */
package com.bratenix.paysdk;

import android.app.Activity;

import com.bratenix.paysdk.request.PayInitBean;

import java.lang.ref.WeakReference;

/**
 * 支付SDK入口：PaySdk.with(activity).init(bean) 得到 PaySdkCreator，再配置并开始支付、开通、找回密码或实名。
 */
public final class PaySdk {

    /**
     * 支付服务地址的设置：不为空时代替 isDebug 选定的地址（启动命令和测试指向替身服务）
     */
    public static String serverUrl;

    /**
     * Held weakly so the SDK does not keep the activity alive; getActivity can return null after
     * it is collected.
     */
    private final WeakReference<Activity> mActivity;

    private PaySdk(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PaySdk with(Activity activity) {
        return new PaySdk(activity);
    }

    public PaySdkCreator init(PayInitBean payInitBean) {
        return new PaySdkCreator(this, payInitBean);
    }

    /** The activity the flow starts from, or null once it is gone. */
    public Activity getActivity() {
        return mActivity.get();
    }

    /** 支付结果 */
    public interface PayCallback {
        /**
         * PayInitActivity calls paySuccess after a successful payment and exit when the user
         * leaves by the back button or back key, both with the order number from the init bean.
         */
        void paySuccess(String orderNo);

        void exit(String orderNo);
    }

    /** 开通支付结果 */
    public interface OpenPayCallback {
        void openPaySuccess();

        void openPayExit();
    }

    /** 找回密码结果 */
    public interface FindPwdCallback {
        void findPwdSuccess();
    }

    /** 实名认证结果 */
    public interface CertNameCallback {
        void certNameSuccess();

        void certNameExit();
    }

    /** 刷脸结果 */
    public interface LiveNessCallback {
    }
}
