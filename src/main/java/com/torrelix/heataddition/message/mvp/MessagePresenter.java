/*
 * Drives the message overview screen. loadMessages fetches the overview off the main thread, then
 * tells the view to show the list or switch to its empty state. It also posts the total message
 * count on the event bus. The two view-taking helpers set up three cards: alarm, operate and
 * maintenance. updateEmptyState toggles their badges, times and station rows together, and
 * bindMessageList fills each card from the overview entry of its type.
 */
package com.torrelix.heataddition.message.mvp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.common.net.ProgressSubscriber;
import com.torrelix.common.net.ApiResponse;
import com.torrelix.common.util.AppHelper;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_common.net.model.NetResult;
import com.torrelix.heataddition.lib_common.util.DateUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.api.MessageManager;
import com.torrelix.heataddition.message.net.entities.MessageBean;

import java.util.List;

import org.simple.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The view type is NoticeView, so view here offers only showMessageList and setEmptyState.
 */
public class MessagePresenter extends BasePresenter<NoticeContract.NoticeView> {

    /**
     * 更新空白状态
     */
    public void updateEmptyState(TextView tvAlarmNum, TextView tvAlarmContent, TextView tvAlarmTime,
                                 RelativeLayout rlAlarmStation, TextView tvMaintainNum,
                                 TextView tvMaintainContent, TextView tvMaintainTime,
                                 RelativeLayout rlMaintainStation, TextView tvOperateNum,
                                 TextView tvOperateContent, TextView tvOperateTime,
                                 RelativeLayout rlOperateStation, boolean isEmpty) {
        // When empty, the times, badges, detail rows and station lines of all three cards are
        // hidden, and each card gets placeholder text. The maintenance card uses the maintenance
        // placeholder.
        if (isEmpty) {
            tvAlarmNum.setVisibility(View.GONE);
            tvMaintainNum.setVisibility(View.GONE);
            tvOperateNum.setVisibility(View.GONE);
            rlAlarmStation.setVisibility(View.GONE);
            rlMaintainStation.setVisibility(View.GONE);
            rlOperateStation.setVisibility(View.GONE);
            tvAlarmTime.setVisibility(View.GONE);
            tvMaintainTime.setVisibility(View.GONE);
            tvOperateTime.setVisibility(View.GONE);
            // Placeholder strings come from AppHelper's context rather than from a view, so no
            // view context is needed here.
            tvAlarmContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
            tvMaintainContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
            tvOperateContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
        } else {
            // This branch only restores visibility and leaves all texts as they are; content keeps
            // any placeholder until bindMessageList overwrites it.
            tvAlarmNum.setVisibility(View.VISIBLE);
            tvMaintainNum.setVisibility(View.VISIBLE);
            tvOperateNum.setVisibility(View.VISIBLE);
            rlAlarmStation.setVisibility(View.VISIBLE);
            rlMaintainStation.setVisibility(View.VISIBLE);
            rlOperateStation.setVisibility(View.VISIBLE);
            tvAlarmTime.setVisibility(View.VISIBLE);
            tvMaintainTime.setVisibility(View.VISIBLE);
            tvOperateTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新数据查看
     */
    public <E> void bindMessageList(E object, TextView tvAlarmTime, TextView tvAlarmContent, TextView tvAlarmStation,
                                    TextView tvAlarmNum,
                                    RelativeLayout rlAlarmStation,
                                    TextView tvMaintainTime, TextView tvMaintainContent, TextView tvMaintainStation,
                                    TextView tvMaintainNum,
                                    RelativeLayout rlMaintainStation,
                                    TextView tvOperateTime, TextView tvOperateContent, TextView tvOperateStation, TextView tvOperateNum,
                                    RelativeLayout rlOperateStation) {
        // object must be a List of overview beans. A non-list fails at this cast, wrong elements
        // fail when read below, and null fails at size().
        List<MessageBean.DataBean.MessageOverviewVoListBean> messageOverviewVoList = (List<MessageBean.DataBean.MessageOverviewVoListBean>) object;
        // Entries are applied in order, so if two share a type the later one overwrites whatever
        // it sets on that card.
        for (int i = 0; i < messageOverviewVoList.size(); i++) {
            int messageType = messageOverviewVoList.get(i).messageType;
            // Type 1 fills the alarm card, 2 the operate card and any other type the maintenance card.
            if (1 == messageType) {
                // An entry counts as empty when its message, station id, station name and update
                // time are all blank. In that case the card shows placeholder text and hides its
                // time, station row and badge.
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvAlarmContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                    tvAlarmTime.setVisibility(View.GONE);
                    rlAlarmStation.setVisibility(View.GONE);
                    tvAlarmNum.setVisibility(View.GONE);
                } else {
                    // The entry carries some data, so time and station row are made visible first;
                    // the message check below may hide the station row again.
                    tvAlarmTime.setVisibility(View.VISIBLE);
                    rlAlarmStation.setVisibility(View.VISIBLE);
                    // A non-empty updateTime is shown as a relative date through DateUtils; an
                    // empty one shows the tv_all_empty string instead.
                    tvAlarmTime.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    // The station name is written only when there is a message. Without one, the
                    // content falls back to the placeholder and the station row is hidden even if
                    // stationName is set.
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvAlarmContent.setText(messageOverviewVoList.get(i).message);
                        tvAlarmStation.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        tvAlarmContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                        rlAlarmStation.setVisibility(View.GONE);
                    }
                    // Badge rules: 0 hides it, and 1 to 98 shows the number, e.g. 7 shows "7". 99
                    // or more shows "99+", so both 99 and 120 show "99+". A negative count matches
                    // no branch and leaves the badge as it was.
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvAlarmNum.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvAlarmNum.setVisibility(View.VISIBLE);
                        tvAlarmNum.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvAlarmNum.setVisibility(View.VISIBLE);
                        tvAlarmNum.setText("99+");
                    }
                }
            } else if (2 == messageType) {
                // Operate card: the same blank test, placeholder, time and badge rules as the
                // alarm card.
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvOperateContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                    tvOperateTime.setVisibility(View.GONE);
                    rlOperateStation.setVisibility(View.GONE);
                    tvOperateNum.setVisibility(View.GONE);
                } else {
                    // Unlike type 1, this branch does not set the detail row visible. Only
                    // updateEmptyState(false) brings it back after it was hidden.
                    tvOperateTime.setVisibility(View.VISIBLE);
                    // Time text follows the alarm card's rule: relative date when present,
                    // otherwise tv_all_empty.
                    tvOperateTime.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvOperateContent.setText(messageOverviewVoList.get(i).message);
                        tvOperateStation.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        tvOperateContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                        rlOperateStation.setVisibility(View.GONE);
                    }
                    // Same thresholds as the alarm badge: 0 hidden, 1 to 98 shown as the number,
                    // 99 and above shown as "99+".
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvOperateNum.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvOperateNum.setVisibility(View.VISIBLE);
                        tvOperateNum.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvOperateNum.setVisibility(View.VISIBLE);
                        tvOperateNum.setText("99+");
                    }
                }
            } else {
                // Maintenance card: same blank test, but both its fallbacks use
                // tv_msg_empty_maintain_txt instead of the general placeholder.
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvMaintainContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
                    tvMaintainTime.setVisibility(View.GONE);
                    rlMaintainStation.setVisibility(View.GONE);
                    tvMaintainNum.setVisibility(View.GONE);
                } else {
                    // Here the visibility of the time and station row is not set; it comes from
                    // updateEmptyState(false) or stays as before.
                    tvMaintainTime.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvMaintainContent.setText(messageOverviewVoList.get(i).message);
                        tvMaintainStation.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        // Without a message, the station row is hidden and any stationName on the
                        // entry is not written.
                        tvMaintainContent.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
                        rlMaintainStation.setVisibility(View.GONE);
                    }
                    // Same badge thresholds as the other two cards.
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvMaintainNum.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvMaintainNum.setVisibility(View.VISIBLE);
                        tvMaintainNum.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvMaintainNum.setVisibility(View.VISIBLE);
                        tvMaintainNum.setText("99+");
                    }
                }
            }
        }
    }

    /**
     * 加载消息列表
     */
    public void loadMessages(BaseFragment fragment, boolean isShow) {
        // isShow is passed to ProgressSubscriber, and the request is tied to fragment.bindToLifecycle().
        MessageManager.getInstance()
                .fetchOverview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(fragment.getContext(), isShow) {
                    // onSuccess and onFailure cast the response to MessageBean, which relies on
                    // fetchOverview emitting that type.
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleMessages((MessageBean) response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleFailure((MessageBean) response);
                    }

                    // Not an override; onSuccess routes here so the body works with the typed
                    // MessageBean.
                    public void handleMessages(MessageBean response) {
                        if (response.data != null) {
                            // The empty state is cleared before the list is handed over, so a
                            // previous empty view does not stay up over new data.
                            view.setEmptyState(false);
                            view.showMessageList(response.data.messageOverviewVoList);
                            // Both branches post under the tag refresh_msg_main with the count as
                            // text. The flag is true only for a positive total: 3 posts (true,
                            // "3"), and 0 posts (false, "0").
                            if (response.data.totalMessageNo > 0) {
                                EventBus.getDefault().post(new NetResult(true, "" +
                                        response.data.totalMessageNo), "refresh_msg_main");
                            } else {
                                EventBus.getDefault().post(new NetResult(false, "" +
                                        response.data.totalMessageNo), "refresh_msg_main");
                            }
                        } else {
                            // A success without a data block is shown as empty, and no count is
                            // posted in that case.
                            view.setEmptyState(true);
                        }
                    }

                    // Not an override; onFailure routes here so the typed response reaches
                    // ProgressSubscriber's handler.
                    public void handleFailure(MessageBean response) {
                        // ProgressSubscriber's default failure handling runs first, then the view
                        // switches to empty.
                        super.onFailure(response);
                        view.setEmptyState(true);
                    }

                    // RxJava stream errors arrive here rather than through onFailure, and they
                    // also end in the empty state.
                    @Override
                    public void onError(Throwable e) {
                        // ProgressSubscriber's default error handling runs first, then the view switches
                        // to empty.
                        super.onError(e);
                        view.setEmptyState(true);

                    }
                });
    }

}
