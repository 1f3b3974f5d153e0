/*
 * Shows a device's water inspection cycle and sampling time, and opens DeviceSettingActivity to
 * edit either value. The device and station ids come from the launching intent. Each onResume asks
 * the presenter for fresh data, and the presenter's showWaterData callback fills both rows and
 * enables clicks.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.utils.ActivityLauncher;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.presenter.WaterSettingPresenter;
import com.torrelix.heataddition.device.net.entities.WaterEntity;
import com.torrelix.heataddition.device.ui.view.WaterSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;

public class WaterSettingActivity extends BaseMvpActivity implements WaterSettingView {

  @BindView(R.id.tv_water_period)
  TextView waterPeriodTv;
  @BindView(R.id.tv_water_time)
  TextView waterTimeTv;

  private String deviceId;
  private String stationId;

  private WaterEntity.DataBean data;
  /**
   * Stays false until the first showWaterData, so onClick cannot read the still-null data field.
   */
  private boolean dataLoaded = false;


  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_water_setting;
  }

  @Override
  protected void initData() {
    super.initData();
    setTitleText("水检设置");
    setTitleRightVisible(false);
    deviceId = getIntent().getStringExtra("deviceId");
    stationId = getIntent().getStringExtra("stationId");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Because the request is repeated on every resume, the rows are reloaded whenever the user
    // comes back from DeviceSettingActivity.
    deviceId = getIntent().getStringExtra("deviceId");
    stationId = getIntent().getStringExtra("stationId");
    ((WaterSettingPresenter) presenter).requestWaterData(this, deviceId, stationId);
  }

  /**
   * Factory used by createPresenter; the cast in onResume depends on presenter being the
   * WaterSettingPresenter built here.
   */
  protected WaterSettingPresenter newPresenter() {
    return new WaterSettingPresenter();
  }

  @OnClick({R.id.ll_sampling, R.id.ll_water})
  public void onClick(View v) {
    if (!dataLoaded) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("deviceId", deviceId);
    bundle.putString("stationId", stationId);
    // Passes type 3 with the inspection cycle, or type 4 with the sampling time, and puts the
    // current value under the key now.
    if (v.getId() == R.id.ll_water) {
      bundle.putString("now", data.getWaterInspectionCycle());
      bundle.putInt("type", 3);
    } else if (v.getId() == R.id.ll_sampling) {
      bundle.putString("now", data.getSamplingTime());
      bundle.putInt("type", 4);
    }
    ActivityLauncher.startActivity(this, DeviceSettingActivity.class, bundle);
  }

  @Override
  public void showWaterData(WaterEntity waterEntity) {
    dataLoaded = true;
    data = waterEntity.getData();
    // An empty value shows blank; otherwise the unit m is appended, so a cycle of 30 shows as 30m.
    waterPeriodTv.setText(StringUtils.isEmpty(data.getWaterInspectionCycle()) ? ""
        : data.getWaterInspectionCycle() + "m");
    waterTimeTv.setText(StringUtils.isEmpty(data.getSamplingTime()) ? "" : data.getSamplingTime() + "m");
  }
}
