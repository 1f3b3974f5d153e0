/*
 * Date and time helpers built on SimpleDateFormat with the China locale. They provide shared
 * format constants, a relative label such as today or yesterday for a timestamp string, and the
 * current date, year, month and day as strings. formatRelativeDate uses the private isSameDay for
 * its first case and a seconds difference from today's midnight for the rest. The methods create
 * their own formatters on each call rather than using the constants.
 */
package com.torrelix.heataddition.lib_common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Static instances for callers elsewhere; the methods in this class do not use them.
     */
    public static final SimpleDateFormat DATE_TIME_MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat TIME_SECONDS_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat TIME_MINUTE_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public static final SimpleDateFormat COMPACT_DATE_TIME_MILLIS_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_TIME_FORMAT = new SimpleDateFormat("HHmmss", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyyMM", Locale.CHINA);

    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.CHINA);

    // 是否在同一天
    private static boolean isSameDay(Date selectedDate, Date nowDate) {
        // Compares year, month and day of month in the default time zone, ignoring the time of
        // day.
        Calendar selectedDateCalendar = Calendar.getInstance();
        selectedDateCalendar.setTime(selectedDate);
        Calendar nowDateCalendar = Calendar.getInstance();
        nowDateCalendar.setTime(nowDate);
        boolean sameYear = selectedDateCalendar.get(Calendar.YEAR) == nowDateCalendar.get(Calendar.YEAR);
        boolean sameMonth = selectedDateCalendar.get(Calendar.MONTH) == nowDateCalendar.get(Calendar.MONTH);
        boolean sameDate = selectedDateCalendar.get(Calendar.DATE) == nowDateCalendar.get(Calendar.DATE);
        return sameYear && sameMonth && sameDate;
    }

    /**
     * 格式化相对时间：今天/昨天/前天 HH:mm，更早的显示 MM/dd HH:mm
     *
     * @param olderDate 较早时间
     * @return
     */
    public static String formatRelativeDate(String olderDate) {
        // The input must match "yyyy-MM-dd HH:mm:ss"; an unparseable string returns an empty
        // string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date currentDate = new Date();
        // Digits and colons are literal text in a SimpleDateFormat pattern, so this prints today's
        // date followed by 00:00:00, which parsing then turns into today's midnight.
        SimpleDateFormat midnightFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA);
        String currentDateString = midnightFormat.format(currentDate);
        Date todayMidnight = null;
        Date oldDate = null;
        try {
            todayMidnight = dateFormat.parse(currentDateString);
            oldDate = dateFormat.parse(olderDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        if (oldDate == null) {
            return "";
        }
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        // Seconds from the input back to today's midnight: yesterday at 23:00 gives 3600, and the
        // day before yesterday at 12:00 gives 129600.
        int diffSeconds = (int) ((todayMidnight.getTime() - oldDate.getTime()) / 1000);
        if (isSameDay(new Date(), oldDate)) {
            return "今天 " + timeFormatter.format(oldDate);
        } else if (diffSeconds <= 24 * 3600) {
            return "昨天 " + timeFormatter.format(oldDate);
        } else if (diffSeconds <= 24 * 3600 * 2) {
            return "前天 " + timeFormatter.format(oldDate);
        } else {
            return dateTimeFormatter.format(oldDate);
        }
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String currentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar instance = Calendar.getInstance();//获取当前日期
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * 当前年份，如 "2019"
     */
    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * 当前月份（两位），如 "03"
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("MM", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * 当前日（两位），如 "09"
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

}
