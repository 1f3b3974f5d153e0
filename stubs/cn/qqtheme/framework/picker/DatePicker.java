/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * The date wheels of DateTimePicker alone: year-month-day, or year-month with mode YEAR_MONTH.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        setDateRangeStart(startYear, startMonth, startDay);
    }

    /** For YEAR_MONTH. */
    public void setRangeStart(int startYear, int startMonth) {
        setDateRangeStart(startYear, startMonth, 1);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        setDateRangeEnd(endYear, endMonth, endDay);
    }

    /** For YEAR_MONTH. */
    public void setRangeEnd(int endYear, int endMonth) {
        setDateRangeEnd(endYear, endMonth, 31);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    /** For YEAR_MONTH. */
    public void setSelectedItem(int year, int month) {
        setSelectedDate(year, month, 1);
    }

    public String getSelectedYear() {
        return getYearText();
    }

    public String getSelectedMonth() {
        return getMonthText();
    }

    public String getSelectedDay() {
        return getDayText();
    }
}
