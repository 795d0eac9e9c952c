/*
 * Shows a notice after a card-binding request, reusing the bind-card layout. The constructor keeps
 * the four text views and wires both buttons to one listener. setDialogTxt then fills the title,
 * the HTML message and the button labels; until it is called, the texts are whatever the layout
 * defines.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bratenix.card.sdk.R;

/**
 * 绑卡申请已提交的提示：标题、HTML 说明和两个按钮的文字由 setDialogTxt 给；两个按钮都交给监听，
 * 监听按 id（common_dialog_cancel_tv / common_dialog_confirm_tv）区分
 */
public class WaitBindCardDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final TextView cancel;
    private final TextView confirm;

    public WaitBindCardDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, View.OnClickListener listener) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_bind_card);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        title = findViewById(R.id.common_dialog_title_tv);
        message = findViewById(R.id.common_dialog_msg_tv);
        cancel = findViewById(R.id.common_dialog_cancel_tv);
        confirm = findViewById(R.id.common_dialog_confirm_tv);
        // Neither button dismisses the dialog; the listener tells them apart by id and closes the
        // dialog if needed.
        cancel.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
    }

    public void setDialogTxt(String titleText, String htmlMessage, String cancelText, String confirmText) {
        title.setText(titleText);
        // Tags in htmlMessage are rendered as styling rather than shown as literal text.
        message.setText(Html.fromHtml(htmlMessage));
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }
}
