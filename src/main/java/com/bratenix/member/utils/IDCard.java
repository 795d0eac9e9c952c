/*
 * Validates an ID number after trimming and uppercasing it. A 15-digit number needs only a real
 * 19yyMMdd birth date, while an 18-character one also needs its last character to match the
 * weighted checksum.
 */
package com.bratenix.member.utils;

/**
 * 居民身份证号校验：18 位（出生日期与校验码）或 15 位老号码
 */
public class IDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public boolean verify(String idNo) {
        if (idNo == null) return false;
        String id = idNo.trim().toUpperCase();
        if (id.matches("\\d{15}")) return validDate("19" + id.substring(6, 12));
        if (!id.matches("\\d{17}[0-9X]") || !validDate(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        // For a weighted sum of 123, 123 % 11 is 2, and CHECK_CODES.charAt(2) is X.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean validDate(String yyyyMMdd) {
        try {
            java.time.LocalDate.parse(yyyyMMdd, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
