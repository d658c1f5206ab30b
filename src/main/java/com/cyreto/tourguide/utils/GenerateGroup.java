/*
 * Builds a string of the given length with a new Random per call, picking each character uniformly
 * from the 62 letters and digits; length 0 returns an empty string.
 */
package com.cyreto.tourguide.utils;

import java.util.Random;

/**
 * Random strings, used for unique upload file names.
 */
public class GenerateGroup {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String getRandomCharAndNumr(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
