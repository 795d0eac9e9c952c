/*
 * Plain holder of login page styling, filled through Builder; fields left unset keep 0 or null.
 * create returns the builder's single instance, so builder calls made after create still change
 * that config.
 */
package com.bratenix.member;

import android.view.View;

import java.util.Map;

/**
 * 会员登录页的界面定制
 */
public class MemberUIConfig {
    public int statusBarColor;
    public int buttonBgColor;
    public int buttonBgRes;
    public float buttonBgAlpha;
    public int txtColor;
    public int txtHintColor;
    public int smsButtonColor;
    public int checkBoxBg;
    /**
     * A value of 0 keeps the link text's default colour in ProtocolStyleHelper.
     */
    public int protocolTextColor;
    /**
     * When empty, ProtocolStyleHelper links the privacy title to the SDK's own privacy page.
     */
    public String customPrivacyUrl;
    public int loginPhoneCodePic;
    public int loginPasswordPic;
    /**
     * Title-to-URL pairs appended after the SDK's two protocols; a title equal to one of those
     * replaces its URL but keeps its place.
     */
    public Map<String, String> protocolMap;
    public View customView;

    public static class Builder {
        private final MemberUIConfig config = new MemberUIConfig();

        public Builder statusBarColor(int color) { config.statusBarColor = color; return this; }

        public Builder buttonBgRes(int res) { config.buttonBgRes = res; return this; }

        public Builder txtColor(int color) { config.txtColor = color; return this; }

        public Builder txtHintColor(int color) { config.txtHintColor = color; return this; }

        public Builder smsButtonColor(int color) { config.smsButtonColor = color; return this; }

        public Builder checkBoxBg(int res) { config.checkBoxBg = res; return this; }

        public Builder protocolTextColor(int color) { config.protocolTextColor = color; return this; }

        public Builder customPrivacyUrl(String url) { config.customPrivacyUrl = url; return this; }

        public Builder loginPhoneCodePic(int res) { config.loginPhoneCodePic = res; return this; }

        public Builder loginPasswordPic(int res) { config.loginPasswordPic = res; return this; }

        public Builder protocolMap(Map<String, String> map) { config.protocolMap = map; return this; }

        public MemberUIConfig create() { return config; }
    }
}
