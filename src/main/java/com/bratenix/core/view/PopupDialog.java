/*
 * A prompt dialog built only through create. create loads the popup layout, sets the cancel
 * behaviour, hides the title when it is empty and wires both buttons through button. Each button
 * hides itself when its text is empty and, on click, dismisses the dialog unless keepOnClick is
 * set, then calls its listener.
 */
package com.bratenix.core.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratenix.core.R;

/**
 * 提示弹窗：标题、内容和一到两个按钮（文字为空的按钮不显示），点按钮先关弹窗再回调
 */
public class PopupDialog extends Dialog {

    private PopupDialog(@NonNull Context context) {
        super(context, R.style.style_popup_dialog);
    }

    /**
     * @param leftText      左按钮文字，空则不显示
     * @param rightText     右按钮文字，空则不显示
     * @param cancelable    返回键可关闭
     * @param touchOutside  点外部可关闭
     * @param keepOnClick   点按钮后弹窗不关闭
     */
    public static PopupDialog create(Context context, String title, String message,
                                     String leftText, View.OnClickListener leftListener,
                                     String rightText, View.OnClickListener rightListener,
                                     boolean cancelable, boolean touchOutside, boolean keepOnClick) {
        PopupDialog dialog = new PopupDialog(context);
        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        dialog.setContentView(R.layout.core_dialog_popup);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);
        TextView titleTv = dialog.findViewById(R.id.popup_title);
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.popup_message)).setText(message);
        dialog.button(R.id.popup_left, leftText, leftListener, keepOnClick);
        dialog.button(R.id.popup_right, rightText, rightListener, keepOnClick);
        return dialog;
    }

    private void button(int id, String text, View.OnClickListener listener, boolean keepOnClick) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // Dismiss is requested before the listener runs, so a listener that opens another
            // dialog does so after this one starts closing.
            if (!keepOnClick) {
                dismiss();
            }
            // A null listener just closes the dialog, or does nothing when keepOnClick is true.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
