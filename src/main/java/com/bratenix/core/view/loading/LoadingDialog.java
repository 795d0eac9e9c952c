/*
 * Base for loading dialogs that neither the back key nor an outside touch can cancel; subclasses
 * build their content in initView, and dismissDelay closes the dialog after a delay and then calls
 * back.
 */
package com.bratenix.core.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.bratenix.core.R;

public abstract class LoadingDialog extends Dialog {

    /**
     * Only this constructor uses the default loading style and calls initView, which therefore
     * runs before any subclass field initializers.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.style_loading_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected abstract void initView();

    /**
     * 延迟关闭弹窗
     *
     * @param delay      延迟的毫秒
     * @param callback   延迟后的回调
     */
    protected void dismissDelay(long delay, final DismissDelayEndCallback callback) {
        if (!isShowing()) return;
        // The Handler posts to the calling thread's looper; after the delay the dialog is checked
        // again, so if it was already dismissed the callback never runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                    if (callback != null) {
                        callback.onEnd(LoadingDialog.this);
                    }
                }
            }
        }, delay);
    }

    public interface DismissDelayEndCallback {
        void onEnd(LoadingDialog loadingDialog);
    }

}
