/*
 * Once attached by bind, the watcher rebuilds the text after each edit as the digits in groups of
 * four separated by spaces, and moves the cursor to the end.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入每四位加一个空格
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag keeps the replace below from re-entering this method.
        if (formatting) {
            return;
        }
        // All spaces are dropped first and the groups rebuilt, so typing "12345" becomes "1234 5".
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            // The cursor goes to the end even after an edit in the middle.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
