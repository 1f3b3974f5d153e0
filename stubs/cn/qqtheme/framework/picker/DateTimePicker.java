/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * Date and time wheels (year, month, day, hour, minute; the modes say which show). Months and days follow the
 * selected year and month and stay inside the range; the selected values are read back as zero-padded text.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds year, month, day, hour and minute wheels in the popup's centre according to the two modes
 * fixed in the constructor, which throws for any other mode value. The selection starts at the
 * current clock time and can be changed before show. makeCenterView first clamps the selected date
 * into the start–end range (YEAR_MONTH compares by month only). fillMonths then limits the months
 * to that range within the selected year and calls fillDays, which caps days by the range and the
 * month's real length; February 2024, for example, gives 29. Each wheel's listener writes its
 * value back into the selected fields. With resetWhileWheel set, a month or day zeroed by a turn
 * is clamped up to the first allowed item. The getters only format those fields.
 */
public class DateTimePicker extends WheelPicker {

    /** Date mode: no date wheels. Also time mode: no time wheels. */
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int HOUR_24 = 3;

    protected final int dateMode;
    protected final int timeMode;

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private boolean resetWhileWheel = true;

    private WheelView yearView, monthView, dayView, hourView, minuteView;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        if (dateMode != NONE && dateMode != YEAR_MONTH_DAY && dateMode != YEAR_MONTH) {
            throw new IllegalArgumentException("date mode not supported: " + dateMode);
        }
        if (timeMode != NONE && timeMode != HOUR_24) {
            throw new IllegalArgumentException("time mode not supported: " + timeMode);
        }
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    /** Whether turning the year (or month) wheel moves the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /** Year and month for YEAR_MONTH (unused with NONE), then hour and minute. */
    public void setSelectedItem(int yearOrMonth, int monthOrDay, int hour, int minute) {
        if (dateMode == YEAR_MONTH) {
            selectedYear = yearOrMonth;
            selectedMonth = monthOrDay;
        }
        selectedHour = hour;
        selectedMinute = minute;
    }

    protected void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    protected void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    protected void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    protected String getYearText() {
        return String.valueOf(selectedYear);
    }

    protected String getMonthText() {
        return pad(selectedMonth);
    }

    protected String getDayText() {
        return pad(selectedDay);
    }

    public String getSelectedHour() {
        return pad(selectedHour);
    }

    public String getSelectedMinute() {
        return pad(selectedMinute);
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        if (dateMode != NONE) {
            clampDate();
            yearView = addWheel(layout, "年");
            monthView = addWheel(layout, "月");
            if (dateMode == YEAR_MONTH_DAY) {
                dayView = addWheel(layout, "日");
            }
            years.clear();
            List<String> yearItems = new ArrayList<>();
            for (int y = startYear; y <= endYear; y++) {
                years.add(y);
                yearItems.add(String.valueOf(y));
            }
            yearView.setItems(yearItems);
            yearView.setSelectedIndex(years.indexOf(selectedYear));
            yearView.setOnItemSelectListener(index -> {
                selectedYear = years.get(index);
                if (resetWhileWheel) {
                    selectedMonth = 0;
                    selectedDay = 0;
                }
                fillMonths();
            });
            monthView.setOnItemSelectListener(index -> {
                selectedMonth = months.get(index);
                if (resetWhileWheel) {
                    selectedDay = 0;
                }
                fillDays();
            });
            if (dayView != null) {
                dayView.setOnItemSelectListener(index -> selectedDay = days.get(index));
            }
            fillMonths();
        }
        if (timeMode != NONE) {
            selectedHour = Math.max(0, Math.min(23, selectedHour));
            selectedMinute = Math.max(0, Math.min(59, selectedMinute));
            hourView = addWheel(layout, "时");
            minuteView = addWheel(layout, "分");
            hourView.setItems(numbers(0, 23));
            hourView.setSelectedIndex(selectedHour);
            hourView.setOnItemSelectListener(index -> selectedHour = index);
            minuteView.setItems(numbers(0, 59));
            minuteView.setSelectedIndex(selectedMinute);
            minuteView.setOnItemSelectListener(index -> selectedMinute = index);
        }
        return layout;
    }

    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheel = createWheelView();
        layout.addView(wheel, wheelParams());
        layout.addView(createLabelView(label));
        return wheel;
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i));
        }
        return list;
    }

    /** Puts the selected date inside the range. */
    private void clampDate() {
        if (endYear < startYear) {
            endYear = startYear;
        }
        long start = startYear * 10000L + startMonth * 100L + startDay;
        long end = endYear * 10000L + endMonth * 100L + endDay;
        int day = dateMode == YEAR_MONTH_DAY ? selectedDay : 1;
        long selected = selectedYear * 10000L + selectedMonth * 100L + day;
        if (dateMode == YEAR_MONTH) {
            start = start / 100 * 100;
            end = end / 100 * 100 + 99;
        }
        if (selected < start) {
            setSelectedDate(startYear, startMonth, startDay);
        } else if (selected > end) {
            setSelectedDate(endYear, endMonth, endDay);
        }
    }

    private void fillMonths() {
        int from = selectedYear == startYear ? startMonth : 1;
        int to = selectedYear == endYear ? endMonth : 12;
        months.clear();
        List<String> items = new ArrayList<>();
        for (int m = from; m <= to; m++) {
            months.add(m);
            items.add(pad(m));
        }
        selectedMonth = Math.max(from, Math.min(to, selectedMonth));
        monthView.setItems(items);
        monthView.setSelectedIndex(months.indexOf(selectedMonth));
        fillDays();
    }

    private void fillDays() {
        if (dayView == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int from = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int to = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            to = Math.min(to, endDay);
        }
        days.clear();
        List<String> items = new ArrayList<>();
        for (int d = from; d <= to; d++) {
            days.add(d);
            items.add(pad(d));
        }
        selectedDay = Math.max(from, Math.min(to, selectedDay));
        dayView.setItems(items);
        dayView.setSelectedIndex(days.indexOf(selectedDay));
    }
}
