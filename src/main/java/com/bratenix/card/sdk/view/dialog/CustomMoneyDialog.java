/*
 * Asks for an amount in a text field. create wires cancel to dismiss and confirm to pass the
 * trimmed, non-empty text to InputMoneyCallBack; confirm does not close the dialog itself.
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.bratenix.card.sdk.R;

/**
 * 自定义金额：输入金额，确定时把金额交给 InputMoneyCallBack（空的不交），取消关掉；
 * 是否关掉由回调决定
 */
public class CustomMoneyDialog extends Dialog {

    /**
     * Private, so instances come only from create, which attaches the button listeners.
     */
    private CustomMoneyDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        setContentView(R.layout.card_dialog_custom_money);
    }

    public static CustomMoneyDialog create(Context context, boolean cancelable, boolean canceledOnTouchOutside, InputMoneyCallBack callBack) {
        CustomMoneyDialog dialog = new CustomMoneyDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        EditText input = dialog.findViewById(R.id.custom_money_et);
        dialog.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty, so it is not passed on; the text
            // is not checked as a number here.
            String money = input.getText().toString().trim();
            if (!TextUtils.isEmpty(money) && callBack != null) callBack.callMoney(money);
        });
        return dialog;
    }

    public interface InputMoneyCallBack {
        void callMoney(String money);
    }
}
