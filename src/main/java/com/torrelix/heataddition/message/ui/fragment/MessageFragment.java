/*
 * Loading, and turning data into text, are left to MessagePresenter; this class only triggers
 * loads and hands over its bound views. A load runs in initEvents, on each pull-down, and on each
 * non-empty "refresh_tps" event. The presenter answers through the NoticeView methods,
 * setEmptyState and showMessageList. Each of those passes the same twelve views, four per block,
 * back to the presenter to fill or clear. The bound fields are valid only between view binding and
 * unbind.
 */
package com.torrelix.heataddition.message.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.fragment.BaseMvpFragment;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.R2;
import com.torrelix.heataddition.message.mvp.MessagePresenter;
import com.torrelix.heataddition.message.mvp.NoticeContract;
import com.torrelix.heataddition.message.ui.activity.MsgTipsAlarmActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsMaintainActivity;
import com.torrelix.heataddition.message.ui.activity.MsgTipsOperateActivity;

import org.simple.eventbus.Subscriber;

/**
 * Message overview with three summary blocks: alarm, maintain and operate. Each block opens its
 * message list. Data loads on start, on pull-down, and on a "refresh_tps" event.
 */
public class MessageFragment extends BaseMvpFragment implements NoticeContract.NoticeView {

    /**
     * These fields are set by MessageFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R2.id.tv_msg_alarm_time)
    TextView tvMsgAlarmTime;
    @BindView(R2.id.tv_msg_alarm_content)
    TextView tvMsgAlarmContent;
    @BindView(R2.id.tv_msg_alarm_station)
    TextView tvMsgAlarmStation;
    @BindView(R2.id.rl_msg_alarm_station)
    RelativeLayout rlMsgAlarmStation;
    @BindView(R2.id.tv_msg_maintain_time)
    TextView tvMsgMaintainTime;
    @BindView(R2.id.tv_msg_maintain_content)
    TextView tvMsgMaintainContent;
    @BindView(R2.id.tv_msg_maintain_station)
    TextView tvMsgMaintainStation;
    @BindView(R2.id.rl_msg_maintain_station)
    RelativeLayout rlMsgMaintainStation;
    @BindView(R2.id.tv_msg_operate_time)
    TextView tvMsgOperateTime;
    @BindView(R2.id.tv_msg_operate_content)
    TextView tvMsgOperateContent;
    @BindView(R2.id.tv_msg_operate_station)
    TextView tvMsgOperateStation;
    @BindView(R2.id.rl_msg_operate_station)
    RelativeLayout rlMsgOperateStation;
    @BindView(R2.id.prl_msg_refresh)
    PullToRefreshLayout prlMsgRefresh;
    @BindView(R2.id.tv_msg_alarm_num)
    TextView tvMsgAlarmNum;
    @BindView(R2.id.tv_msg_maintain_num)
    TextView tvMsgMaintainNum;
    @BindView(R2.id.tv_msg_operate_num)
    TextView tvMsgOperateNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter newPresenter() {
        // Goes through the protected factory below, so a subclass can supply another
        // MessagePresenter.
        return newMessagePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Only pull-down refresh is used; with pull-up off, onLoadMore is left empty.
        prlMsgRefresh.setPullUpEnable(false);
    }

    @Override
    protected void initEvents() {
        // The first load runs once the base class has set up its events, so the presenter can call
        // back into the bound views.
        super.initEvents();
        ((MessagePresenter) presenter).loadMessages(this, false);
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        prlMsgRefresh.setOnPullListener(new RefreshListener());
    }

    private class RefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((MessagePresenter) presenter).loadMessages(MessageFragment.this, false);
            // The refresh indicator is closed with SUCCEED as soon as loadMessages returns; this
            // line does not look at how the load turned out.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }


    @Override
    protected boolean useTitleBar() {
        return false;
    }

    /**
     * Each call returns a new presenter instance; newPresenter is its only caller here.
     */
    protected MessagePresenter newMessagePresenter() {
        return new MessagePresenter();
    }

    /**
     * NoticeView callback: passes the number, content, time and station views of all three blocks
     * so the presenter can show or clear them according to isEmpty.
     */
    @Override
    public void setEmptyState(boolean isEmpty) {
        ((MessagePresenter) presenter).updateEmptyState(
                tvMsgAlarmNum, tvMsgAlarmContent, tvMsgAlarmTime, rlMsgAlarmStation,
                tvMsgMaintainNum, tvMsgMaintainContent, tvMsgMaintainTime, rlMsgMaintainStation,
                tvMsgOperateNum, tvMsgOperateContent, tvMsgOperateTime, rlMsgOperateStation,
                isEmpty
        );
    }

    /**
     * The generic data is passed on unchanged, and the fragment never looks inside it; the views
     * are in a different order from setEmptyState (time, content, station, number, layout).
     */
    @Override
    public <E> void showMessageList(E data) {
        ((MessagePresenter) presenter).bindMessageList(data,
                tvMsgAlarmTime, tvMsgAlarmContent, tvMsgAlarmStation, tvMsgAlarmNum,
                rlMsgAlarmStation,
                tvMsgMaintainTime, tvMsgMaintainContent, tvMsgMaintainStation, tvMsgMaintainNum,
                rlMsgMaintainStation,
                tvMsgOperateTime, tvMsgOperateContent, tvMsgOperateStation, tvMsgOperateNum,
                rlMsgOperateStation);
    }

    /**
     * The annotation needs R2 ids because it requires compile-time constants, while the body
     * compares with R ids; this is also why it uses an if-else chain rather than a switch.
     */
    @OnClick({R2.id.rl_alarm_entry, R2.id.rl_maintain_entry, R2.id.rl_operate_entry})
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.rl_alarm_entry) {openAlarmList();
        } else if (id == R.id.rl_maintain_entry) {openMaintainList();
        } else if (id == R.id.rl_operate_entry) {openOperateList();}

    }

    private void openAlarmList() {
        openActivity(MsgTipsAlarmActivity.class, false);
    }

    private void openMaintainList() {
        openActivity(MsgTipsMaintainActivity.class, false);
    }

    private void openOperateList() {
        openActivity(MsgTipsOperateActivity.class, false);
    }

    /**
     * Tagged event from the event bus; a null or empty flag is ignored, and any other value
     * reloads all three blocks.
     */
    @Subscriber(tag = "refresh_tps")
    private void refreshView(String flag) {
        if (StringUtils.isNotEmpty(flag)) {
            ((MessagePresenter) presenter).loadMessages(this, false);
        }
    }
}
