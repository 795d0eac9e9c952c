package com.bratenix.paltform.credit.sdk.http;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.bratenix.core.http.observer.ParserObserver;
import com.bratenix.core.view.loading.SimpleLoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 信用卡还款请求的应答：请求期间显示加载框，错误以提示显示应答说明
 */
public class CustomerObserver<T> extends ParserObserver<T> {

    private final Activity activity;
    private Dialog dialog;

    public CustomerObserver(Activity activity) {
        this.activity = activity;
        if (activity != null && !activity.isDestroyed()) {
            dialog = new SimpleLoadingDialog(activity);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(T model) {
    }

    @Override
    public void onError(String code, String message) {
        dismiss();
        if (activity != null && !activity.isDestroyed()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
