/*
 * Shows a plain dialog for entering a card to bind; its only custom action is a close text that
 * dismisses it.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.databinding.CardDialogInputCardBindBinding;

public class InputBindCardDialog extends Dialog {

    private final Context context;
    private CardDialogInputCardBindBinding mBinding;

    public InputBindCardDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        this.context = context;
        // false表示点击对话框以外的区域不消失
        this.setCancelable(true);
        // The back key can still cancel the dialog; only a touch outside it is ignored.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CardDialogInputCardBindBinding.inflate(getLayoutInflater());

        // Content fills the window's width, and its height wraps to the layout.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
        this.setContentView(mBinding.getRoot(), mParams);

        initListener();

    }

    private void initListener() {
        mBinding.tvClose.setOnClickListener(v -> {
            dismiss();
        });

    }

}
