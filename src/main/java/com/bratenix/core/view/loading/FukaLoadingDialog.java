/*
 * A LoadingDialog variant whose initView override fills the dialog with the
 * core_dialog_fuka_loading layout.
 */
package com.bratenix.core.view.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bratenix.core.R;

/**
 * 福卡样式的加载框（带“加载中”文字）
 */
public class FukaLoadingDialog extends LoadingDialog {

    public FukaLoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.core_dialog_fuka_loading);
    }
}
