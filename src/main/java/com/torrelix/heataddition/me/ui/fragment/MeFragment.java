/*
 * Shows the user's name, rows that open company sites, price info, device info and settings, and a
 * logout action confirmed in a bottom sheet. initView fills the name from stored preferences and
 * builds the sheet. initObservers wires the sheet's confirm and cancel buttons to onClick.
 * Confirming clears the stored session keys, sends a logout request without waiting for it, and
 * navigates to the login route.
 */
package com.torrelix.heataddition.me.ui.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.util.AppHelper;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_common.util.NavigationUtils;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.heataddition.me.R;
import com.torrelix.heataddition.me.R2;
import com.torrelix.heataddition.me.net.api.MeApiClient;
import com.torrelix.heataddition.me.ui.activity.CompanySiteActivity;
import com.torrelix.heataddition.me.ui.activity.MeEQPInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MePriceInfoActivity;
import com.torrelix.heataddition.me.ui.activity.MeSettingActivity;

import java.util.Objects;

//Me主页面
public class MeFragment extends BaseFragment implements
        View.OnClickListener {
    @BindView(R2.id.tv_me_user_name)
    TextView tvUserName;
    /**
     * Both buttons live in the bottom sheet's own layout, not in the fragment's, so they are
     * looked up by hand instead of through ButterKnife.
     */
    private TextView tvQuitConfirm, tvQuitCancel;
    /**
     * Built once in initView and reused for every later show and dismiss.
     */
    private BottomSheetDialog logoutDialog;

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the name saved under userName; logout removes that same key.
        tvUserName.setText(SpUtils.getString("userName"));
        buildLogoutSheet();
    }

    private void buildLogoutSheet() {
        // 退出登录确认弹窗
        View contentView = View.inflate(getCurrentActivity(),
                R.layout.view_bottom_sheet, null);
        tvQuitConfirm = contentView.findViewById(R.id.tv_quit_true);
        tvQuitCancel = contentView.findViewById(R.id.tv_quit_cancel);
        logoutDialog = new BottomSheetDialog(getCurrentActivity());
        logoutDialog.setContentView(contentView);
        logoutDialog.setCanceledOnTouchOutside(true);
        // design_bottom_sheet is the frame BottomSheetDialog wraps the content in. requireNonNull
        // throws if the dialog has no window.
        FrameLayout bottomSheet = Objects.requireNonNull(logoutDialog.getWindow()).findViewById(
                R.id.design_bottom_sheet
        );
        // A transparent frame lets the content layout's own background show through.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Both fields stay null until buildLogoutSheet has run.
        tvQuitConfirm.setOnClickListener(this);
        tvQuitCancel.setOnClickListener(this);
    }

    @OnClick({R2.id.rv_me_company_station, R2.id.rv_me_price_info,
            R2.id.rv_me_device_info, R2.id.rv_me_setting, R2.id.tv_me_finish})
    public void onClickView(View view) {
        // The company site page opens through ActivityNavigator with no extras; the other three
        // pages open through openActivity with false.
        int id = view.getId();
        if (id == R.id.rv_me_company_station) {//企业站点
            ActivityNavigator
                    .startPage(getActivity(), CompanySiteActivity.class, null)
            ;
        } else if (id == R.id.rv_me_price_info) {//电价信息
            openActivity(MePriceInfoActivity.class, false);
        } else if (id == R.id.rv_me_device_info) {//设备信息
            openActivity(MeEQPInfoActivity.class, false);
        } else if (id == R.id.rv_me_setting) {//设置
            openActivity(MeSettingActivity.class, false);
        } else if (id == R.id.tv_me_finish) {//退出
            showLogoutSheet();
        }
    }

    public void showLogoutSheet() {
        // The isShowing check stops repeated taps from calling show on a sheet that is already
        // visible.
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    public void dismissLogoutSheet() {
        logoutDialog.dismiss();
    }

    /**
     * The sheet closes first, then local state is cleared, then the request goes out, then
     * navigation runs.
     */
    private void logout() {
        dismissLogoutSheet();
        // The stored session keys are removed before the network call, so the local logout does
        // not depend on the request succeeding.
        SpUtils.remove("cusid");
        SpUtils.remove("token");
        SpUtils.remove("go_type");
        SpUtils.remove("userName");
        // Runs on the io scheduler and delivers to the main thread; both callbacks do nothing, and
        // navigation does not wait for the result.
        MeApiClient.getInstance()
                .logout()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                    // The local session is already cleared, so a failed request is ignored.
                });
        NavigationUtils.navigate("/login/home", true);
        AppHelper.getInstance().clearLoginInfo();
    }

    /**
     * Handles only the sheet's two buttons; the page rows reach onClickView through the generated
     * binding instead.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_quit_true == id) {
            logout();
        } else if (R.id.tv_quit_cancel == id) {
            dismissLogoutSheet();
        }
    }
}
