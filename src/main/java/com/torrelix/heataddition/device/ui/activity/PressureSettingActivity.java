/*
 * Shows a device's startup, target and stop pressures and opens DeviceSettingActivity to edit one
 * of them. On every onResume it rereads deviceId and stationId from the intent and asks the
 * presenter to load the pressures, so the values refresh when the user returns from editing. The
 * presenter answers through setData, which stores the data bean, fills the three labels and sets
 * pressureReady. Until then clicks do nothing. Each row click sends a type code, the current
 * value, and numeric bounds taken from the neighbouring pressures.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.extendenergy.mvp.PressureSettingPresenter;
import com.torrelix.heataddition.extendenergy.net.entities.PressureEntity;
import com.torrelix.heataddition.extendenergy.ui.view.PressureSettingView;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;

public class PressureSettingActivity extends BaseMvpActivity<PressureSettingPresenter> implements PressureSettingView {
    private String deviceId;
    private String stationId;
    /**
     * Stays false until setData has run; it guards onClick against reading data while it is still
     * null.
     */
    private boolean pressureReady = false;
    /**
     * Last loaded pressure values; onClick reads it to build the edit request.
     */
    PressureEntity.DataBean data;
    @BindView(R2.id.tv_pressure_start)
    TextView pressureStartTv;
    @BindView(R2.id.tv_pressure_stop)
    TextView pressureStopTv;
    @BindView(R2.id.tv_pressure_target)
    TextView pressureTargetTv;

    @Override
    protected PressureSettingPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pressure_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("压力设置");
        setRightButtonVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in initData, so each resume reloads with the intent's current ids.
        deviceId = getIntent().getStringExtra("deviceId");
        stationId = getIntent().getStringExtra("stationId");
        presenter.loadPressure(this, deviceId, stationId);
    }

    protected PressureSettingPresenter newPresenter() {
        return new PressureSettingPresenter();
    }


    @OnClick({R2.id.ll_pressurize_start, R2.id.ll_target_pressure, R2.id.ll_pressurize_stop})
    public void onClick(View v) {
        // Taps before the first load finishes are ignored.
        if (!pressureReady) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("stationId", stationId);

        // Type 0 (startup) sends its value as now and the target pressure as target. Type 1
        // (target) uses startup as minTarget and stop as target. Type 2 (stop) uses target as
        // minTarget and rated as target. With startup "0.4", target "0.6" and stop "0.8", tapping
        // the target row sends now "0.6", minTarget 0.4 and target 0.8. An empty value becomes 0,
        // and a non-numeric one makes parseDouble throw.
        if (v.getId() == R.id.ll_pressurize_start) {
            bundle.putInt("type", 0);
            bundle.putString("now", data.getStartupPressure());
            bundle.putDouble("target", StringUtils.isEmpty(data.getTargetPressure()) ? 0 : Double.parseDouble(data.getTargetPressure()));
        } else if (v.getId() == R.id.ll_target_pressure) {
            bundle.putInt("type", 1);
            bundle.putString("now", data.getTargetPressure());
            bundle.putDouble("minTarget", StringUtils.isEmpty(data.getStartupPressure()) ? 0 : Double.parseDouble(data.getStartupPressure()));
            bundle.putDouble("target", StringUtils.isEmpty(data.getStopPressure()) ? 0 : Double.parseDouble(data.getStopPressure()));
        } else if (v.getId() == R.id.ll_pressurize_stop) {
            bundle.putInt("type", 2);
            bundle.putString("now", data.getStopPressure());
            bundle.putDouble("minTarget", StringUtils.isEmpty(data.getTargetPressure()) ? 0 : Double.parseDouble(data.getTargetPressure()));
            bundle.putDouble("target", StringUtils.isEmpty(data.getRatedPressure()) ? 0 : Double.parseDouble(data.getRatedPressure()));
        }
        // The bundle carries the ids plus type, now and the bounds for the chosen row.
        ActivityNavigator.startPage(this, DeviceSettingActivity.class, bundle);
    }


    @Override
    public void setData(PressureEntity deviceSpecialEntity) {
        // Set before the labels are filled, so clicks work as soon as data is assigned.
        pressureReady = true;
        data = deviceSpecialEntity.getData();
        // An empty value shows as blank; any other gets the unit appended, so "0.6" is shown as
        // "0.6Mpa".
        pressureStartTv.setText(StringUtils.isEmpty(data.getStartupPressure()) ? "" : data.getStartupPressure() + "Mpa");
        pressureTargetTv.setText(StringUtils.isEmpty(data.getTargetPressure()) ? "" : data.getTargetPressure() + "Mpa");
        pressureStopTv.setText(StringUtils.isEmpty(data.getStopPressure()) ? "" : data.getStopPressure() + "Mpa");
    }
}
