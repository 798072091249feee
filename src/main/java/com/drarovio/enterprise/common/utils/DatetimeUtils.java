/*
 * Formats the current time, or the time shifted by days, hours, months or years, as date or
 * date-time strings, and parses such strings back to Date. Every call builds its own
 * SimpleDateFormat with Locale.CHINA and the default time zone, so no formatter is shared between
 * callers.
 */
package com.drarovio.enterprise.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DatetimeUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getDateTime() {
        return getDateTime(false);
    }

    public static String getDateTime(boolean withTime) {
        return getDateTime(System.currentTimeMillis(), withTime);
    }

    public static String getDateTime(long millis, boolean withTime) {
        return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).format(new Date(millis));
    }

    public static String getDateByDay(int day) {
        return offset(Calendar.DAY_OF_MONTH, day, DATE);
    }

    public static String getDateByHour(int hour) {
        return offset(Calendar.HOUR_OF_DAY, hour, DATE_TIME);
    }

    public static String getDateByMonth(int month) {
        return offset(Calendar.MONTH, month, DATE);
    }

    public static String getDateByYear(int year) {
        return offset(Calendar.YEAR, year, DATE);
    }

    /**
     * Shifts the current time by amount units of field, and a negative amount goes back, so
     * getDateByDay(-1) gives yesterday. Calendar.add clamps the day, so one month after a 31st
     * lands on the last day of a shorter month.
     */
    private static String offset(int field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 字符串(yyyy-MM-dd[ HH:mm:ss])转日期，无法解析时为null
     */
    public static Date S2D(String str) {
        // Strings longer than the 10 characters of yyyy-MM-dd are parsed as date-time, so
        // yyyy-MM-dd HH:mm without seconds fails and yields null. A null input takes the date
        // pattern, and its NullPointerException is caught to give null.
        String pattern = str != null && str.length() > DATE.length() ? DATE_TIME : DATE;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * end是否晚于start
     */
    public static boolean isAfter(Date start, Date end) {
        // End must be strictly later: equal times or a null argument give false.
        return start != null && end != null && end.after(start);
    }

    /**
     * 补录记录只能在三天之内：从三天前的零点到今天结束
     */
    public static boolean isInThreeDays(Date date) {
        // Both ends of the window are included, so the day three back, the two days between and
        // today all count, four calendar days in all; a null date throws.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -3);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = Calendar.getInstance();
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);
        return !date.before(from.getTime()) && !date.after(to.getTime());
    }
}
