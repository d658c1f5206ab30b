package com.cyreto.tourguide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar helpers for the month grids and the date texts. Months run 1-12 and weeks 0 (Sunday)
 * to 6 (Saturday). Times are milliseconds in the device's time zone.
 */
public class Date {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份（1-12）
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前是本月第几天
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月的天数
     */
    public static int getMonthDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-M-d" 或 "yyyy-MM-dd" 当天零点的毫秒数；无法解析时为0。
     * Parsing is lenient, so day 0 means the last day of the previous month.
     */
    public static long getDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 某天是星期几：0 星期日 … 6 星期六，即月历中这一天前的空白格数
     */
    public static int getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate(date));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * getWeek 的结果转为"星期X"
     */
    public static String getDayWeek(int week) {
        return WEEK_NAMES[week];
    }

    /**
     * 毫秒数对应的日（1-31）
     */
    public static String getDay(long time) {
        return format("d", time);
    }

    /**
     * 毫秒数转为"yyyy-MM-dd HH:mm"
     */
    public static String getTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 毫秒数转为"yyyy-MM-dd"
     */
    public static String getBirthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 毫秒数转为"yyyy/MM/dd/"，用作上传文件名的目录前缀
     */
    public static String getBirthDay2(long time) {
        return format("yyyy/MM/dd/", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new java.util.Date(time));
    }
}
