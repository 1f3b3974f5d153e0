/*
 * Shows the maintenance detail list for one device and lets the user mark rows, or the whole
 * device, as ignored or handled. The device id, name and station id come from the launching
 * Intent, and the presenter is asked for page 1 and answers through the View2 callbacks.
 * refreshList replaces the adapter data and appendList adds to it. The load-more callbacks set the
 * adapter footer state, and stepPageBack and resetPage move the next page number. Row buttons and
 * the toolbar popup both call submitOperation, and onSubmitSuccess reloads page 1. initListener
 * must fill the extras before initEvent sends them, and initData must create the adapter before
 * initRequest attaches listeners to it.
 */
package com.torrelix.heataddition.message.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullRecyclerView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.mvp.MaintainDetailContract;
import com.torrelix.heataddition.message.mvp.MaintainDetailPresenter;
import com.torrelix.heataddition.message.net.entities.MsgTipsMaintainDetailDoingBean;
import com.torrelix.heataddition.message.ui.adapter.MsgTipsMaintainDetailAdapter;
import com.torrelix.heataddition.message.ui.customview.MsgTipsMaintainDetailPop;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe : (告警维护详情)
 */

public class MsgTipsMaintainDetailActivity extends BaseMvpActivity implements MaintainDetailContract.View2 {

    @BindView(R.id.iv_maintain_detail_toolbar_menu)
    ImageView ivMaintainDetailToolbarMenu;
    @BindView(R.id.tv_maintain_detail_toolbar_title)
    TextView tvMaintainDetailToolbarTitle;
    @BindView(R.id.prl_maintain_detail_recycler_view)
    PullRecyclerView prlMaintainDetailRecyclerView;
    @BindView(R.id.prl_maintain_detail_refresh)
    PullToRefreshLayout prlMaintainDetailRefresh;
    @BindView(R.id.tb_maintain_detail_toolbar)
    Toolbar tbMaintainDetailToolbar;

    /**
     * Empty list handed to the adapter when it is built in initData; later pages come in through
     * setNewData and addData.
     */
    private List<ApiResponse> items = new LinkedList<>();

    private MsgTipsMaintainDetailAdapter adapter;
    private String deviceId = "";
    private String deviceName = "";
    private String stationId = "";
    /**
     * Next page for load-more: page 1 is always requested directly, so the first load-more asks
     * for 2, then 3, because the listener posts pageIndex++.
     */
    private int pageIndex = 2;
    private MsgTipsMaintainDetailPop pop;
    /**
     * Set just before each submit: the tapped row's id for row buttons, or an empty string for the
     * toolbar popup actions.
     */
    private String itemId = "";

    /**
     * Shared by ChildClickListener and PopListener, and written right before each submitOperation
     * call.
     */
    private int operateType = 0; // 1表示忽略，2表示已处理

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_tips_maintain_detail;
    }

    @Override
    protected BasePresenter providePresenter() {
        return newPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        stationId = intent.getStringExtra("stationId");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Falls back to the generic empty text when the Intent had no name or an empty one.
        tvMaintainDetailToolbarTitle.setText(StringUtils.isNotEmpty(deviceName) ? deviceName : getString(R.string.tv_all_empty));
        // Blank toolbar title, so only the bound TextView shows the device name.
        tbMaintainDetailToolbar.setTitle("");
        setSupportActionBar(tbMaintainDetailToolbar);
        tbMaintainDetailToolbar.setNavigationIcon(R.mipmap.icon_back);
        pop = new MsgTipsMaintainDetailPop(this);
        prlMaintainDetailRecyclerView.setHasFixedSize(true);
        prlMaintainDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((MaintainDetailPresenter) presenter).loadDetails(this, deviceId, 1, stationId, true, true);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MsgTipsMaintainDetailAdapter(items);
        prlMaintainDetailRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        tbMaintainDetailToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        adapter.setOnItemChildClickListener(new ChildClickListener());
        prlMaintainDetailRefresh.setOnPullListener(new PullListener());
        // Pull-up paging is switched off; more pages come only from the adapter's load-more
        // listener set below.
        prlMaintainDetailRefresh.setPullUpEnable(false);
        pop.setOnPopListener(new PopListener());
        adapter.setOnLoadMoreListener(new LoadMoreListener(), prlMaintainDetailRecyclerView);
    }

    protected MaintainDetailPresenter newPresenter() {
        return new MaintainDetailPresenter();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        adapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void enableLoadMore() {
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void disableLoadMore() {
        adapter.setEnableLoadMore(false);
    }

    /**
     * Undoes the last increment, floored at 2: after page 3 was requested pageIndex is 4, and this
     * sets it to 3 so the next load-more asks for page 3 again.
     */
    @Override
    public void stepPageBack() {
        pageIndex--;
        if (pageIndex <= 2) {
            pageIndex = 2;
        }
    }

    @Override
    public void resetPage() {
        pageIndex = 2;
    }

    @Override
    public void showEmpty() {
        ((MaintainDetailPresenter) presenter).showEmpty(adapter);
    }

    @Override
    public void showNetworkError() {
        ((MaintainDetailPresenter) presenter).showEmpty(adapter);
    }

    @Override
    public void onSubmitSuccess() {
        ((MaintainDetailPresenter) presenter).loadDetails(this, deviceId, 1, stationId, true, false);
    }

    @Override
    public <E> void refreshList(E list) {
        // Raw cast, so the presenter must pass a List of rows; any other object throws
        // ClassCastException here.
        adapter.setNewData((List) list);
    }

    @Override
    public <E> void appendList(E list) {
        adapter.addData((List) list);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_maintain_detail_toolbar_menu})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_maintain_detail_toolbar_menu) {
            pop.showAtBottom(ivMaintainDetailToolbarMenu);
        }
    }

    /**
     * 适配器中item中的子控件的点击监听
     */
    private class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        /**
         * Casts the tapped row to MsgTipsMaintainDetailDoingBean, so every adapter row must be of
         * that type. The ignore button sends type 1 and the handled button sends type 2. Any other
         * child id keeps the previous operateType.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MsgTipsMaintainDetailDoingBean bean;
            int id = view.getId();
            LogUtil.log("-->" + id + "--" + adapter.getItemId(position) + "-" + adapter.getData() + "-" + adapter.getData().get(position));
            bean = (MsgTipsMaintainDetailDoingBean) adapter.getData().get(position);
            if (R.id.tv_maintain_detail_item_doing_ignore == id) {
                itemId = bean.id;
                operateType = 1;
            } else if (R.id.tv_maintain_detail_item_doing_over == id) {
                operateType = 2;
            }
            itemId = bean.id;
            ((MaintainDetailPresenter) presenter).submitOperation(MsgTipsMaintainDetailActivity.this, deviceId, itemId, operateType, stationId);
        }
    }

    /**
     * 列表加载更多的监听
     */
    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        /**
         * Sends the current pageIndex and then increments it, so pages go 2, 3, 4 until resetPage
         * or stepPageBack changes the counter.
         */
        @Override
        public void onLoadMoreRequested() {
            ((MaintainDetailPresenter) presenter).loadDetails(MsgTipsMaintainDetailActivity.this, deviceId, pageIndex++, stationId, false, false);
        }
    }

    /**
     * 整个列表的下拉刷新的监听回调
     */
    private class PullListener implements PullToRefreshLayout.OnPullListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((MaintainDetailPresenter) presenter).loadDetails(MsgTipsMaintainDetailActivity.this, deviceId, 1, stationId, true, false);
            // Called right after loadDetails returns, not from a presenter callback, so the
            // refresh indicator closes whatever the result.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    /**
     * 工具栏弹窗的点击回调
     */
    private class PopListener implements MsgTipsMaintainDetailPop.OnPopListener {
        /**
         * Popup actions clear itemId, so the submission is tied to no single row, only to the
         * device and station.
         */
        @Override
        public void over() {
            operateType = 2;
            itemId = "";
            ((MaintainDetailPresenter) presenter).submitOperation(MsgTipsMaintainDetailActivity.this, deviceId, itemId, operateType, stationId);
        }

        @Override
        public void ignore() {
            operateType = 1;
            itemId = "";
            ((MaintainDetailPresenter) presenter).submitOperation(MsgTipsMaintainDetailActivity.this, deviceId, itemId, operateType, stationId);
        }
    }

}
