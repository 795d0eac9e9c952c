/*
 * Shows a gift-success notice whose only visible button goes to the listener; the cancel button is
 * hidden and the dialog cannot be cancelled.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratenix.card.sdk.R;

/**
 * 赠送成功：一个按钮（查看赠送记录）交给监听；不能点外面关掉
 */
public class ZengsongSuccessDialog extends Dialog {

    private ZengsongSuccessDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_bind_card);
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so the
        // listener must call dismiss.
        setCancelable(false);
    }

    public static ZengsongSuccessDialog create(Context context, View.OnClickListener listener) {
        ZengsongSuccessDialog dialog = new ZengsongSuccessDialog(context);
        ((TextView) dialog.findViewById(R.id.common_dialog_title_tv)).setText("赠送成功");
        ((TextView) dialog.findViewById(R.id.common_dialog_msg_tv)).setText("福卡已送出，等待对方领取");
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        dialog.findViewById(R.id.common_dialog_cancel_tv).setVisibility(View.GONE);
        TextView confirm = dialog.findViewById(R.id.common_dialog_confirm_tv);
        confirm.setText("查看赠送记录");
        confirm.setOnClickListener(listener);
        return dialog;
    }
}
