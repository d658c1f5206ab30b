/*
 * Rejects at the first failed check, in this order: length and character shape, the two-digit
 * prefix against the allowed list, a real past birth date, and for 18 characters the weighted
 * check character; null returns false.
 */
package com.cyreto.tourguide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks a mainland China resident ID number: 18 characters (province code, birth date, and the
 * GB 11643 check character) or the old 15-digit form.
 */
public class IDCard {

    /** 加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 校验码，按 加权和 % 11 取 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** 省级行政区代码（前两位） */
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * 身份证号是否合法
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lower-case x check character
        // pass.
        String id = idCard.trim().toUpperCase(Locale.US);
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // The old form stores a two-digit year, so six digits such as 850312 become 19850312.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        // Wrapping in commas means only a whole two-digit entry of the list can match.
        if (!PROVINCE_CODES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        if (!isBirthDate(birth)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Worked: if the seventeen digit-times-weight products sum to 200, 200 % 11 is 2, so
            // the last character must be X.
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }

    /**
     * yyyyMMdd 是真实存在且不晚于今天的日期
     */
    private static boolean isBirthDate(String birth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible days such as February 30 instead of rolling them
        // over; a date later than now also returns false.
        format.setLenient(false);
        try {
            java.util.Date date = format.parse(birth);
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
