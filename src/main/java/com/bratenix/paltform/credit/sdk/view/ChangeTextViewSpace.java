/*
 * A text view whose letter spacing is set in pixels rather than em.
 */
package com.bratenix.paltform.credit.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可调字间距的 TextView（卡号）
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 字间距（像素，按字号折算为 em） */
    public void setSpacing(float spacing) {
        // setLetterSpacing takes em, and getTextSize is in pixels, so 8 px at a 16 px text size
        // gives 0.5 em.
        setLetterSpacing(spacing / getTextSize());
    }
}
