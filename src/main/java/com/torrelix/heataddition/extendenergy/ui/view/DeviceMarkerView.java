/*
 * Chart marker that turns a highlighted entry into whole-number text and passes that text, with
 * the entry's x value, to an optional callback rather than writing it into its own text views; the
 * three views are exposed through getters so the callback's owner can fill them.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.torrelix.heataddition.extensiveenergy.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class DeviceMarkerView extends MarkerView {

    private TextView tvTime;
    private TextView tvContent1;
    private TextView tvContent2;
    private CallBack mCallBack;

    public DeviceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = findViewById(R.id.tv_marker_time);
        tvContent1 = findViewById(R.id.tv_marker_content1);
        tvContent2 = findViewById(R.id.tv_marker_content2);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String content = "";

        // Candle entries report their high value and any other entry reports its y value, both
        // formatted with zero decimals and digit grouping.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            content += Utils.formatNumber(ce.getHigh(), 0, true);
        } else {

            content += Utils.formatNumber(e.getY(), 0, true);
        }

        // With no callback set, the formatted text is dropped.
        if (null != mCallBack) {
            mCallBack.onCallBack(e.getX(), content);
        }

        // The superclass call still runs so the marker is measured and laid out before drawing.
        super.refreshContent(e, highlight);
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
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

    public interface CallBack {
        void onCallBack(float x, String content);
    }

}
