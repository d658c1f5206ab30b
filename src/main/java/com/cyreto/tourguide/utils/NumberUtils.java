/*
 * Checks phone and QQ number strings with regular expressions, and each method needs the whole
 * string to match.
 */
package com.cyreto.tourguide.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // A match needs exactly 11 digits: a 1, a second digit from 3 to 8, then nine more, so
        // "13812345678" passes and "12812345678" fails.
        Pattern p = Pattern.compile("^(1[3-8][0-9])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean verificationPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && NumberUtils.isMobileNO(phone)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * qq must not be null; it passes with 5 to 11 digits and no leading 0, so "10000" is the
     * smallest match.
     */
    public static boolean isQQNumber(String qq) {
        String regex = "[1-9][0-9]{4,10}" ;//腾讯QQ号从10000开始
        return Pattern.compile(regex).matcher(qq).matches();
    }
}
