/*
 * Appends clickable protocol titles to a TextView's existing text. protocols builds an ordered
 * title-to-URL map. setPrivacy appends each title with a ClickableSpan that opens
 * MemProtocolActivity with the URL and the title without its brackets, taking the link colour from
 * MemberUIConfig when one is set. Calling it twice on one TextView appends the titles again.
 */
package com.bratenix.member.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.activity.MemProtocolActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录、注册页的协议文字：协议标题可点击，打开协议页
 */
public class ProtocolStyleHelper {
    private static ProtocolStyleHelper instance;

    /**
     * Created on first use; the helper keeps no other fields.
     */
    public static ProtocolStyleHelper getInstance() {
        if (instance == null) instance = new ProtocolStyleHelper();
        return instance;
    }

    public void setLoginPrivacy(Context context, TextView textView) {
        setPrivacy(context, textView, "《会员服务协议》");
    }

    public void setRegisterPrivacy(Context context, TextView textView) {
        setPrivacy(context, textView, "《会员注册协议》");
    }

    /** SDK 自己的协议加上宿主给的协议；宿主给了隐私政策地址时用它 */
    private Map<String, String> protocols(String agreementTitle) {
        MemberUIConfig ui = MemberConfig.getInstance().memberUIConfig;
        // LinkedHashMap keeps insertion order, which is the order in which the titles appear in
        // the text.
        Map<String, String> map = new LinkedHashMap<>();
        map.put(agreementTitle, Constant.URL.PROTOCOL_REGISTER);
        map.put("《隐私政策》", ui != null && !TextUtils.isEmpty(ui.customPrivacyUrl) ? ui.customPrivacyUrl : Constant.URL.PROTOCOL_PRIVACY);
        if (ui != null && ui.protocolMap != null) map.putAll(ui.protocolMap);
        return map;
    }

    private void setPrivacy(Context context, TextView textView, String agreementTitle) {
        MemberUIConfig ui = MemberConfig.getInstance().memberUIConfig;
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        for (Map.Entry<String, String> e : protocols(agreementTitle).entrySet()) {
            // Recorded before the append so that the span covers exactly the new title.
            int start = text.length();
            text.append(e.getKey());
            // The book-title brackets are removed for the page title passed to
            // MemProtocolActivity.
            final String title = e.getKey().replace("《", "").replace("》", "");
            final String url = e.getValue();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, MemProtocolActivity.class);
                    context.startActivity(intent.putExtra("url", url).putExtra("title", title));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Colour 0 means unset and keeps the paint's default; underlines are turned
                    // off either way.
                    if (ui != null && ui.protocolTextColor != 0) ds.setColor(context.getResources().getColor(ui.protocolTextColor));
                    ds.setUnderlineText(false);
                }
            }, start, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the spans would be drawn but would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
