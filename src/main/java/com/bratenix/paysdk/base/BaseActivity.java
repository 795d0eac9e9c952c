/*
 * Base for the pay SDK's pages. onCreate calls the four abstract steps in a fixed order, and the
 * shared helpers read PaySdkConfig's singleton: the cached device id, the init bean's userId and
 * sessionId, and the request URL. doRequest sends a request bean's JSON through RxHttpManager's
 * encrypted request to the wallet endpoint.
 */
package com.bratenix.paysdk.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.http.model.BaseRspBean;
import com.bratenix.paysdk.PaySdk;
import com.bratenix.paysdk.PaySdkConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 支付 SDK 页面的基类：setLayout → initView → initData → initListener；钱包通道请求、设备号、提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One Gson per page, used by subclasses to turn a PayRequest into the JSON passed to
     * doRequest.
     */
    public Gson gson = new Gson();
    /**
     * Holds only what subclasses pass to addDisposable; doRequest does not add its own
     * subscription here.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so its findViewById calls find the views, and initData
        // runs before initListener, so a request from initData can start before the click handlers
        // are set.
        setContentView(setLayout());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    public PaySdkConfig config() {
        return PaySdkConfig.getInstance();
    }

    /**
     * 设备号（Context.getDeviceId() 自 API 34 起是返回 int 的方法，这里用 getDeviceId_2）
     */
    public String getDeviceId_2() {
        PaySdkConfig config = config();
        // ANDROID_ID is looked up only once and then kept in the shared config, so every page
        // reuses it.
        if (TextUtils.isEmpty(config.deviceId)) {
            config.deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return config.deviceId;
    }

    /** 钱包接口请求：json 为请求 bean 的 JSON（服务名在其中），会话随请求头带上 */
    public void doRequest(String json, Observer<BaseRspBean> observer) {
        // For example, an empty serverUrl uses config().requestUrl, and either base gets
        // "/metwallet/index/json" appended below.
        String url = TextUtils.isEmpty(PaySdk.serverUrl) ? config().requestUrl : PaySdk.serverUrl;
        Map<String, String> headers = new HashMap<>();
        // The sessionId header is added only when the init bean and its sessionId are both
        // non-null.
        if (config().payInitBean != null && config().payInitBean.getSessionId() != null) {
            headers.put("sessionId", config().payInitBean.getSessionId());
        }
        RxHttpManager.getInstance().doEncryptRequest(url + "/metwallet/index/json", json, 60, headers, observer);
    }

    /**
     * Everything added here is cleared in onDestroy.
     */
    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 请求里的用户号：初始化参数的 userId */
    public String userId() {
        // Every PayRequest built by the pages gets this value, which is null when no init bean is
        // set.
        return config().payInitBean == null ? null : config().payInitBean.getUserId();
    }
}
