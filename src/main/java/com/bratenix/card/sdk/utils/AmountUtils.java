/*
 * Converts amount strings between fen and yuan using BigDecimal; null or blank reads as zero, and
 * other non-numeric text throws NumberFormatException.
 */
package com.bratenix.card.sdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额换算：服务端金额以分计，界面以元显示
 */
public class AmountUtils {

    /** 分转元，两位小数，如 "12345" → "123.45" */
    public static String branTOchyuan1(String fen) {
        return fenToYuan(fen).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 元金额取两位小数，如 "12.5" → "12.50" */
    public static String branTOchyuan2(String yuan) {
        return amount(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 分转元，按给定格式显示，如 ("12300", "0") → "123" */
    public static String branTOchyuan3(String fen, String pattern) {
        // DecimalFormat rounds HALF_EVEN by default: ("12250", "0") gives "122" and ("12350", "0")
        // gives "124".
        return new DecimalFormat(pattern).format(fenToYuan(fen));
    }

    /** 元转分，如 "12.34" → 1234 */
    public static long changeY2Fen(String yuan) {
        // Rounds half up after scaling: "12.345" becomes 1234.5, then 1235.
        return amount(yuan).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** 两位小数，如 12.5 → "12.50" */
    public static String TOdouble(double value) {
        // Going through String.valueOf keeps the decimal shown for the double, so 2.675 rounds to
        // "2.68" rather than the binary value's "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal fenToYuan(String fen) {
        // Division by 100 always terminates, so divide without a scale cannot throw.
        return amount(fen).divide(BigDecimal.valueOf(100));
    }

    private static BigDecimal amount(String s) {
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }
}
