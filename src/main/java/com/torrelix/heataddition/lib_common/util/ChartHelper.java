/*
 * Configures MPAndroidChart line charts in two styles: a bare filled mini chart with one series,
 * and a full chart with styled axes, legend and time labels. Both build their datasets through
 * setChartData, which turns each list of floats into points whose x is the list index. The mini
 * chart then runs applyStyles, which reads the data just set, so setChartData must come first.
 * Line colors come from LINE_COLORS, while CHART_COLORS is a separate public palette.
 */
package com.torrelix.heataddition.lib_common.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torrelix.common.util.AppContext;
import com.torrelix.heataddition.lib_common.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartHelper {

    /**
     * Eight soft colors offered to callers; nothing in this class reads them.
     */
    public static final int[] CHART_COLORS = new int[]{
            Color.rgb(181, 194, 202),
            Color.rgb(129, 216, 200),
            Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223),
            Color.rgb(195, 221, 155),
            Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189),
            Color.rgb(172, 217, 243)
    };
    /**
     * Series colors; setChartData indexes this array modulo 3, which matches its length.
     */
    public static int[] LINE_COLORS = {
            Color.rgb(7, 128, 237),
            Color.rgb(9, 191, 95),
            Color.rgb(44, 56, 254)
    };

    public static void showMiniChart(LineChart chart, List<String> dates, List<Float> data) {
        List<List<Float>> dataList = new ArrayList<>();
        dataList.add(data);
        List<String> chartLabels = new ArrayList<>();
        // One empty name, because setChartData needs one name per series.
        chartLabels.add("");
        chart.getDescription().setEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);

        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        Drawable[] drawables = new Drawable[]{
                ContextCompat.getDrawable(chart.getContext(), R.drawable.shape_min_chart)
        };
        int[] colors = new int[]{
                Color.parseColor("#2C38FE")
        };
        // count 0 keeps the series on the left axis and gives it the last LINE_COLORS color; the
        // line width is 1.
        setChartData(chart, dataList, 0, chartLabels, 1f);
        // A gradient drawable is supplied, so applyStyles uses it for the fill rather than the
        // colors array.
        applyStyles(chart, drawables, colors);
        // Draws the line in from left to right over 1500 ms.
        chart.animateX(1500);
    }

    /**
     * dataList holds one float list per series, and names holds one label per series, so names
     * must be at least as long as dataList. count is how many of the last series are plotted
     * against the right axis, and fixedAxis pins both Y axes to 0–10. dates gives one "yyyy-MM-dd
     * HH:mm:ss" string per x index and drives the x labels.
     */
    public static void setupChart(LineChart chart, List<String> dates, List<List<Float>> dataList, int count, List<String> names, boolean fixedAxis) {
        // 禁用描述文本
        chart.getDescription().setEnabled(false);
        // 禁用缩放手势
        chart.setScaleEnabled(false);

        // x轴样式
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_737373));
        xAxis.setGridColor(ContextCompat.getColor(AppContext.getContext(), R.color.transparent));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_1B1F24));
        xAxis.setAxisLineWidth(1f);
        // One label slot per date, so the formatter below is asked about each index.
        xAxis.setLabelCount(dates.size());

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.CHINA);
        SimpleDateFormat dateSrcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat dateDstFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // 只显示整4小时的刻度标签
        xAxis.setValueFormatter((value, axis) -> {
            Date date = null;
            try {
                // The axis value is used as an index into dates, so each x value must match a
                // position in that list.
                date = dateSrcFormat.parse(dates.get((int) value));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int hour = Integer.parseInt(dateFormat.format(date));

            // Only times on a four-hour mark get a label: an entry at 08:30 shows "08:30", while
            // one at 09:00 shows nothing.
            if (hour % 4 == 0) {
                return dateDstFormat.format(date);
            } else {
                return "";
            }
        });
        // Y轴（左）样式
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setTextSize(9f);
        yAxisLeft.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_737373));
        yAxisLeft.setGridColor(ContextCompat.getColor(AppContext.getContext(), R.color.transparent));
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisLineColor(ContextCompat.getColor(AppContext.getContext(), R.color.transparent));

        // Y轴（右）样式
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setTextSize(9f);
        yAxisRight.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_737373));
        yAxisRight.setGridColor(ContextCompat.getColor(AppContext.getContext(), R.color.transparent));
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisRight.setDrawAxisLine(false);

        // Without fixedAxis, both Y axes scale to the data.
        if (fixedAxis) {
            yAxisLeft.setAxisMinimum(0f);
            yAxisLeft.setAxisMaximum(10f);
            yAxisRight.setAxisMinimum(0f);
            yAxisRight.setAxisMaximum(10f);
        }

        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setFormSize(18f);

        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setWordWrapEnabled(true);
        legend.setXEntrySpace(28f);
        legend.setYEntrySpace(20f);
        legend.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.gray_737373));
        // This later call sets the legend text size to 9, replacing the 12 set above.
        legend.setTextSize(9f);
        setChartData(chart, dataList, count, names, 2.5f);
    }

    /**
     * Builds one LineDataSet per inner list, with x as the position in the list and y as the
     * float, then replaces the chart's data. Values are not drawn on the points.
     */
    private static void setChartData(LineChart chart, List<List<Float>> dataList, int count, List<String> names, float width) {
        List<List<Entry>> dataLists = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            List<Entry> values = new ArrayList<>();
            int size = dataList.get(i).size();
            for (int j = 0; j < size; j++) {
                Entry entry = new Entry(j, dataList.get(i).get(j));
                values.add(entry);
            }
            dataLists.add(values);
        }

        // 创建数据集
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < dataLists.size(); i++) {
            LineDataSet dataSet = new LineDataSet(dataLists.get(i), names.get(i));
            dataSet.setDrawCircles(false);
            // With count 0, every series shares the last LINE_COLORS color; otherwise colors cycle
            // by index, so series 0, 1, 2 and 3 get colors 0, 1, 2 and 0.
            if (count == 0) {
                dataSet.setColor(LINE_COLORS[LINE_COLORS.length - 1]);
            } else {
                dataSet.setColor(LINE_COLORS[i % 3]);
            }
            // 最后 count 条线依附右侧Y轴
            if (dataLists.size() - 1 - i < count) {
                dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            dataSet.setLineWidth(width);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSets.add(dataSet);
        }

        // 创建数据并传递给图表
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        chart.setData(data);
    }

    /**
     * Requires data already on the chart and one array entry per dataset; a non-null drawables
     * array takes priority over colors.
     */
    private static void applyStyles(LineChart chart, Drawable[] drawables, int[] colors) {
        List<ILineDataSet> dataSets = chart.getData().getDataSets();
        int size = dataSets.size();
        for (int i = 0; i < size; i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            if (drawables != null) {
                // 设置渐变填充
                dataSet.setFillDrawable(drawables[i]);
            } else if (colors != null) {
                // 设置纯色填充
                dataSet.setFillColor(colors[i]);
            }
            //设置填充
            dataSet.setDrawFilled(true);
            // 设置曲线
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }
        // 刷新图表
        chart.invalidate();
    }
}
