/*
 * Lets the user pick a query mode (temperature and pressure, pressure only, or temperature only),
 * type the values that mode needs and, once they pass range checks, open EnthalpyQueryActivity
 * with them. The mode lives in selectedModel: the popup label handlers write it through
 * selectModel, and both the search-tap validation and openQuery read it. Input that fails a check
 * clears its field and shows a tip, which tipsHandler hides 2500 ms later. When the query screen
 * returns RESULT_OK with a data intent, this screen closes too.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.heataddition.lib_common.util.DecimalChecker;
import com.torrelix.heataddition.lib_common.util.NumberCompare;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.ToolsEditTextView;
import com.torrelix.heataddition.tools.R;

/**
 * 焓工具
 */
public class EnthalpyActivity extends BaseActivity {

    @BindView(R.id.tv_tools_tipsContent)
    TextView mTvToolsTipsContent;
    @BindView(R.id.ll_tools_model)
    LinearLayout mLlToolsModel;
    @BindView(R.id.tv_tools_model)
    TextView mTvToolsModel;
    @BindView(R.id.etv_tools_temperature)
    ToolsEditTextView mEtvToolsTemperature;
    @BindView(R.id.etv_tools_press)
    ToolsEditTextView mEtvToolsPress;
    @BindView(R.id.tv_tools_enthalpy_select)
    TextView mTvToolsEnthalpySelect;

    /**
     * Popup views, all null until the first tap on the mode row inflates the popup layout.
     */
    private RelativeLayout popRootLayout;
    private TextView allModelView;
    private TextView pressModelView;
    private TextView tempModelView;
    private PopupWindow modelPopup;
    /**
     * Read by onClick to choose which fields to validate, and sent as the "model" extra; the
     * screen starts in mode 0.
     */
    private int selectedModel = 0;//0全部，1压力，2温度
    /**
     * Only a message whose what is 1 does anything, and it hides the tip view; showTips queues
     * that message and onDestroy removes it.
     */
    @SuppressLint("HandlerLeak")
    private Handler tipsHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) mTvToolsTipsContent.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enthalpy;
    }

    @Override
    protected void setTitleScrollable(boolean condition) {
        super.setTitleScrollable(false);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(getString(R.string.tools_enthalpy_query));
    }

    /**
     * The popup and its label views are built on the first tap; later taps reshow the same popup
     * if it is hidden. highlightModel must run after createModelPopup, which creates the labels it
     * touches.
     */
    private void showModelPopup() {
        if (modelPopup == null) {
            createModelPopup();
        } else if (!modelPopup.isShowing()) {
            modelPopup.showAtLocation(getCurrentActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        highlightModel(selectedModel);
    }

    /**
     * Inflates the popup, wires its handlers and shows it at once, so the first tap on the mode
     * row both builds and opens it. Tapping the root layout dismisses it without changing the
     * mode; tapping a label highlights it, applies that mode and dismisses.
     */
    private void createModelPopup() {
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.enthalpy_modle_dialog, null);
        popRootLayout = view.findViewById(R.id.rl_base_popWin);
        allModelView = view.findViewById(R.id.tv_tools_dialogModel_all);
        pressModelView = view.findViewById(R.id.tv_tools_dialogModel_p);
        tempModelView = view.findViewById(R.id.tv_tools_dialogModel_t);
        popRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });
        allModelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightModel(0);
                selectModel(0);
                modelPopup.dismiss();
            }
        });
        pressModelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightModel(1);
                selectModel(1);
                modelPopup.dismiss();
            }
        });
        tempModelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightModel(2);
                selectModel(2);
                modelPopup.dismiss();
            }
        });
        modelPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        modelPopup.setContentView(view);
        modelPopup.setAnimationStyle(R.style.contextAnim_model_detail);
        modelPopup.setOutsideTouchable(true);
        modelPopup.showAtLocation(getCurrentActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes selectedModel, sets the mode label and shows only the fields the mode uses: 1 hides
     * temperature, 2 hides pressure, and 0 shows both. Any other value leaves the label empty and
     * the visibility unchanged.
     */
    private void selectModel(int model) {
        selectedModel = model;
        String modelName = "";
        if (model == 0) {
            modelName = getResources().getString(R.string.tools_enthalpy_model_all);
            mEtvToolsTemperature.setVisibility(View.VISIBLE);
            mEtvToolsPress.setVisibility(View.VISIBLE);
        } else if (model == 1) {
            modelName = getResources().getString(R.string.tools_enthalpy_model_p);
            mEtvToolsTemperature.setVisibility(View.GONE);
            mEtvToolsPress.setVisibility(View.VISIBLE);
        } else if (model == 2) {
            modelName = getResources().getString(R.string.tools_enthalpy_model_t);
            mEtvToolsTemperature.setVisibility(View.VISIBLE);
            mEtvToolsPress.setVisibility(View.GONE);
        }
        mTvToolsModel.setText(modelName);
        // Both fields are reset on every mode change, including the one just hidden, because
        // openQuery reads both fields whatever the mode.
        mEtvToolsTemperature.setEditEmpty();
        mEtvToolsPress.setEditEmpty();
    }

    /**
     * Clears all three labels before selecting one, so exactly one is selected for 0, 1 or 2 and
     * none for any other value.
     */
    private void highlightModel(int modelType) {
        allModelView.setSelected(false);
        pressModelView.setSelected(false);
        tempModelView.setSelected(false);
        if (modelType == 0) {// 悬浮框【全部】标签
            allModelView.setSelected(true);
        } else if (modelType == 1) {// 悬浮框【压力】标签
            pressModelView.setSelected(true);
        } else if (modelType == 2) {// 悬浮框【温度】标签
            tempModelView.setSelected(true);
        }
    }

    /**
     * The search button validates the input the current mode needs, and the mode row opens the
     * popup.
     */
    @OnClick({R.id.tv_tools_enthalpy_select, R.id.ll_tools_model})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tools_enthalpy_select:
                // Either field may be empty, but not both. Each non-null field must pass its own
                // range check, temperature first, and the first failure clears that field and
                // stops. For example, with temperature "25" (if DecimalChecker accepts it) and
                // pressure "31", the temperature check passes, then 31 exceeds 30, so the pressure
                // field is cleared and the pressure tip is shown.
                if (selectedModel == 0) { //温度和压力
                    String contentT = mEtvToolsTemperature.getEditInput();
                    String content = mEtvToolsPress.getEditInput();
                    if (contentT == null && content == null) {
                        showTips("请输入温度或压力");
                        return;
                    }
                    if (contentT != null) {
                        Boolean boolT = false;
                        try {
                            // The value must be at least 0, no more than 371.15 by
                            // NumberCompare.isLessOrEqual, and accepted by DecimalChecker.isValid.
                            // A non-numeric string such as "abc" throws in the first parseDouble,
                            // so boolT stays false and the input is rejected.
                            boolT = Double.parseDouble(contentT) >= 0.0
                                    && NumberCompare.isLessOrEqual(Double.parseDouble(contentT), 371.15)
                                    && DecimalChecker.isValid(contentT);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                        if (!boolT) {
                            mEtvToolsTemperature.setEditEmpty();
                            showTips(getResources().getString(R.string.txt_tools_enthalpy_select_temperature_tips));
                            return;
                        }
                    }
                    if (content != null) {
                        Boolean boolP = false;
                        try {
                            // Same pattern with an upper bound of 30.0. For example, "-0.5" fails
                            // the first test, which skips the other two.
                            boolP = Double.parseDouble(content) >= 0.0
                                    && NumberCompare.isLessOrEqual(Double.parseDouble(content), 30.0)
                                    && DecimalChecker.isValid(content);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (!boolP) {
                            mEtvToolsPress.setEditEmpty();
                            showTips(getResources().getString(R.string.txt_tools_enthalpy_select_press_tips));
                            return;
                        }
                    }
                    openQuery();
                } else if (selectedModel == 1) {//仅压力
                    // Only the pressure field is read. An empty field shows a prompt; a value is
                    // checked against the same 0 to 30.0 range as in the combined mode.
                    String content = mEtvToolsPress.getEditInput();
                    if (content == null) {
                        showTips("请输入压力");
                        return;
                    } else {
                        Boolean boolP = false;
                        try {
                            boolP = Double.parseDouble(content) >= 0.0
                                    && NumberCompare.isLessOrEqual(Double.parseDouble(content), 30.0)
                                    && DecimalChecker.isValid(content);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (!boolP) {
                            mEtvToolsPress.setEditEmpty();
                            showTips(getResources().getString(R.string.txt_tools_enthalpy_select_press_tips));
                            return;
                        } else {
                            openQuery();
                        }
                    }
                } else if (selectedModel == 2) { //仅温度
                    // Mirrors the pressure-only branch for temperature, with the range 0 to
                    // 371.15.
                    String content = mEtvToolsTemperature.getEditInput();
                    if (content == null) {
                        showTips("请输入温度");
                        return;
                    } else {
                        Boolean boolT = false;
                        try {
                            boolT = Double.parseDouble(content) >= 0.0
                                    && NumberCompare.isLessOrEqual(Double.parseDouble(content), 371.15)
                                    && DecimalChecker.isValid(content);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (!boolT) {
                            mEtvToolsTemperature.setEditEmpty();
                            showTips(getResources().getString(R.string.txt_tools_enthalpy_select_temperature_tips));
                            return;
                        } else {
                            openQuery();
                        }
                    }
                }
                break;
            case R.id.ll_tools_model:
                showModelPopup();
                break;
        }
    }

    /**
     * Each call drops a hide left pending by an earlier tip and queues its own after 2500 ms.
     */
    private void showTips(String tips) {
        mTvToolsTipsContent.setVisibility(View.VISIBLE);
        mTvToolsTipsContent.setText(tips);
        tipsHandler.removeMessages(1);
        tipsHandler.sendEmptyMessageDelayed(1, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued hide so it cannot run against the tip view after the screen is gone.
        if (tipsHandler != null) tipsHandler.removeMessages(1);
    }

    /**
     * Sends the mode number, the label's current text and both field inputs, including a field the
     * mode hides. Request code 8736 is the one onActivityResult matches.
     */
    private void openQuery() {
        Intent intent = new Intent(this, EnthalpyQueryActivity.class);
        intent.putExtra("model", selectedModel);
        intent.putExtra("modelName", mTvToolsModel.getText());
        intent.putExtra("data_temperature", mEtvToolsTemperature.getEditInput());
        intent.putExtra("data_press", mEtvToolsPress.getEditInput());
        startActivityForResult(intent, 8736);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results keep this screen open. Only request 8736 with RESULT_OK and a
        // non-null data intent finishes it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8736:
                if (data != null) {
                    data.getStringExtra("id");
                    finish();
                }
                break;
        }
    }

}
