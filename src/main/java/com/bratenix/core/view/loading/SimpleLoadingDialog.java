/*
 * A LoadingDialog variant whose initView override fills the dialog with the
 * core_dialog_simple_loading layout and nothing else.
 */
package com.bratenix.core.view.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bratenix.core.R;

/**
 * 只有转圈的加载框
 */
public class SimpleLoadingDialog extends LoadingDialog {

    public SimpleLoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.core_dialog_simple_loading);
    }
}
