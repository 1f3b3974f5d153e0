/*
 * Shows a full-width drop-down list of sites, with one checkbox row per boiler followed by one per
 * regulating valve, and reports row taps to a listener supplied by the caller. setData rebuilds
 * the rows and fills deviceMap, which maps each device id to its row's checkbox so setHighlight
 * can recolor one entry later. setData therefore has to run before setHighlight or show. Each
 * checkbox carries three tags: device id, device name, and 0 for a boiler or 1 for a valve.
 * onClick copies these tags onto the tapped row before handing it on.
 */
package com.torrelix.heataddition.extendenergy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.extendenergy.net.entities.DeviceInfoListBean;
import com.torrelix.heataddition.extensiveenergy.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SitePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout siteListLl;
    /**
     * Keyed by device id; a repeated id overwrites the earlier checkbox, so only the last row with
     * that id can be highlighted.
     */
    private Map<String, CheckBox> deviceMap = new HashMap<>();
    private View.OnClickListener listener;
    private List<DeviceInfoListBean.DataBean.BoilersBean> boilers;
    private List<DeviceInfoListBean.DataBean.RegulatingValvesBean> regulatingValves;

    public SitePopupWindow(Context context) {
        super(context);
        mContext = context;
        // Focusable and outside-touchable with a non-null background, so a tap outside the list
        // dismisses the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_site, null);
        siteListLl = view.findViewById(R.id.ll_site_list);
        setContentView(view);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DeviceInfoListBean.DataBean.BoilersBean> boilers, List<DeviceInfoListBean.DataBean.RegulatingValvesBean> regulatingValves) {
        // Clearing the map and the container together keeps deviceMap in step with the rows
        // actually shown.
        deviceMap.clear();
        this.boilers = boilers;
        this.regulatingValves = regulatingValves;
        siteListLl.removeAllViews();
        for (int i = 0; i < boilers.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.popup_item_site, null);
            CheckBox cb = itemView.findViewById(R.id.cb_site);
            View rl = itemView.findViewById(R.id.rl_site);
            cb.setText(this.boilers.get(i).getDeviceName());
            cb.setTag(R.id.cb_site, this.boilers.get(i).getDeviceId());
            cb.setTag(R.id.rl_site, this.boilers.get(i).getDeviceName());
            // Kind tag under the view_site key: 0 marks a boiler row and 1 marks a valve row, so
            // the listener can tell the two apart.
            cb.setTag(R.id.view_site, 0);
            deviceMap.put(this.boilers.get(i).getDeviceId(), cb);
            // The click handler sits on the rl_site container, not on the checkbox, so onClick
            // receives that container.
            rl.setOnClickListener(this);
            siteListLl.addView(itemView);
        }
        for (int i = 0; i < regulatingValves.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.popup_item_site, null);
            CheckBox cb = itemView.findViewById(R.id.cb_site);
            View rl = itemView.findViewById(R.id.rl_site);
            cb.setText(regulatingValves.get(i).getDeviceName());
            cb.setTag(R.id.cb_site, regulatingValves.get(i).getDeviceId());
            cb.setTag(R.id.rl_site, regulatingValves.get(i).getDeviceName());
            cb.setTag(R.id.view_site, 1);
            deviceMap.put(regulatingValves.get(i).getDeviceId(), cb);
            rl.setOnClickListener(this);
            siteListLl.addView(itemView);
        }

    }

    public void setHighlight(String deviceId) {
        if (StringUtils.isBlank(deviceId)) {
            return;
        }
        // Every row is first reset to gray_999999 so that at most one row stays highlighted; an id
        // not in the map leaves all rows gray.
        for (String key : deviceMap.keySet()) {
            deviceMap.get(key).setTextColor(ContextCompat.getColor(mContext, R.color.gray_999999));
        }
        if (null != deviceMap.get(deviceId)) {
            deviceMap.get(deviceId).setTextColor(ContextCompat.getColor(mContext, R.color.color_0780ED));
        }
    }

    /**
     * Returns only the boiler list; valves are not included.
     */
    public List<DeviceInfoListBean.DataBean.BoilersBean> getData() {
        return boilers;
    }

    /**
     * Shows when the device lists are unset or hold at least one boiler or valve.
     */
    public void show(View parent) {
        if (boilers == null || boilers.size() + regulatingValves.size() > 0) {
            showAsDropDown(parent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_site) {
            // The checkbox is looked up inside the tapped container, so the item layout must nest
            // cb_site within rl_site.
            CheckBox cb = v.findViewById(R.id.cb_site);
            // Copying the three tags under the same keys lets the listener read id, name and kind
            // straight from the view it receives; for example, getTag(R.id.view_site) is 1 for a
            // valve row.
            v.setTag(R.id.cb_site, cb.getTag(R.id.cb_site));
            v.setTag(R.id.rl_site, cb.getTag(R.id.rl_site));
            v.setTag(R.id.view_site, cb.getTag(R.id.view_site));
            // The listener must be set through setListener before any row is tapped.
            listener.onClick(v);
        }
    }
}
