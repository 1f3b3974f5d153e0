/*
 * A chart marker that, on each highlight, formats the entry's value and passes it with the entry's
 * x to a ValueCallBack. It also hands the entry and highlight to an IndicatorCallBack, then lets
 * the MarkerView base refresh. The three TextViews are looked up in the given layout and exposed
 * through getters; this class writes no text into them.
 */
package com.torrelix.heataddition.device.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.torrelix.heataddition.device.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class DeviceMarkerView extends MarkerView {
    private TextView tvTime;
    private TextView tvContent1;
    private TextView tvContent2;
    private ValueCallBack callBack;
    private IndicatorCallBack indicatorCallBack;

    public DeviceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // These ids must exist in layoutResource, or the fields stay null.
        tvTime = (TextView) findViewById(R.id.tv_marker_time);
        tvContent1 = (TextView) findViewById(R.id.tv_marker_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_marker_content2);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = "";
        // Candle entries report their high and other entries their y. formatNumber is called with
        // no decimals and thousands separators on.
        if (e instanceof CandleEntry) {
            value += Utils.formatNumber(((CandleEntry) e).getHigh(), 0, true);
        } else {
            value += Utils.formatNumber(e.getY(), 0, true);
        }

        if (callBack != null) {
            callBack.onCallBack(e.getX(), value);
        }

        if (indicatorCallBack != null) {
            indicatorCallBack.onIndicatorSelected(e, highlight);
        }
        // Both callbacks are optional and run before the base refresh.
        super.refreshContent(e, highlight);
    }


    public void setCallBack(ValueCallBack callBack) {
        this.callBack = callBack;
    }

    public IndicatorCallBack getIndicatorCallBack() {
        return indicatorCallBack;
    }

    public void setIndicatorCallBack(IndicatorCallBack indicatorCallBack) {
        this.indicatorCallBack = indicatorCallBack;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvContent1() {
        return tvContent1;
    }

    public TextView getTvContent2() {
        return tvContent2;
    }

    public interface ValueCallBack {
        void onCallBack(float xAxisValue, String value);
    }

    public interface IndicatorCallBack {
        void onIndicatorSelected(Entry e, Highlight highlight);
    }

}
