/*
 * Builds a dialog entirely in code: a centered title, a content text, and a row of two equal-width
 * buttons. create wires the right button to the caller's listener, and that button does not
 * dismiss the dialog by itself. The left cancel button starts hidden and only dismisses;
 * setLeftBtnVisible shows it. The content TextView is exposed so callers can change the text after
 * creation.
 */
package com.bratenix.member.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 会员提示弹窗：标题、内容、确认按钮，可选的取消按钮
 */
public class CommonDialog extends Dialog {
    private TextView contentTextView;
    private Button leftButton;

    /**
     * Private, so instances come only from create, which sets both fields that the other methods
     * read.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public static CommonDialog create(Context context, String title, String content, String btn, View.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        dialog.contentTextView = new TextView(context);
        dialog.contentTextView.setText(content);
        root.addView(dialog.contentTextView);
        LinearLayout buttons = new LinearLayout(context);
        dialog.leftButton = new Button(context);
        dialog.leftButton.setText("取消");
        dialog.leftButton.setVisibility(View.GONE);
        dialog.leftButton.setOnClickListener(v -> dialog.dismiss());
        // Width 0 with weight 1 splits the row evenly, and -2 is WRAP_CONTENT height. While the
        // left button is GONE, the right one fills the whole row.
        buttons.addView(dialog.leftButton, new LinearLayout.LayoutParams(0, -2, 1));
        Button rightButton = new Button(context);
        rightButton.setText(btn);
        rightButton.setOnClickListener(listener);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    public void setLeftBtnVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getContentTextView() {
        return contentTextView;
    }
}
