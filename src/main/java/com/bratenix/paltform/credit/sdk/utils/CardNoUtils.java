/*
 * Display helpers for card numbers; each one returns "" for null or empty input.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.text.TextUtils;

/**
 * 银行卡号的显示形式
 */
public class CardNoUtils {

    /** 卡号每四位一组，空格隔开 */
    public static String formBankCard(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            // A space goes before every fourth character after the first, so "6222021234" becomes
            // "6222 0212 34".
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }

    /** 只露后四位：**** **** **** 1234 */
    public static String getStringBankNo(String cardNo) {
        return TextUtils.isEmpty(cardNo) ? "" : "**** **** **** " + subCardNoFour(cardNo);
    }

    /** 卡号后四位 */
    public static String subCardNoFour(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) return "";
        // Numbers of four or fewer characters come back whole; "6222021234" gives "1234".
        return cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
    }
}
