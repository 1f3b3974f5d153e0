/*
 * Collects altitude, dry-bulb temperature and relative humidity, checks each in turn and opens
 * WetBallQueryActivity with the raw inputs. A click on the select view walks the fields in a fixed
 * order and stops at the first empty or rejected one, clearing it and showing a short tip that a
 * handler message hides later. Only when all three pass does it start the query screen with
 * request code 3, and a successful result with data for that code closes this screen too.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.heataddition.lib_common.util.DecimalChecker;
import com.torrelix.heataddition.lib_common.util.NumberCompare;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView;
import com.torrelix.heataddition.tools.R;

/**
 * WetBallActivity
 *
 */
public class WetBallActivity extends BaseActivity {

    @BindView(R.id.tv_tools_tipsContent)
    TextView tvToolsTipsContent;
    @BindView(R.id.etv_tools_altitude)
    ToolsEditTextView etvToolsAltitude;
    @BindView(R.id.etv_tools_temperature)
    ToolsEditTextView etvToolsTemperature;
    @BindView(R.id.etv_tools_humidity)
    ToolsEditTextView etvToolsHumidity;
    @BindView(R.id.tv_tools_enthalpy_select)
    TextView tvToolsEnthalpySelect;

    /**
     * Message 2 hides the tip view; showTip queues it and onDestroy removes it.
     */
    @SuppressLint("HandlerLeak")
    private Handler tipHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 2) {
                tvToolsTipsContent.setVisibility(View.GONE);
            }
        }
    };

    //========================== BaseActivity =====================================================

    @Override
    protected void setTitleScrollable(boolean scrollable) {
        // Always passes false whatever the caller asks, so this screen's title never scrolls.
        super.setTitleScrollable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wet_ball;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(getString(R.string.tools_wet_ball_query));

        //设置输入法类型：带符号的小数
        etvToolsAltitude.setEditTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etvToolsTemperature.setEditTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows content, then hides it 2500 ms later. Each call drops any hide left pending by an
     * earlier call before queuing its own, so newer text stays for its full time.
     */
    private void showTip(String content) {
        tvToolsTipsContent.setVisibility(View.VISIBLE);
        tvToolsTipsContent.setText(content);
        tipHandler.removeMessages(2);
        tipHandler.sendEmptyMessageDelayed(2, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued hide so it does not run against the view after the activity is gone.
        tipHandler.removeMessages(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Code 3 matches the startActivityForResult call in onViewClicked; only a result
                // with data finishes this screen, after logging its id extra.
                if (requestCode == 3 && data != null) {
                    Log.i("TAG", "onActivityResult: " + data.getStringExtra("id"));
                    finish();
                }
                break;
        }
    }
//========================== ButterKnife =======================================================

    @OnClick({R.id.tv_tools_enthalpy_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tools_enthalpy_select:
                String altitudeInput = etvToolsAltitude.getEditInput();
                // A null input counts as missing and shows a fixed prompt without clearing the
                // field.
                if (altitudeInput == null) {
                    showTip("\u8bf7\u8f93\u5165\u6d77\u62d4\u9ad8\u5ea6");
                } else {
                    //検測高度
                    Boolean testAltitude = false;
                    try {
                        // Values below -100 are rejected outright, and NumberCompare.isLessOrEqual
                        // against 8848 plus DecimalChecker.checkDecimal must also pass. For "-150"
                        // the first test is true, so the flag is false, the field is cleared and
                        // the altitude tip appears.
                        testAltitude = (Double.parseDouble(altitudeInput) < -100f|| !NumberCompare.isLessOrEqual(Double.parseDouble(altitudeInput), 8848)||!DecimalChecker.checkDecimal(altitudeInput)) ? false : true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (!testAltitude) {
                        etvToolsAltitude.setEditEmpty();
                        showTip(getResources().getString(R.string.txt_tools_wet_ball_altitude_tips));
                    } else {
                        //温度
                        String temperatureInput = etvToolsTemperature.getEditInput();
                        if (temperatureInput == null) {
                            showTip("\u8bf7\u8f93\u5165\u5e72\u7403\u6e29\u5ea6");
                        } else {
                            Boolean testTemperature = false;
                            try {
                                // Same pattern as altitude with a lower bound of -15 and an upper
                                // check against 50; this step is reached only after altitude
                                // passed.
                                testTemperature = (Double.parseDouble(temperatureInput) < -15f || !NumberCompare.isLessOrEqual(Double.parseDouble(temperatureInput), 50) ||!DecimalChecker.checkDecimal(temperatureInput)) ? false : true;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (!testTemperature) {
                                etvToolsTemperature.setEditEmpty();
                                showTip(getResources().getString(R.string.txt_tools_wet_ball_temperature_tips));
                            } else {
                                String humidityInput = etvToolsHumidity.getEditInput();
                                //湿度
                                if (humidityInput == null) {
                                    showTip("\u8bf7\u8f93\u5165\u76f8\u5bf9\u6e7f\u5ea6");
                                } else {
                                    Boolean testHumidity = false;
                                    try {
                                        // Bounds 0 and 100, with DecimalChecker.isValid in place
                                        // of checkDecimal (no sign).
                                        testHumidity = (Double.parseDouble(humidityInput) < 0 || !NumberCompare.isLessOrEqual(Double.parseDouble(humidityInput), 100) ||!DecimalChecker.isValid(humidityInput)) ? false : true;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // Failing humidity clears only this field; the altitude and
                                    // temperature already accepted stay as typed.
                                    if (!testHumidity) {
                                        etvToolsHumidity.setEditEmpty();
                                        showTip(getResources().getString(R.string.txt_tools_wet_ball_enthalpy_tips));
                                    } else {
                                        Intent intent = new Intent(WetBallActivity.this, WetBallQueryActivity.class);
                                        // Extras are read again from the fields as strings rather
                                        // than the parsed doubles, so the query screen receives
                                        // the text exactly as typed.
                                        intent.putExtra("data_altitude", etvToolsAltitude.getEditInput());
                                        intent.putExtra("data_temperature", etvToolsTemperature.getEditInput());
                                        intent.putExtra("data_humidity", etvToolsHumidity.getEditInput());
                                        startActivityForResult(intent, 3);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
