/*
 * Keeps a money field to at most two decimal places, adds a leading zero to a bare decimal point,
 * and enables the linked button only while the field has text and is enabled.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，有金额时按钮可点
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;
    private final Button button;

    public MoneyTextWatcher(EditText editText, Button button) {
        this.editText = editText;
        this.button = button;
        // At creation the button depends on the length alone; the field's enabled state is checked
        // only from afterTextChanged onward.
        button.setEnabled(editText.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // For "12.345", dot is 2 and 6 - 2 = 4 > 3, so characters from index 5 on are deleted,
        // leaving "12.34".
        if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
            // While this watcher is attached, the delete or insert triggers afterTextChanged
            // again, and that second pass updates the button.
            return;
        }
        if (text.startsWith(".")) {
            // ".5" becomes "0.5".
            s.insert(0, "0");
            return;
        }
        button.setEnabled(s.length() > 0 && editText.isEnabled());
    }
}
