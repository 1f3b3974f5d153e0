/*
 * Main screen: a NoRefreshFragmentTabHost shows four tabs built from the parallel arrays
 * fragmentClasses, tabTitles and tabIcons, coloring the selected tab blue and the rest gray. The
 * activity starts the MQTT service, stops it in onDestroy, and checks for updates. It fetches a
 * message overview and posts the result on EventBus under "refresh_msg_main", then receives it
 * here to toggle the message tab's red dot. MQTT alerts under "mqtt_info" open a reused boiler
 * dialog that leads to device or valve details, and "token_invalid" clears the session and returns
 * to login.
 */
package com.torrelix.heataddition.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;

import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.net.NetConfig;
import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.util.AppHelper;
import com.torrelix.common.util.SpUtils;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.R;
import com.torrelix.heataddition.extendenergy.ui.activity.DeviceDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.activity.ValveDetailsActivity;
import com.torrelix.heataddition.extendenergy.ui.fragment.ExtensiveEnergyFragment;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.torrelix.heataddition.lib_common.net.model.NetResult;
import com.torrelix.heataddition.lib_common.util.NavigationUtils;
import com.torrelix.common.util.StatusBarUtils;
import com.torrelix.heataddition.lib_ui.ui.activity.BaseActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonBoilerDetailDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.NoRefreshFragmentTabHost;
import com.torrelix.heataddition.me.ui.fragment.MeFragment;
import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.heataddition.message.net.entities.MessageBean;
import com.torrelix.heataddition.message.ui.fragment.MessageFragment;
import com.torrelix.heataddition.service.HeatAdditionMQTTService;
import com.torrelix.heataddition.tools.ui.fragment.ToolsFragment;
import com.torrelix.ui.view.IconFont;
import com.torrelix.update.UpdateChecker;

import org.simple.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.simple.eventbus.Subscriber;

/**
 * Description ：首页
 */
@Route(path = "/main/home")
public class HomeActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    //各Tab对应的Fragment
    public static final Class[] fragmentClasses = {
            ExtensiveEnergyFragment.class,
            MessageFragment.class,
            ToolsFragment.class,
            MeFragment.class
    };
    //Tab标题
    public static final String[] tabTitles = {"泛能", "消息", "工具", "我的"};

    //Tab图标
    public static final int[] tabIcons = {
            R.string.icon_home,
            R.string.icon_message,
            R.string.icon_tools,
            R.string.icon_me
    };
    @BindView(R.id.tabhost)
    NoRefreshFragmentTabHost mTabHost;

    /**
     * Created on the first MQTT alert and reused for later ones. onDestroy cancels it.
     */
    public CommonBoilerDetailDialog detailDialog;

    /**
     * Set from the latest "mqtt_info" event and read by settingListener when the dialog button is
     * pressed, so they always describe the most recent alert.
     */
    private String deviceId;
    private String stationId;
    private String deviceName;
    private String stationName;
    private String userId;
    private String token;
    /**
     * lastExitClickTime starts at 0, so the first back press always shows the toast instead of
     * exiting.
     */
    private long currentClickTime;
    private long lastExitClickTime;

    /**
     * The same Bundle instance is passed to every tab, and nothing in this class adds to it.
     */
    private Bundle tabArgs = new Bundle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These assignments and the home_tab_tag reset happen before super.onCreate, so they are
        // in place while the base onCreate runs.
        this.userId = NetConfig.getInstance().getUserId();
        this.token = SpUtils.getString("token");
        SpUtils.putInt("home_tab_tag", 0);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_base_black_bg));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Started here and again in onRestart, and stopped in onDestroy.
        HeatAdditionMQTTService.start(getCurrentActivity());
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        UpdateChecker.check(HomeActivity.this);
        //用FragmentTabHost指定Tab的内容显示区域
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        // The loop runs over fragmentClasses.length, so tabTitles and tabIcons need at least that
        // many entries. Each tab's tag is its title, which onTabChanged later receives as tabId.
        for (int i = 0; i < fragmentClasses.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            mTabHost.addTab(tabSpec, fragmentClasses[i], tabArgs);
        }
        mTabHost.setOnTabChangedListener(HomeActivity.this);
        //去掉系统自带的分割线
        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        //更新tabHost样式
        updateTabColors(mTabHost);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The overview result comes back through EventBus to refreshMsgUiRed.
        loadMessageOverview();
    }

    /**
     * 创建Tab视图
     *
     * @param index 索引
     * @return 已配置好的视图
     */
    private View createTabIndicator(int index) {
        // The layout is inflated without a parent. It must contain tv_txt, iv_img and tv_red_icon,
        // and its root must be a RelativeLayout, because updateTabColors and setMsgRedDotVisible
        // cast each tab view to one.
        View tabView = View.inflate(this, R.layout.app_item_tab_content, null);

        TextView textView = tabView.findViewById(R.id.tv_txt);
        IconFont icon = tabView.findViewById(R.id.iv_img);


        textView.setText(tabTitles[index]);
        icon.setText(tabIcons[index]);

        return tabView;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.i("TAG", "changeTabTextColor: " + tabId);
        // The event fires only for the tab whose title equals the string_home_extend_energy
        // resource. Colors are recomputed on every tab change.
        if (getString(R.string.string_home_extend_energy).equals(tabId)) {
            EventBus.getDefault().post("refresh", "refresh_extend_energy_home");
        }
        updateTabColors(mTabHost);
    }

    /**
     * 根据当前tab的下标设置不同textView和iconFont的颜色
     *
     * @param tabHost tabHost
     */
    private void updateTabColors(NoRefreshFragmentTabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) tabHost.getTabWidget().getChildAt(i);
            // Only the current tab gets blue. For example, with tab 2 selected, child 2 is blue
            // and children 0, 1 and 3 are gray.
            int color = getResources().getColor(tabHost.getCurrentTab() == i ? R.color.blue_1D93FE : R.color.gray_7F838F);
            //设置文字颜色
            ((TextView) relativeLayout.findViewById(R.id.tv_txt)).setTextColor(color);
            //设置图标颜色
            ((IconFont) relativeLayout.findViewById(R.id.iv_img)).setTextColor(color);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only key-down counts. For example, a press at 10000 ms shows the toast and records
            // 10000; a press at 11500 ms is within 2000 ms and exits; a press at 12500 ms would
            // instead show the toast again and reset the timer.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastExitClickTime < 2000) {
                    finish();
                    // Ends the whole process, not just this activity.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    ToastUtils.show("再按一次退出程序");
                    lastExitClickTime = currentClickTime;
                }
            }
        }
        // Back is handled above; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the MQTT service when the activity comes back from the stopped state.
        HeatAdditionMQTTService.start(getCurrentActivity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service stop and the dialog cancel both run after the base class's onDestroy.
        HeatAdditionMQTTService.stop(getCurrentActivity());
        if (detailDialog != null) {
            detailDialog.cancel();
        }
    }

    /**
     * Triggered by a "token_invalid" event, and a null payload is ignored. The handler removes
     * four stored session keys, finishes every tracked activity, and then navigates to the login
     * route.
     */
    @Subscriber(tag = "token_invalid")
    public void quitApp(String s) {
        if (null != s) {
            SpUtils.remove("cusid");
            SpUtils.remove("token");
            SpUtils.remove("go_type");
            SpUtils.remove("userName");
            AppHelper.getInstance().finishAll();
            NavigationUtils.navigate("/login/home", false);
        }
    }

    @Subscriber(tag = "mqtt_info")
    private void getMQTTInfo(MQTTBean mqttBean) {
        if (mqttBean != null) {
            this.stationId = mqttBean.stationId;
            this.stationName = mqttBean.stationName;
            this.deviceId = mqttBean.deviceId;
            this.deviceName = mqttBean.deviceName;
            showBoilerDialog(mqttBean.type, mqttBean.deviceId, mqttBean.status, mqttBean.stationName, mqttBean.message);
        }
    }

    /**
     * 刷新消息页面
     *
     * @param netResult netResult
     */
    @Subscriber(tag = "refresh_msg_main")
    public void refreshMsgUiRed(NetResult netResult) {
        // netResult must not be null. isSuccess alone decides whether the dot shows.
        Log.i("TAG", "refreshMsgUiRed: " + netResult.isSuccess());
        setMsgRedDotVisible(netResult.isSuccess());
    }

    /**
     * 控制消息红点
     *
     * @param isVisibility 可见性
     */
    public void setMsgRedDotVisible(Boolean isVisibility) {
        // Child 1 is the message tab, following the order of fragmentClasses. INVISIBLE hides the
        // dot but keeps its layout space.
        RelativeLayout tabView = (RelativeLayout) mTabHost.getTabWidget().getChildAt(1);
        if (isVisibility) {
            tabView.findViewById(R.id.tv_red_icon).setVisibility(View.VISIBLE);
        } else {
            tabView.findViewById(R.id.tv_red_icon).setVisibility(View.INVISIBLE);
        }

    }

    public void showBoilerDialog(int type, String id, int status, String message, String text) {
        // Each call overwrites the type, id, texts and image of the single dialog instance.
        if (detailDialog == null) {
            detailDialog = new CommonBoilerDetailDialog(this.getCurrentActivity(), R.style.MyDialog);
        }
        detailDialog.setType(type);
        detailDialog.setId(id);
        detailDialog.setContentView(message);
        detailDialog.setContentViewSec(text);
        // Status 1 shows the success icon, and any other status value shows the error icon.
        if (status == 1) {
            detailDialog.setImageView(R.mipmap.icon_boiler_detail_success);
        } else {
            detailDialog.setImageView(R.mipmap.icon_boiler_detail_error);
        }
        detailDialog.show();
        detailDialog.setOnSettingListener(settingListener);
    }

    /**
     * Always dismisses first. Type 1 opens device details and type 0 opens valve details, and any
     * other type only closes the dialog. The Bundle uses the stored fields, not the lambda's id
     * argument.
     */
    public CommonBoilerDetailDialog.OnSettingListener settingListener = (type, id) -> {
        detailDialog.dismiss();
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", HomeActivity.this.deviceId);
            bundle.putString("deviceName", HomeActivity.this.deviceName);
            bundle.putString("stationId", HomeActivity.this.stationId);
            ActivityNavigator.startPage(HomeActivity.this.getCurrentActivity(), DeviceDetailsActivity.class, bundle);
        } else if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", HomeActivity.this.deviceId);
            bundle.putString("deviceName", HomeActivity.this.deviceName);
            bundle.putString("stationId", HomeActivity.this.stationId);
            ActivityNavigator.startPage(HomeActivity.this.getCurrentActivity(), ValveDetailsActivity.class, bundle);
        }
    };

    public void loadMessageOverview() {
        // Fetched on the IO scheduler and delivered on the main thread. bindToLifecycle ends the
        // subscription with the activity's lifecycle.
        MessageManager.getInstance().fetchOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The response is cast to MessageBean, so fetchOverview must deliver one.
                        onMessageLoaded((MessageBean) response);
                    }

                    public void onMessageLoaded(MessageBean messageBean) {
                        // Null data posts nothing, so the dot keeps its state. Otherwise the count
                        // decides the flag: 5 posts NetResult(true, "5") and 0 posts
                        // NetResult(false, "0"), both received by refreshMsgUiRed.
                        if (null != messageBean.data) {
                            if (messageBean.data.totalMessageNo > 0) {
                                EventBus.getDefault().post(
                                        new NetResult(true, messageBean.data.totalMessageNo + ""),
                                        "refresh_msg_main");
                            } else {
                                EventBus.getDefault().post(
                                        new NetResult(false, messageBean.data.totalMessageNo + ""),
                                        "refresh_msg_main");
                            }
                        }
                    }
                });
    }

}
