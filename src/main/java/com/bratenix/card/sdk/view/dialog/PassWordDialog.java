/*
 * Builds a payment-password dialog around a PassGuardEdit field. create sets the texts and buttons
 * and creates PassGuardKeyUtils with CardConfig's requestUrl; its callback attaches the keyboard
 * to the field with a six-character limit. Confirm and cancel dismiss first and then call the
 * listener, with confirm passing the field's getOutput0 value; forget-password calls the listener
 * without dismissing. The listener is read at click time, so setPasswordOnClickListener may be
 * called any time before the user taps.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.core.utils.PassGuardKeyUtils;

import cn.passguard.PassGuardEdit;

/**
 * 支付密码输入：安全键盘输入框，确定把密码交给监听，取消、忘记密码同样交给监听
 */
public class PassWordDialog extends Dialog {
    /**
     * This limit is passed both to PassGuardKeyUtils and to the keyboard setup in its callback.
     */
    private static final int PWD_MAX_LENGTH = 6;

    /**
     * These are the callbacks for the three buttons; findPwdSuccess has an empty default, so
     * implementers need not override it.
     */
    public interface PasswordOnClickListener {
        void onClick(String password);

        void cancle();

        void forgetPassword();

        /** 找回支付密码成功 */
        default void findPwdSuccess() {
        }
    }

    private final PassGuardEdit pwdEdit;
    private PassGuardKeyUtils passGuardEridUtils;
    private PasswordOnClickListener listener;

    /**
     * Private, so instances come only from create, which assigns passGuardEridUtils before
     * returning.
     */
    private PassWordDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_password);
        pwdEdit = findViewById(R.id.pwd_dialog_pwd_et);
    }

    public static PassWordDialog create(Context context, String title, String confirmText, String cancelText,
                                        boolean cancelable, boolean canceledOnTouchOutside) {
        PassWordDialog dialog = new PassWordDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) dialog.findViewById(R.id.pwd_dialog_title_tv)).setText(title);
        TextView confirm = dialog.findViewById(R.id.pwd_dialog_confirm_tv);
        TextView cancel = dialog.findViewById(R.id.pwd_dialog_cancel_tv);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialog.listener != null) dialog.listener.onClick(dialog.pwdEdit.getOutput0());
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialog.listener != null) dialog.listener.cancle();
        });
        dialog.findViewById(R.id.pwd_dialog_forget_tv).setOnClickListener(v -> {
            if (dialog.listener != null) dialog.listener.forgetPassword();
        });
        dialog.passGuardEridUtils = new PassGuardKeyUtils(context, CardConfig.getInstance().requestUrl, PWD_MAX_LENGTH,
                key -> dialog.passGuardEridUtils.setPassGuardKeyBoard(dialog.pwdEdit, PWD_MAX_LENGTH));
        return dialog;
    }

    public void setPasswordOnClickListener(PasswordOnClickListener listener) {
        this.listener = listener;
    }

    public PassGuardKeyUtils getPassGuardEridUtils() {
        return passGuardEridUtils;
    }

    @Override
    public void show() {
        // The field is cleared on every show, so a reopened dialog never displays the previous
        // entry.
        pwdEdit.setText("");
        super.show();
    }
}
