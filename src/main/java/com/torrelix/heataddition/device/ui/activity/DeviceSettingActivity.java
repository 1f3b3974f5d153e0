/*
 * Edits one boiler setting, chosen by the int extra "type" (0..4), and submits it through
 * DeviceSettingPresenter. initData reads the pressure bounds and the current value from the
 * intent, fills the tip and hint texts, and sets the title and input limits per type, while a
 * TextWatcher trims input to two decimals. onRightButtonClick checks the value against the range
 * for that type. It then either sends the value with deviceId and stationId or shows the tip text
 * for two seconds through tipsHandler. onSaved, reached through DeviceSettingView, closes the
 * screen.
 */
package com.torrelix.heataddition.device.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.extendenergy.mvp.DeviceSettingPresenter;
import com.torrelix.heataddition.extendenergy.ui.view.DeviceSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingActivity extends BaseMvpActivity implements DeviceSettingView {

    @BindView(R2.id.et_content)
    EditText contentEt;

    @BindView(R2.id.tv_tips)
    TextView tipsTv;

    @BindView(R2.id.tv_hint)
    TextView hintTv;

    /**
     * Any message, whatever its what value, hides the tip text. onRightButtonClick posts what 0
     * with a delay.
     */
    @SuppressLint("HandlerLeak")
    private Handler tipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tipsTv.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 提示内容
     */
    private String[] tipTexts;

    /**
     * hint提示
     */
    private String[] hintTexts;

    /**
     * 设置类型
     * 0：保压启炉压力，1：目标压力，2：保压停炉压力，3：水检周期，4:取样时间
     */
    private int settingType;

    /**
     * 当前值
     */
    private String nowValue;

    /**
     * 压力上限值
     */
    private double targetPressure;

    /**
     * 压力下限值
     */
    private double minTargetPressure;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        setCancelMode(true);
        setRightButtonVisible(true);
        ((TextView) findViewById(R.id.btn_right)).setText("保存");

        // Both bounds default to 0 when the extra is absent. With targetPressure 0, type 0 accepts
        // nothing, because no value is both greater than 0 and at most 0 * 0.9.
        targetPressure = getIntent().getDoubleExtra("target", 0);
        minTargetPressure = getIntent().getDoubleExtra("minTarget", 0);

        // Indexed by settingType, so the order must match the type numbers 0..4. A type outside
        // that range makes tipTexts[settingType] throw below. These tips embed the actual bounds
        // read above, while hintTexts does not.
        tipTexts = new String[]{
                "0<启炉压力≤目标压力(" + targetPressure + ")*90%",
                "启炉压力(" + minTargetPressure + ")*110% ≤目标压力≤停炉压力(" + targetPressure + ")*90%",
                "目标压力(" + minTargetPressure + ")*110%≤停炉压力≤锅炉额定工作压力(" + targetPressure + ")",
                "水检周期范围：60≤输入值≤240",
                "取样时间范围：10≤输入值≤60"
        };

        hintTexts = new String[]{
                "0<启炉压力≤目标压力*90%",
                "启炉压力*110% ≤目标压力≤停炉压力*90%",
                "目标压力*110%≤停炉压力≤锅炉额定工作压力",
                "水检周期范围：60≤输入值≤240",
                "取样时间范围：10≤输入值≤60"
        };


        // Defaults to 0 (start pressure) when the extra is missing.
        settingType = getIntent().getIntExtra("type", 0);
        nowValue = getIntent().getStringExtra("now");
        tipsTv.setText(tipTexts[settingType]);
        hintTv.setText(hintTexts[settingType]);
        contentEt.setText(nowValue);
        focusInput();
        //将光标放到最后
        contentEt.setSelection(contentEt.length());
        // Types 0..2 keep whatever input type the layout sets and get no length filter.
        switch (settingType) {
            case 0:
                setTitle("保压启炉压力");
                break;

            case 1:
                setTitle("目标压力");
                break;

            case 2:
                setTitle("保压停炉压力");
                break;

            case 3:
                setTitle("水检周期");
                contentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Whole numbers only, at most 3 digits. The 60..240 range itself is checked in
                // onRightButtonClick.
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;

            case 4:
                setTitle("取样时间");
                contentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                // At most 2 digits. The 10..60 range is checked in onRightButtonClick.
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
        }

        // 小数点后最多保留两位
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: for "1.234", posDot is 1 and 5 - 1 - 1 = 3 decimals, which is more than
                // 2, so delete(4, 5) removes the '4' and leaves "1.23". A missing dot (-1) or a
                // leading dot (0) returns early, so ".123" is left as it is.
                String content = s.toString();
                int posDot = content.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (content.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();

        // Empty input, unparseable input and out-of-range values all end with isRight false.
        String content = contentEt.getText().toString().trim();
        boolean isRight = true;
        if (!StringUtils.isEmpty(content)) {
            double contentDouble;
            try {
                contentDouble = Double.parseDouble(content);
            } catch (NumberFormatException e) {
                // NaN makes every comparison in the switch false. The switch only ever sets
                // isRight to false, so it stays false here.
                contentDouble = Double.NaN;
                isRight = false;
            }
            switch (settingType) {
                case 0:
                    if (contentDouble <= 0 || contentDouble > targetPressure * 0.9) {
                        isRight = false;
                    }
                    break;

                case 1:
                    // Example: minTargetPressure 0.5 and targetPressure 1.0 give an accepted range
                    // of 0.55 to 0.9, so 0.5 or 0.95 is rejected.
                    if (contentDouble < minTargetPressure * 1.1 || contentDouble > targetPressure * 0.9) {
                        isRight = false;
                    }
                    break;

                case 2:
                    // The upper bound is targetPressure itself, not 90% of it, as the third tip
                    // text states.
                    if (contentDouble < minTargetPressure * 1.1 || contentDouble > targetPressure) {
                        isRight = false;
                    }
                    break;

                case 3:
                    // The length filters set in initData fit these fixed ranges: 3 digits cover
                    // 240, and 2 digits cover 60.
                    if (contentDouble < 60 || contentDouble > 240) {
                        isRight = false;
                    }
                    break;

                case 4:
                    if (contentDouble < 10 || contentDouble > 60) {
                        isRight = false;
                    }
                    break;
            }
        } else {
            isRight = false;
        }

        if (isRight) {
            String deviceId = getIntent().getStringExtra("deviceId");
            String stationId = getIntent().getStringExtra("stationId");
            Map<String, Object> data = new HashMap<>();
            data.put("deviceId", deviceId);
            data.put("stationId", stationId);

            // Pressure settings 0..2 go out as type 1..3 through saveSetting. Settings 3..4 go
            // out as type 1..2 through saveConfig.
            if(settingType<3){
                // content already passed Double.parseDouble above, so parsing it again here cannot
                // throw.
                data.put("pressure", Double.parseDouble(content));
                data.put("type", settingType + 1);
                ((DeviceSettingPresenter) presenter).saveSetting(this, data);
            }else{
                data.put("value", Double.parseDouble(content));
                data.put("type", settingType - 2);
                ((DeviceSettingPresenter) presenter).saveConfig(this, data);
            }

        } else {
            tipsTv.setVisibility(View.VISIBLE);
            // The tips show for 2000 ms. Every failed submit replaces any pending hide message, so
            // the latest tip stays for the full time.
            tipsHandler.removeMessages(0);
            tipsHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * createPresenter delegates here. onRightButtonClick casts presenter to
     * DeviceSettingPresenter, so an override must return that type or a subclass of it.
     */
    protected DeviceSettingPresenter newPresenter() {
        return new DeviceSettingPresenter();
    }

    @OnClick({R2.id.if_delete_content})
    public void onClick(View view) {
        contentEt.setText("");
        contentEt.setFocusable(true);
        contentEt.setFocusableInTouchMode(true);
        contentEt.requestFocus();

        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(contentEt, 0);
    }

    /**
     * Besides focusing the field, asks the window to keep the soft keyboard visible for this
     * screen.
     */
    private void focusInput() {
        contentEt.setFocusable(true);
        contentEt.setFocusableInTouchMode(true);
        contentEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onSaved() {
        finish();
    }
}
