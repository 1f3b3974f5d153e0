/*
 * Shared date formatters in fixed patterns with Locale.CHINA, plus day arithmetic. The formatters
 * are static SimpleDateFormat instances, which keep mutable state while formatting or parsing, so
 * one instance must not be used by two threads at once. Patterns with a single S print
 * milliseconds with as few digits as needed: 5 ms gives ":07.5" and 123 ms gives ":07.123", so
 * those strings vary in length.
 */
package com.torrelix.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *  时间工具类
 */
public class DateUtils {

    /**
     * 毫秒
     */
    public static final SimpleDateFormat formatMillis = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);

    /**
     * 秒
     */
    public static final SimpleDateFormat formatSecond = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 分钟
     */
    public static final SimpleDateFormat formatMinute = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * 天
     */
    public static final SimpleDateFormat formatDay = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);

    /**
     * 年月
     */
    public static final SimpleDateFormat formatMonth = new SimpleDateFormat(
            "yyyy-MM", Locale.CHINA);

    /**
     * 时分秒
     */
    public static final SimpleDateFormat formatTime = new SimpleDateFormat(
            "HH:mm:ss", Locale.CHINA);



    /**
     * 时分
     */
    public static final SimpleDateFormat formatHourMinute = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);

    /**
     * 毫秒
     */
    public static final SimpleDateFormat compactMillis = new SimpleDateFormat(
            "yyyyMMddHHmmssS", Locale.CHINA);
    /**
     * 秒
     */
    public static final SimpleDateFormat compactSecond = new SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.CHINA);
    /**
     * 天
     */
    public static final SimpleDateFormat compactDay = new SimpleDateFormat(
            "yyyyMMdd", Locale.CHINA);

    /**
     * 时分秒
     */
    public static final SimpleDateFormat compactTime = new SimpleDateFormat(
            "HHmmss", Locale.CHINA);

    /**
     * 年月
     */
    public static final SimpleDateFormat compactMonth = new SimpleDateFormat(
            "yyyyMM", Locale.CHINA);

    /**
     * 年
     */
    public static final SimpleDateFormat formatYear = new SimpleDateFormat(
            "yyyy", Locale.CHINA);

    /**
     * 月
     */
    public static final SimpleDateFormat formatMonthOnly = new SimpleDateFormat(
            "MM", Locale.CHINA);

    /**
     * 天
     */
    public static final SimpleDateFormat formatDayOfMonth = new SimpleDateFormat(
            "dd", Locale.CHINA);

    /**
     * 增加日期
     *
     * @param date 时间
     * @param n    增加的天数
     */
    public static Date addDays(Date date, int n) {
        // Uses the device's default time zone and locale.
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // The Calendar is lenient, so a day past the month's end rolls over: Jan 30 with n = 5
        // becomes Feb 4. A negative n moves back the same way, and the time of day is kept.
        cd.set(Calendar.DATE, cd.get(Calendar.DATE) + n);
        return cd.getTime();
    }

}
