// Stand-in for DialogUI (dou361, not served): the alert with a confirm and a cancel button, told to its listener.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.content.Context;

import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {

    /** Built, shown with show(). */
    public static class BuildBean {
        public final AlertDialog dialog;

        BuildBean(AlertDialog dialog) {
            this.dialog = dialog;
        }

        public AlertDialog show() {
            dialog.show();
            return dialog;
        }
    }

    public static BuildBean showAlert(Context context, CharSequence title, CharSequence msg, DialogUIListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", (d, w) -> listener.onPositive())
                .setNegativeButton("取消", (d, w) -> listener.onNegative())
                .create();
        return new BuildBean(dialog);
    }
}
