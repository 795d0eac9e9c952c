// Stand-in for Umeng Share (not served; sharing is not rebuilt): keeps the WeChat platform settings.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    static String weixinAppSecret;
    static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
