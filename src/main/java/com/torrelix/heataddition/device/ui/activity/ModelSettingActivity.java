/*
 * Switches a device between manual and automatic mode after the user confirms. initData stores
 * deviceId and stationId in params and shows the starting mode on the switch. Touches on the
 * switch do not toggle it; they open a confirmation dialog instead. Confirming adds "value" to
 * params and hands the map to ModelSettingPresenter.switchMode. close, reached through
 * ModelSettingView, finishes the activity.
 */
package com.torrelix.heataddition.device.ui.activity;

import butterknife.BindView;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.R2;
import com.torrelix.heataddition.device.presenter.ModelSettingPresenter;
import com.torrelix.heataddition.device.ui.view.ModelSettingView;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonSettingDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class ModelSettingActivity extends BaseMvpActivity implements ModelSettingView {

    @BindView(R2.id.switch_model)
    SwitchButton modelBtn;

    /**
     * 是否为手动模式，提交时手动为4，自动为3
     */
    private boolean manualMode;

    private CommonSettingDialog settingDialog;

    /**
     * Filled in initData with the device and station ids. onSure adds "value" just before sending
     * and reuses the same map on each confirm.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("模式设置");
        setCancelMode(true);

        String deviceId = getIntent().getStringExtra("deviceId");
        String stationId = getIntent().getStringExtra("stationId");
        params.put("deviceId",deviceId);
        params.put("stationId",stationId);

        // With no "isManual" extra, the screen assumes manual mode.
        manualMode = getIntent().getBooleanExtra("isManual",true);
        modelBtn.setChecked(manualMode);

        // 拦截开关的触摸，先弹出确认框
        modelBtn.setOnTouchListener((v, event) -> {
            if (manualMode) {
                showConfirmDialog("确定切换为自动模式吗？", "预计切换时间1-2分钟");
            } else {
                showConfirmDialog("确定切换为手动模式吗？", "预计切换时间1-2分钟");
            }
            return true;
        });
    }

    protected ModelSettingPresenter newPresenter() {
        return new ModelSettingPresenter();
    }

    /**
     * 弹出提示
     */
    private void showConfirmDialog(String contentText, String secText) {
        // The dialog is built once, so its two texts are set only on the first call. Later calls
        // show it again with those first texts.
        if (settingDialog == null) {
            settingDialog = new CommonSettingDialog(this, R.style.MyDialog);
            settingDialog.setContentView(contentText);
            settingDialog.setContentViewSec(secText);
        }

        settingDialog.show();

        // The listener is set again on every call, after show.
        settingDialog.setOnSettingListener(settingListener);
    }

    /**
     * Created along with the activity, before initData runs. It refers to settingDialog, which
     * exists by the time its buttons can be pressed.
     */
    private CommonSettingDialog.OnSettingListener settingListener = new CommonSettingDialog.OnSettingListener() {
        @Override
        public void onCancel() {
            settingDialog.dismiss();
        }

        @Override
        public void onSure() {
            settingDialog.dismiss();
            params.put("value",manualMode?4:3);
            ((ModelSettingPresenter) presenter).switchMode(ModelSettingActivity.this,params);
        }
    };

    @Override
    public void close() {
        finish();
    }
}
