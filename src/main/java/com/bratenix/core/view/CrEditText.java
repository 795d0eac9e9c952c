/*
 * A card-number field that rewrites its text into groups of four, separated by spaces, after every
 * edit, while getDifferString returns the text with all spaces removed.
 */
package com.bratenix.core.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 卡号输入框：输入时每 4 位加一个空格显示，getDifferString 取去掉空格的卡号
 */
public class CrEditText extends AppCompatEditText {

    public CrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again; the flag makes that nested call return
                // at once.
                if (formatting) return;
                // Only spaces are stripped, so any other typed character is kept and grouped; for
                // example "12345" becomes "1234 5".
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) grouped.append(' ');
                    grouped.append(digits.charAt(i));
                }
                // Replacing only when the text differs avoids an edit, and another watcher pass,
                // when the grouping is already right.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    public CrEditText(Context context) {
        this(context, null);
    }

    /** 去掉显示用空格的内容 */
    public String getDifferString() {
        return String.valueOf(getText()).replace(" ", "");
    }
}
