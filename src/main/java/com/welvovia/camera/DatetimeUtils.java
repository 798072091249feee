/*
 * Date helpers built on SimpleDateFormat with Locale.CHINA and the default Calendar time zone. The
 * four get* methods give the minute-precision bounds and defaults PickerDialog uses, all offset
 * from now. S2C, S2L, L2S and S2S convert between text, Calendar and epoch milliseconds, and the
 * parsing ones fall back to a value instead of throwing.
 */
package com.welvovia.camera;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DatetimeUtils {
    /**
     * Display pattern for the picker TextViews, and the default pattern for S2C, S2L and L2S.
     */
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    /**
     * Compact pattern of eight date digits, a literal T, then six time digits; PickerDialog sends
     * its range in this form.
     */
    public static final String ISO8601 = "yyyyMMdd'T'HHmmss";

    /**
     * Earliest start is now minus 30 days, 1 hour and 1 minute, so at 12:00 it gives 10:59 thirty
     * days back.
     */
    public static String getStartStartTime() {
        SimpleDateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);//当前系统时间前30天
        calendar.add(Calendar.HOUR, -1);//前1小时
        calendar.add(Calendar.MINUTE, -1);//前1分钟
        return df.format(calendar.getTime());
    }

    /**
     * Default start shown by PickerDialog: one hour and one minute before now.
     */
    public static String getStartEndTime() {
        SimpleDateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -1);
        calendar.add(Calendar.MINUTE, -1);
        return df.format(calendar.getTime());
    }

    public static String getEndStartTime() {
        SimpleDateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        calendar.add(Calendar.MINUTE, -1);
        return df.format(calendar.getTime());
    }

    /**
     * Latest time allowed in both pickers, and the default end: one minute before now.
     */
    public static String getEndEndTime() {
        SimpleDateFormat df = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -1);
        return df.format(calendar.getTime());
    }

    public static Calendar S2C(String dateTime) {
        return S2C(dateTime, YYYY_MM_DD_HH_MM);
    }

    public static Calendar S2C(String dateTime, String simpleDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed the Calendar keeps the current time, so S2L also returns now for text
        // that doesn't parse.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static String L2S(long time) {
        return L2S(time, YYYY_MM_DD_HH_MM);
    }

    public static String L2S(long time, String simpleDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat, Locale.CHINA);
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static long S2L(String dateTime) {
        Calendar calendar = S2C(dateTime);
        return calendar.getTime().getTime();
    }

    public static String S2S(String dateTime, String from, String to) {
        SimpleDateFormat df = new SimpleDateFormat(from, Locale.CHINA);
        SimpleDateFormat df1 = new SimpleDateFormat(to, Locale.CHINA);
        // A parse failure, including a null parse result, is caught and yields an empty string.
        try {
            return df1.format(Objects.requireNonNull(df.parse(dateTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Date NowDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * 时间1是否晚于时间2
     */
    public static boolean isLaterThan(long time1, long time2) {
        // The comparison is strict, so equal times return false.
        return time1 > time2;
    }
}
