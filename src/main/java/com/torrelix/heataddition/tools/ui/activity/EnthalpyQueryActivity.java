/*
 * Shows water and steam properties for the temperature and pressure passed in the launching
 * intent. initView reads the extras and fills the header, and initPresenter sets up an empty
 * grouped list. initEvent asks EnthalpyPresenter for the values, which come back through showData
 * as one group of label, value and unit rows. The finish button returns a result to the caller;
 * the back button does not.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.R2;
import com.torrelix.heataddition.tools.net.entities.EnthalpyValueBean;
import com.torrelix.heataddition.tools.net.entities.ProfessionItemModel;
import com.torrelix.heataddition.tools.net.entities.RecycleItemModel;
import com.torrelix.heataddition.tools.presenter.EnthalpyContract;
import com.torrelix.heataddition.tools.presenter.EnthalpyPresenter;
import com.torrelix.heataddition.tools.ui.adapter.ToolGroupAdapter;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

/**
 * 焓值查询结果：按 EnthalpyActivity 传来的温度、压力查询水和水蒸气的参数。
 * 只有温度或只有压力时为饱和状态，两者都有时为该状态点（未饱和水或过热蒸汽）。
 */
public class EnthalpyQueryActivity extends BaseMvpActivity implements EnthalpyContract.View2 {
    @BindView(R2.id.if_left_btn)
    IconFont ifLeftBtn;
    @BindView(R2.id.if_left_finish)
    IconFont ifLeftFinish;
    @BindView(R2.id.tv_enthalpyQuery_model)
    TextView tvEnthalpyQueryModel;
    @BindView(R2.id.tv_enthalpy_t)
    TextView tvEnthalpyT;
    @BindView(R2.id.tv_enthalpy_t_divide)
    TextView tvEnthalpyTDivide;
    @BindView(R2.id.tv_enthalpy_p)
    TextView tvEnthalpyP;
    /**
     * Created in initPresenter; showData writes into it, so it must exist before results arrive.
     */
    private ToolGroupAdapter adapter;
    /**
     * Either value may be null when the launching page sent only the other; both go to the query
     * unchanged.
     */
    private String temperature;//温度
    private String pressure;//压力
    /**
     * Shown for any value the response leaves null.
     */
    private String placeholder = "--";//占位符

    @Override
    protected BasePresenter createPresenter() {
        return new EnthalpyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enthalpy_query;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        temperature = intent.getStringExtra("data_temperature");
        pressure = intent.getStringExtra("data_press");
        tvEnthalpyQueryModel.setText(intent.getCharSequenceExtra("modelName"));
        // Example: data_temperature "180" with no data_press shows "180℃" and an empty pressure
        // label, and hides the divider, which appears only when both are present.
        tvEnthalpyT.setText(temperature == null ? "" : temperature + "℃");
        tvEnthalpyP.setText(pressure == null ? "" : pressure + "MPa");
        tvEnthalpyTDivide.setVisibility(temperature != null && pressure != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        RecyclerView recyclerView = findViewById(R.id.rv_enthalpy_query);
        recyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ToolGroupAdapter(getCurrentActivity(), new ArrayList<RecycleItemModel>());
        recyclerView.setAdapter(adapter);
        adapter.setOnGroupClickListener(new ToolGroupAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int groupPosition) {

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {

            }
        });
    }

    @Override
    protected void initEvent() {
        // The cast relies on createPresenter returning an EnthalpyPresenter; pressure is passed
        // before temperature.
        super.initEvent();
        ((EnthalpyPresenter) presenter).queryEnthalpy(this, pressure, temperature);
    }

    @Override
    public <E> void showData(E data) {
        // The presenter must pass an EnthalpyValueBean.DataBean; any other type throws
        // ClassCastException here.
        EnthalpyValueBean.DataBean dataBean = (EnthalpyValueBean.DataBean) data;
        List<RecycleItemModel> groups = new ArrayList<>();
        // The saturated table needs both the flag and its object. If either is missing, the
        // unsaturated object is tried, and if that is null too, an empty group list goes to the
        // adapter.
        if (dataBean.isSaturated() && dataBean.getSaturatedVo() != null) {
            EnthalpyValueBean.DataBean.SaturatedVoBean vo = dataBean.getSaturatedVo();
            // The three arrays are read by the same index, so each needs nine entries in matching
            // order; for example, index 4 pairs saturated water enthalpy with kJ/kg.
            groups.add(group("饱和状态",
                    new String[]{"饱和温度 ：", "饱和压力 ：", "饱和水比容 ：", "饱和蒸汽比容 ：", "饱和水焓 ：", "饱和蒸汽焓 ：", "汽化潜热 ：", "饱和水熵 ：", "饱和蒸汽熵 ："},
                    new String[]{vo.getTemperature(), vo.getPressure(), vo.getLiquidVolume(), vo.getVaporVolume(), vo.getLiquidEnthalpy(), vo.getVaporEnthalpy(), vo.getLatentHeat(), vo.getLiquidEntropy(), vo.getVaporEntropy()},
                    new String[]{"℃", "MPa", "m³/kg", "m³/kg", "kJ/kg", "kJ/kg", "kJ/kg", "kJ/(kg·K)", "kJ/(kg·K)"}));
        } else if (dataBean.getUnsaturatedVo() != null) {
            EnthalpyValueBean.DataBean.UnsaturatedVoBean vo = dataBean.getUnsaturatedVo();
            // State 1 titles the group as unsaturated water, and any other state value shows as
            // superheated steam.
            groups.add(group(dataBean.getState() == 1 ? "未饱和水" : "过热蒸汽",
                    new String[]{"温度 ：", "压力 ：", "比容 ：", "焓 ：", "熵 ："},
                    new String[]{vo.getTemperature(), vo.getPressure(), vo.getVolume(), vo.getEnthalpy(), vo.getEntropy()},
                    new String[]{"℃", "MPa", "m³/kg", "kJ/kg", "kJ/(kg·K)"}));
        }
        adapter.setGroups(groups);
    }

    /**
     * Builds one group from parallel arrays by looping over labels.length, so values or units
     * shorter than labels would throw ArrayIndexOutOfBoundsException. The title fills both titleId
     * and titleName.
     */
    private RecycleItemModel group(String title, String[] labels, String[] values, String[] units) {
        RecycleItemModel groupModel = new RecycleItemModel();
        groupModel.titleId = title;
        groupModel.titleName = title;
        groupModel.modelList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            ProfessionItemModel model = new ProfessionItemModel();
            model.name = labels[i];
            // Example: a null entropy from the server shows as "--", and its unit is still set.
            model.value = values[i] != null ? values[i] : placeholder;
            model.valueUnit = units[i];
            groupModel.modelList.add(model);
        }
        return groupModel;
    }

    @Override
    public void showEmpty() {

    }

    @OnClick({R2.id.if_left_btn, R2.id.if_left_finish})
    public void onViewClicked(View view) {
        // 返回只关闭本页；完成同时关闭输入页
        int id = view.getId();
        if (id == R.id.if_left_btn) {
            finish();
        } else if (id == R.id.if_left_finish) {
            // The caller receives RESULT_OK with id "id0". The back branch sets no result, so the
            // caller sees RESULT_CANCELED.
            Intent intent = new Intent();
            intent.putExtra("id", "id0");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
