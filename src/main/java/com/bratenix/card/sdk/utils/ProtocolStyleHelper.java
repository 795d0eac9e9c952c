/*
 * Turns the protocol titles in an order-agreement TextView into colored, tappable links that open
 * each protocol's page in CardWebviewAct. setOrderPrivacy writes the agreement sentence.
 * setAutoLink then finds each title in that text, and setClickableSpan attaches a color span and a
 * click span to every match. A tap looks the title up in getProtocolMapUrl and passes the URL and
 * the bracket-free title to openWebAct.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.core.utils.ProtocolUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolStyleHelper {

    private static ProtocolStyleHelper protocolStyleHelper;

    /**
     * Creates one shared instance on first call. The instance keeps no fields, so every caller
     * gets the same behavior.
     */
    public static ProtocolStyleHelper getInstance() {
        if (protocolStyleHelper == null) {
            protocolStyleHelper = new ProtocolStyleHelper();
        }
        return protocolStyleHelper;
    }

    /**
     * 协议标题对应的url地址
     *
     * @return
     */
    private Map<String, String> getProtocolMapUrl() {
        // Rebuilt on every tap. Keys must match the linked titles exactly, brackets included, or
        // get returns null and the web page receives a null url.
        Map<String, String> mapUrl = new HashMap<>();
        mapUrl.put("《福卡章程》", CardConstant.FUKAZHANGCHENG_PROTOCOL);
        mapUrl.put("《福卡服务协议》", CardConstant.FUKA_PROTOCOL);
        mapUrl.put("《裕福支付服务协议》", ProtocolUrl.PAY_PROTOCOL_URL);
        return mapUrl;
    }

    /**
     * 跳转到协议内容url
     *
     * @param context
     * @param title
     */
    private void gotoUrl(Context context, String title) {
        openWebAct(context, title, getProtocolMapUrl().get(title));
    }

    /**
     * 跳转到对应的web页面
     *
     * @param context
     * @param title
     * @param url
     */
    private void openWebAct(Context context, String title, String url) {
        Intent intent = new Intent(context, CardWebviewAct.class);
        intent.putExtra("url", url);
        // Strips the book-title brackets, so 《X》 is shown as X in the page title.
        intent.putExtra("title", title.replace("《", "").replace("》", ""));
        context.startActivity(intent);
    }

    /**
     * 设置协议集合到textview，使文字协议有可点击链接
     *
     * @param context
     * @param textView
     * @param list
     */
    private void setAutoLink(Context context, TextView textView, List<String> list) {
        // Reads back the text already on the view, so the sentence has to be set before this runs.
        String content = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        for (String s : list) {
            // Each title is compiled as a regular expression. The bracketed titles hold no regex
            // metacharacters, so they match literally and every occurrence in the text is linked.
            Pattern p = Pattern.compile(s);
            Matcher matcher = p.matcher(spannableStringBuilder);
            while (matcher.find()) {
                setClickableSpan(context, spannableStringBuilder, s, matcher);
            }
        }
        // LinkMovementMethod is what delivers taps to a ClickableSpan. The transparent highlight
        // hides the pressed-state background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        textView.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * 设置可点击链接和内容
     *
     * @param context
     * @param spannableStringBuilder
     * @param matcherText
     * @param matcher
     */
    private void setClickableSpan(Context context, SpannableStringBuilder spannableStringBuilder, String matcherText, java.util.regex.Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        // The span captures the matched title rather than a URL, so the URL is resolved at tap
        // time. updateDrawState drops the default link underline, while the separate foreground
        // span sets the color.
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoUrl(context, matcherText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //设置前景色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.card_color_fc0e27)),
                start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击链接
        spannableStringBuilder.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * 下单协议
     *
     * @param context
     * @param textView
     */
    public void setOrderPrivacy(Context context, TextView textView) {
        // These titles serve both as the displayed text and as the patterns to link. Adding one
        // also needs a matching key in getProtocolMapUrl.
        List<String> list = new ArrayList<>();
        list.add("《福卡章程》");
        list.add("《福卡服务协议》");
        list.add("《裕福支付服务协议》");
        StringBuilder builder = new StringBuilder();
        for (String text : list) {
            builder.append(text);
        }
        textView.setText("我已阅读并同意" + builder);
        setAutoLink(context, textView, list);
    }


}
