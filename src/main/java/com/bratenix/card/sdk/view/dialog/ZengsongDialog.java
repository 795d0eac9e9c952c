/*
 * Confirms a gift with a fixed title and a message that may contain HTML. Cancel dismisses the
 * dialog; confirm goes to the caller's listener without dismissing. setDialogMessage can replace
 * the message after creation.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bratenix.card.sdk.R;

/**
 * 赠送确认：说明文字（可带 HTML）、取消按钮关掉对话框，确定按钮交给监听
 */
public class ZengsongDialog extends Dialog {
    private final TextView message;

    /**
     * Private, so callers go through create.
     */
    private ZengsongDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_bind_card);
        message = findViewById(R.id.common_dialog_msg_tv);
    }

    public static ZengsongDialog create(Context context, String message, String cancelText, View.OnClickListener confirmListener) {
        ZengsongDialog dialog = new ZengsongDialog(context);
        ((TextView) dialog.findViewById(R.id.common_dialog_title_tv)).setText("赠送福卡");
        dialog.setDialogMessage(message);
        TextView cancel = dialog.findViewById(R.id.common_dialog_cancel_tv);
        TextView confirm = dialog.findViewById(R.id.common_dialog_confirm_tv);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setText("确定");
        // Confirm does not dismiss, so confirmListener must close the dialog if needed.
        confirm.setOnClickListener(confirmListener);
        return dialog;
    }

    public void setDialogMessage(String text) {
        // A null text shows an empty message and never reaches Html.fromHtml; any other text is
        // parsed as HTML.
        message.setText(text == null ? "" : Html.fromHtml(text));
    }
}
