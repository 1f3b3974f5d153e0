/*
 * Shows a wet-bulb query result: the altitude, temperature and humidity strings from the launching
 * Intent are echoed in the header text views and then passed to WetBallPresenter. A RecyclerView
 * with ToolGroupAdapter shows a single "输出区" group of six rows, where row j pairs labels[j],
 * values[j] and units[j] by index. values starts as six "--" entries, so the table is visible
 * before any data arrives. showData then replaces all six in label order, rebuilds modelList and
 * hands the new list to the adapter. The two header icons close the screen, and only
 * if_left_finish returns RESULT_OK.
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

import com.torrelix.common.util.LogUtil;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.R2;
import com.torrelix.heataddition.tools.presenter.WetBallContract;
import com.torrelix.heataddition.tools.presenter.WetBallPresenter;
import com.torrelix.heataddition.tools.net.entities.ProfessionItemModel;
import com.torrelix.heataddition.tools.net.entities.RecycleItemModel;
import com.torrelix.heataddition.tools.net.entities.WetBallBean;
import com.torrelix.heataddition.tools.ui.adapter.ToolGroupAdapter;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

public class WetBallQueryActivity extends BaseMvpActivity implements WetBallContract.View2 {
    @BindView(R2.id.if_left_btn)
    IconFont ifLeftBtn;
    @BindView(R2.id.if_left_finish)
    IconFont ifLeftFinish;
    @BindView(R2.id.tv_wet_ball_query_model)
    TextView tvWetBallQueryModel;
    @BindView(R2.id.tv_wet_ball_query_p)
    TextView tvWetBallQueryP;
    @BindView(R2.id.tv_wet_ball_query_t)
    TextView tvWetBallQueryT;
    /**
     * Created in initPresenter. showData calls adapter.setGroups, so a result must not be
     * delivered before initPresenter has run.
     */
    private ToolGroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * 标题名称 对应
     * titleId和titleName 应该指向同一个字符串 请注意
     */
    private String[] titleNames = new String[]{"输出区"};
    /**
     * 标签
     */
    private String[] labels = new String[]{"湿球温度 ：", "露点 ：", "含水量 ：", "水蒸汽分压 ：", "大气压 ：", "密度 ："};

    /**
     * 值域
     */
    private ArrayList values = new ArrayList();
    /**
     * 单位
     */
    private String[] units = new String[]{"℃", "℃", "g/kg", "Pa", "Kpa", "kg/m³"};
    /**
     * 表格
     */
    private List<RecycleItemModel> modelList;
    /**
     * Shown in every value cell that has no number, both before the query answers and for any null
     * field in the response.
     */
    private String placeholder = "--";//占位符
    /**
     * Raw Intent strings. initEvent parses all three with Double.parseDouble, which throws on null
     * or non-numeric text, so the caller must supply all three extras as numbers.
     */
    private String altitude;//高度
    private String temperature;//温度
    private String humidity;//湿度

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wet_ball_query;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        altitude = intent.getStringExtra("data_altitude");
        temperature = intent.getStringExtra("data_temperature");
        humidity = intent.getStringExtra("data_humidity");
        LogUtil.log(altitude + "," + temperature + "," + temperature + "," + humidity);
        tvWetBallQueryModel.setText(altitude + "m");
        // Temperature and humidity are written only when present, so a missing extra leaves the
        // layout's own text. For example, humidity "65" becomes "65%RH" in tvWetBallQueryP.
        if (temperature != null) {
            tvWetBallQueryT.setText(temperature + "℃");
        }
        if (humidity != null) {
            tvWetBallQueryP.setText(humidity + "%RH");
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The table must exist before the adapter is constructed, because the adapter receives
        // modelList, which is still null until buildModelList runs.
        initModelList();
        recyclerView = findViewById(R.id.rv_wet_ball_query);
        layoutManager = new LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ToolGroupAdapter(getCurrentActivity(), modelList);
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

    /**
     * createPresenter delegates here, and initEvent casts presenter back to WetBallPresenter, so
     * an override must still return a WetBallPresenter.
     */
    protected WetBallPresenter newPresenter() {
        return new WetBallPresenter();
    }

    @Override
    protected void initEvent() {
        // After the base setup, the query is started with the three parsed values, and this
        // activity is passed as the view.
        super.initEvent();
        ((WetBallPresenter) presenter).queryWetBall(this, Double.parseDouble(altitude),
                Double.parseDouble(temperature), Double.parseDouble(humidity));
    }

    /**
     * 给布局绑定数据
     */
    private void initModelList() {
        // Adds one placeholder per label so buildModelList can read values.get(j) for every label
        // index. With fewer entries that call would throw IndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) {
            values.add(placeholder);
        }
        // The first build uses only placeholders, so each of the six rows reads "--" until data
        // arrives.
        buildModelList();
    }

    /**
     * 绑定表格
     */
    private void buildModelList() {
        // A fresh list is built on every call rather than cleared in place. showData passes this
        // new list to adapter.setGroups.
        modelList = new ArrayList<>();
        for (int i = 0; i < titleNames.length; i++) {
            RecycleItemModel groupModel = new RecycleItemModel();
            groupModel.titleId = titleNames[i];
            groupModel.titleName = titleNames[i];

            // Only group 0 gets rows. With a single title, the table is one group holding all six
            // label rows.
            if (i == 0) {
                List<ProfessionItemModel> list = new ArrayList<>();
                for (int j = 0; j < labels.length; j++) {
                    ProfessionItemModel model = new ProfessionItemModel();
                    model.name = labels[j];
                    // The index ties value to label and unit. For example, j = 2 gives "含水量 ：",
                    // values[2] (from getHumRatio) and "g/kg".
                    model.value = values.get(j).toString();
                    model.valueUnit = units[j];
                    list.add(model);
                }
                groupModel.modelList = list;
            }

            modelList.add(groupModel);
        }
    }

    @Override
    public <E> void showData(E data) {
        // data must be a WetBallBean.DataBean, or the cast throws. A null bean returns early,
        // leaving the previous values on screen.
        WetBallBean.DataBean dataBean = (WetBallBean.DataBean) data;
        if (dataBean == null) return;
        // Exactly six entries are re-added, in label order: wet bulb, dew point, humidity ratio,
        // vapor pressure, atmospheric pressure, dry air density. Each null getter adds "--" so the
        // count stays six, as buildModelList's values.get(j) requires.
        values.clear();
        if (dataBean.getTwebBulb() != null)
            values.add(dataBean.getTwebBulb());
        else
            values.add(placeholder);
        if (dataBean.getTdewPoint() != null)
            values.add(dataBean.getTdewPoint());
        else
            values.add(placeholder);
        if (dataBean.getHumRatio() != null)
            values.add(dataBean.getHumRatio());
        else
            values.add(placeholder);
        if (dataBean.getVaporPressure() != null)
            values.add(dataBean.getVaporPressure());
        else
            values.add(placeholder);
        if (dataBean.getAtmosphericPressure() != null)
            values.add(dataBean.getAtmosphericPressure());
        else
            values.add(placeholder);
        if (dataBean.getDryAirDensity() != null)
            values.add(dataBean.getDryAirDensity());
        else
            values.add(placeholder);
        // The table is rebuilt from the new values and then pushed to the adapter, since the
        // adapter still holds the old list object.
        buildModelList();
        adapter.setGroups(modelList);
    }

    @Override
    public void showEmpty() {

    }

    @OnClick({R2.id.if_left_btn, R2.id.if_left_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        // setResult is not called here, so the caller receives Android's default RESULT_CANCELED.
        if (id == R.id.if_left_btn) {
            finish();
        } else if (id == R.id.if_left_finish) {
            // Returns RESULT_OK with extra "id" set to "id0" before closing.
            Intent intent = new Intent();
            intent.putExtra("id", "id0");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


}
