/*
 * Observes one request and handles what the user sees: a loading dialog is shown on subscribe and
 * dismissed on completion or error, and errors become either a message prompt or a payment dialog.
 * The loading dialog exists only when a live activity was passed in, and the configured app tag
 * picks its style. For three specific error codes, confirming the prompt reports a logout to the
 * host callback and then finishes every collected activity.
 */
package com.bratenix.card.sdk.observer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.card.sdk.utils.OpenPayOrCert;
import com.bratenix.core.http.observer.ParserObserver;
import com.bratenix.core.view.PopupDialog;
import com.bratenix.core.view.loading.FukaLoadingDialog;
import com.bratenix.core.view.loading.SimpleLoadingDialog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

public class PurchaseObserver<T> extends ParserObserver<T> {

    /**
     * Stays null when no activity or a destroyed one is given, which is why every use checks for
     * null first.
     */
    public Dialog dialog;
    Activity activity;

    public PurchaseObserver(Activity activity) {
        this.activity = activity;
        if (activity != null && !activity.isDestroyed()) {
            if (CardConfig.getInstance().appTag == 1) {
                dialog = new FukaLoadingDialog(activity);
            } else {
                dialog = new SimpleLoadingDialog(activity);
            }
        }
    }

    /**
     * Leaves both dialog and activity null, so an observer built this way shows no loading dialog
     * and no error prompt.
     */
    public PurchaseObserver() {
    }

    public PopupDialog createDialog(String title, String message, String cancel, String sure,
                                    View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        // Returns null without an activity; onError calls this only after checking the activity,
        // so its show() call is not reached on null.
        if (activity != null) {
            return PopupDialog.create(activity, title, message, cancel, cancelListener, sure, sureListener, false, false, false);
        }
        return null;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // This exact server message is swapped for user-facing text before the prompt is built.
        if (errorMsg.equals("销售系统出单失败-付款方式与配送方式不一致")) {
            errorMsg = "快递寄送不支持支票汇款和货到付款";
        }
        String msg = errorMsg;
        String config = "确定";
        // Code 0009999 changes only the confirm label; every other code keeps the default.
        switch (errorCode) {
            case "0009999":
                config = "知道了";
                break;
        }
        if (activity != null && !activity.isDestroyed()) {
            if (errorCode.equals("5012018")) {
                new OpenPayOrCert(activity).openPayDialog();
            } else {
                createDialog("提示", msg, "", config, null, view -> {
                    if (errorCode.equals("5011014") || errorCode.equals("5001014") || errorCode.equals("5012019")) {
                        if (CardConfig.getInstance().cardCall != null) {
                            CardConfig.getInstance().cardCall.exitLogin(errorCode, msg);
                        }
                        //清除全部页面
                        ActivityCollector.finishAll();
                    }
                }).show();
            }
        }

    }

    @Override
    public void onSuccess(T data) {
        rxhttp.wrapper.utils.e_2.i("onSuccess T=" + data.toString());
    }

}
