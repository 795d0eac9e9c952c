/*
 * Shows content in a TextView with every occurrence of keyword coloured, not underlined and
 * clickable. The constructor only stores its arguments; showTheText builds the spans and installs
 * LinkMovementMethod, and every tap goes to the one listener passed in.
 */
package com.bratenix.card.sdk.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 在一段文字里把关键字标上颜色，点关键字交给监听
 */
public class SearchTextShow {
    private final TextView textView;
    private final String content;
    private final String keyword;
    private final int color;

    public SearchTextShow(TextView textView, String content, String keyword, int color) {
        this.textView = textView;
        this.content = content;
        this.keyword = keyword;
        this.color = color;
    }

    public void showTheText(final View.OnClickListener listener) {
        SpannableString span = new SpannableString(content);
        // A null or empty keyword starts at -1 and skips the loop, leaving the text plain.
        int start = keyword == null || keyword.isEmpty() ? -1 : content.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end keeps matches from overlapping: in "aaaa" with "aa", spans
            // cover 0-2 and 2-4 only.
            start = content.indexOf(keyword, end);
        }
        textView.setText(span);
        // Without this movement method, taps on a ClickableSpan are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
