/*
 * Converts between yuan and fen strings with BigDecimal, rounding half up: "12.345" yuan becomes
 * "1235" fen, and "1050" fen becomes "10.50". Null input throws at trim, and text that is not a
 * number throws too.
 */
package com.bratenix.paltform.credit.sdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算：元与分（字符串）
 */
public class AmountUtils {

    /** 元 → 分 */
    public static String changeY2F(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** 分 → 元（两位小数） */
    public static String changeF2Y(String fen) {
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 分 → 元，用于显示 */
    public static String fentoY(String fen) {
        return changeF2Y(fen);
    }
}
