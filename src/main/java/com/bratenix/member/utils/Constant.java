/*
 * Builds member API URLs from one host, signs request parameters with an MD5 over their sorted
 * key=value pairs, and makes 16-character random strings. The host comes from BASE_URL if it is
 * set, otherwise from MemberConfig.isDebug, and it is read once, when the nested URL class is
 * first initialized.
 */
package com.bratenix.member.utils;

import com.bratenix.member.MemberConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员接口地址、签名与随机串
 */
public class Constant {
    private static final String RELEASE_URL = "https://member.example";
    private static final String DEBUG_URL = "https://testmember.example";
    /** 会员服务地址：未设置时按 isDebug 取正式或测试地址；须在首次请求前设置 */
    public static String BASE_URL;

    /**
     * Read only through URL.HOST, so only its first evaluation matters.
     */
    private static String base() {
        if (BASE_URL != null) return BASE_URL;
        return MemberConfig.getInstance().isDebug ? DEBUG_URL : RELEASE_URL;
    }

    public static class URL {
        /**
         * Evaluated once on class initialization; a change to BASE_URL or isDebug after any URL
         * constant is first used has no effect on these strings.
         */
        private static final String HOST = base();
        public static final String USER_AGENT = "MemberSdk/Android";
        public static final String AUTHORIZE = HOST + "/member-api/oauth/authorize";
        public static final String LOGIN = HOST + "/member-api/login";
        public static final String GET_SMS_IMG = HOST + "/member-api/captcha/login";
        public static final String GET_REG_IMG = HOST + "/member-api/captcha/register";
        public static final String CHECK_PHONENO = HOST + "/member-api/phone/check";
        public static final String COMMON_SEND_SMS = HOST + "/member-api/sms/send";
        public static final String SEND_SMS = HOST + "/member-api/sms/send-register";
        public static final String VALTDATE_SMS = HOST + "/member-api/sms/validate-register";
        public static final String RESET_PWD_SEND_MOBILE = HOST + "/member-api/sms/send-reset";
        public static final String SEND_EMAIL_VERIFYCODE = HOST + "/member-api/email/send-code";
        public static final String RESET_LOGIN_PWD = HOST + "/member-api/password/reset";
        public static final String REGISTER_PERSON_MEMBER = HOST + "/member-api/person/register";
        public static final String CHECK_EMAIL = HOST + "/member-api/email/check";
        public static final String RESET_VALIDATE = HOST + "/member-api/reset/validate";
        public static final String GET_MEMBER_INFO = HOST + "/member-api/reset/member-info";
        public static final String RESET_VALIDATE_PHONE_SMS = HOST + "/member-api/reset/validate-sms";
        public static final String SEND_INCREASE_SMS = HOST + "/member-api/sms/send-increase";
        public static final String RESET_VALIDATE_CERTNO = HOST + "/member-api/reset/validate-certno";
        public static final String SEND_SMS_OVER = HOST + "/member-api/sms/send-captcha";
        public static final String BIND_PHONENO = HOST + "/member-api/phone/bind";
        public static final String PROTOCOL_REGISTER = HOST + "/member-api/protocol/register.html";
        public static final String PROTOCOL_PRIVACY = HOST + "/member-api/protocol/privacy.html";
    }

    /** 签名：按键名排序的 key=value 以 & 连接后取 MD5（大写十六进制） */
    public static String getSign(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys, so {b=2, a=1} is signed as "a=1&b=2". A null value is
        // written as "null", and a null key throws because TreeMap cannot compare it.
        for (Map.Entry<String, Object> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            // MD5 gives 16 bytes, each written as two uppercase hex digits, for 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this checked failure is rethrown unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
    }

    /** 16 位随机字母数字串 */
    public static String getRandomStringByLength() {
        // Lowercase letters and digits only, 36 choices per character; the length is fixed at 16.
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
