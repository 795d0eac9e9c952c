package com.bradafen.webview.util;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Formats a refund description: amounts written as ¥12.34 are shown in the highlight colour. */
public final class DetailDescFormatter {
    private static final Pattern AMOUNT = Pattern.compile("¥\\s?\\d+(\\.\\d+)?");

    private DetailDescFormatter() {
    }

    public static CharSequence format(String desc) {
        if (desc == null) return "";
        SpannableString s = new SpannableString(desc);
        Matcher m = AMOUNT.matcher(desc);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D3A")), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Text with html markup (the <font color> runs of the order screens) as styled text. */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
