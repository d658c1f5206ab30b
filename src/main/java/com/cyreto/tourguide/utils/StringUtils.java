/*
 * Computes string lengths where some characters count as 3 and every other char counts as 1,
 * checking one UTF-16 char at a time.
 */
package com.cyreto.tourguide.utils;

import android.text.TextUtils;

public class StringUtils {
    public static int getLength(String str) {
        int len = 0;
        if (!TextUtils.isEmpty(str)){
            for (int i = 0; i < str.length(); i++) {
                // Only CJK ideographs from U+4E00 to U+9FA5 count as 3, so getLength("ab中") is 1 +
                // 1 + 3 = 5; null or empty gives 0.
                if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
                    len += 3;
                } else {
                    len += 1;
                }
            }
        }
        return len;
    }

    public static int length(String value) {
        int valueLength = 0;
        // This range, U+0391 to U+FFE5, also counts Greek, Cyrillic and fullwidth forms as 3;
        // value must not be null.
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为3，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为3 */
                valueLength += 3;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

}
