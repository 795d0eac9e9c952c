/*
 * Base for member screens that owns a request helper, a toast helper and a CompositeDisposable,
 * which is disposed in onDestroy so the subscriptions added to it end with the page.
 */
package com.bratenix.member.base;

import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenix.member.http.MemberRequest;
import com.bratenix.member.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 会员页面基类：请求、提示与订阅管理
 */
public class BaseActivity extends AppCompatActivity {
    protected final MemberRequest memberRequest = new MemberRequest(this);
    protected final ToastUtils toastUtils = new ToastUtils(this);
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** 设备指纹：本机的 ANDROID_ID */
    public String getDeviceFinger() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void onDestroy() {
        // After this, anything added to the container is disposed at once.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
