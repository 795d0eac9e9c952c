/*
 * Static text helpers for card numbers, mobile numbers, names and ID numbers; null gives "" or
 * false from the first two and comes back as null from the two masking methods.
 */
package com.bratenix.card.sdk.utils;

import java.util.regex.Pattern;

/**
 * 卡号、手机号、姓名、证件号的校验与显示
 */
public class LibUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 卡号每四位一个空格，如 "1234567890123456" → "1234 5678 9012 3456" */
    public static String getBankCardNo(String cardNo) {
        if (cardNo == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            // A space goes before every index divisible by 4 except 0, so "1234567890" becomes
            // "1234 5678 90"; existing spaces are not removed.
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }

    /** 11 位手机号，1 开头，第二位 3-9 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 姓名只显示最后一个字，其余打星，如 "张三丰" → "**丰" */
    public static String checkNameLength(String name) {
        // Null and one-character names come back unchanged; "ab" becomes "*b".
        if (name == null || name.length() < 2) return name;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) sb.append('*');
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** 证件号只显示前四位和后四位，中间打星 */
    public static String getCertNo(String certNo) {
        // Eight characters or fewer are returned unmasked so the kept ends never overlap;
        // "ABCD12WXYZ" becomes "ABCD**WXYZ".
        if (certNo == null || certNo.length() <= 8) return certNo;
        StringBuilder sb = new StringBuilder(certNo.substring(0, 4));
        for (int i = 4; i < certNo.length() - 4; i++) sb.append('*');
        return sb.append(certNo.substring(certNo.length() - 4)).toString();
    }
}
