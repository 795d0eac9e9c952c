/*
 * Shows a fixed success prompt after a card is bound, with two buttons that both report to one
 * listener, which tells them apart by view id.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.view.View;

import com.bratenix.card.sdk.R;

/**
 * 绑卡成功的提示：两个按钮（common_dialog_cancel_tv 继续绑卡、common_dialog_confirm_tv 查看卡片）都交给监听，
 * 监听按 id 区分
 */
public class BindCardDialog extends Dialog {

    public BindCardDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, View.OnClickListener listener) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_bind_card);
        // All wiring happens in the constructor, so the dialog is ready to show once built.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) findViewById(R.id.common_dialog_title_tv)).setText("绑卡成功");
        ((TextView) findViewById(R.id.common_dialog_msg_tv)).setText("已绑定的卡可在卡片列表中查看");
        TextView cancel = findViewById(R.id.common_dialog_cancel_tv);
        TextView confirm = findViewById(R.id.common_dialog_confirm_tv);
        cancel.setText("继续绑卡");
        confirm.setText("查看卡片");
        // Neither button dismisses the dialog; the listener must call dismiss if it should close.
        cancel.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
    }
}
