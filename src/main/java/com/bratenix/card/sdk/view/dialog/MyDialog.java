/*
 * Wraps a caller-built View in a Dialog of the given theme, sizing the window in pixels and using
 * WRAP_CONTENT for any dimension of zero or less.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 以给定的 View 为内容的对话框；width / height 为 0 时按内容大小
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        // If there is no window, the size is left to the theme.
        if (window != null) {
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
