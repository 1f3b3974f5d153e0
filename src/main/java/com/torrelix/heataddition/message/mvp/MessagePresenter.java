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
 * Fills the three message overview cards, one per messageType group, and loads the overview data
 * for a NoticeView.
 */
public class MessagePresenter extends BasePresenter<NoticeContract.NoticeView> {

    /**
     * 更新空白状态
     */
    public void updateEmptyState(TextView tvCollectorDowntime, TextView tvDetail2, TextView tvDetail2_1,
                                 RelativeLayout rlDataDetail2, TextView tvBadge2,
                                 TextView tvDetail3, TextView tvDetail3_1,
                                 RelativeLayout rlDataDetai3, TextView tvExceptionTime,
                                 TextView tvDetail4, TextView tvDetail4_1,
                                 RelativeLayout rlDataDetai4, boolean isEmpty) {
        // When empty, the times, badges, detail rows and station lines of all three cards are
        // hidden, and each card gets placeholder text. The tvDetail3 card uses the maintenance
        // placeholder.
        if (isEmpty) {
            tvCollectorDowntime.setVisibility(View.GONE);
            tvBadge2.setVisibility(View.GONE);
            tvExceptionTime.setVisibility(View.GONE);
            rlDataDetail2.setVisibility(View.GONE);
            rlDataDetai3.setVisibility(View.GONE);
            rlDataDetai4.setVisibility(View.GONE);
            tvDetail2_1.setVisibility(View.GONE);
            tvDetail3_1.setVisibility(View.GONE);
            tvDetail4_1.setVisibility(View.GONE);
            tvDetail2.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
            tvDetail3.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
            tvDetail4.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
        } else {
            tvCollectorDowntime.setVisibility(View.VISIBLE);
            tvBadge2.setVisibility(View.VISIBLE);
            tvExceptionTime.setVisibility(View.VISIBLE);
            rlDataDetail2.setVisibility(View.VISIBLE);
            rlDataDetai3.setVisibility(View.VISIBLE);
            rlDataDetai4.setVisibility(View.VISIBLE);
            tvDetail2_1.setVisibility(View.VISIBLE);
            tvDetail3_1.setVisibility(View.VISIBLE);
            tvDetail4_1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新数据查看
     */
    public <E> void bindMessageList(E object, TextView tvCollectorDowntime, TextView tvDetail2, TextView tvDetail2_1,
                                    TextView tvBadge2,
                                    RelativeLayout rlDataDetail2,
                                    TextView tvExceptionTime, TextView tvDetail3, TextView tvDetail3_1,
                                    TextView tvTimes_Day,
                                    RelativeLayout rlDataDetai3,
                                    TextView tvDetail4Time, TextView tvDetail4, TextView tvDetail4_1, TextView tvTimes,
                                    RelativeLayout rlDataDetai4) {
        // object must be a non-null List of MessageOverviewVoListBean. Another type fails the
        // cast, and null throws on size().
        List<MessageBean.DataBean.MessageOverviewVoListBean> messageOverviewVoList = (List<MessageBean.DataBean.MessageOverviewVoListBean>) object;
        // Each entry updates the card chosen by its messageType. If two entries share a type, the
        // later entry wins.
        for (int i = 0; i < messageOverviewVoList.size(); i++) {
            int messageType = messageOverviewVoList.get(i).messageType;
            // Type 1 fills the tvCollectorDowntime card, with tvBadge2 as its badge.
            if (1 == messageType) {
                // An entry whose four fields are all blank counts as no message. The card then
                // shows placeholder text and hides its time, detail row and badge.
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvDetail2.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                    tvCollectorDowntime.setVisibility(View.GONE);
                    rlDataDetail2.setVisibility(View.GONE);
                    tvBadge2.setVisibility(View.GONE);
                } else {
                    tvCollectorDowntime.setVisibility(View.VISIBLE);
                    rlDataDetail2.setVisibility(View.VISIBLE);
                    // When updateTime is empty, the tv_all_empty string is shown instead of a
                    // relative date.
                    tvCollectorDowntime.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    // With no message text, the detail row is hidden even when a station name
                    // exists.
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvDetail2.setText(messageOverviewVoList.get(i).message);
                        tvDetail2_1.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        tvDetail2.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                        rlDataDetail2.setVisibility(View.GONE);
                    }
                    // Badge rule: 0 hides it, 1 to 98 shows the number, and 99 or more shows
                    // "99+". For example, 42 shows "42" and 120 shows "99+". A negative count
                    // matches no branch, so the badge keeps its previous state.
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvBadge2.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvBadge2.setVisibility(View.VISIBLE);
                        tvBadge2.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvBadge2.setVisibility(View.VISIBLE);
                        tvBadge2.setText("99+");
                    }
                }
            } else if (2 == messageType) {
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvDetail4.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                    tvDetail4Time.setVisibility(View.GONE);
                    rlDataDetai4.setVisibility(View.GONE);
                    tvTimes.setVisibility(View.GONE);
                } else {
                    // Unlike type 1, this branch does not set the detail row visible. Only
                    // updateEmptyState(false) brings it back after it was hidden.
                    tvDetail4Time.setVisibility(View.VISIBLE);
                    tvDetail4Time.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvDetail4.setText(messageOverviewVoList.get(i).message);
                        tvDetail4_1.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        tvDetail4.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_txt));
                        rlDataDetai4.setVisibility(View.GONE);
                    }
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvTimes.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvTimes.setVisibility(View.VISIBLE);
                        tvTimes.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvTimes.setVisibility(View.VISIBLE);
                        tvTimes.setText("99+");
                    }
                }
            } else {
                if (StringUtils.isBlank(messageOverviewVoList.get(i).message) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationId) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).stationName) &&
                        StringUtils.isBlank(messageOverviewVoList.get(i).updateTime)) {
                    tvDetail3.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
                    tvExceptionTime.setVisibility(View.GONE);
                    rlDataDetai3.setVisibility(View.GONE);
                    tvTimes_Day.setVisibility(View.GONE);
                } else {
                    tvExceptionTime.setText(
                            StringUtils.isNotEmpty(messageOverviewVoList.get(i).updateTime) ?
                                    DateUtils.formatRelativeDate(messageOverviewVoList.get(i).updateTime) :
                                    AppHelper.getInstance().getContext().getString(R.string.tv_all_empty));
                    if (StringUtils.isNotEmpty(messageOverviewVoList.get(i).message)) {
                        tvDetail3.setText(messageOverviewVoList.get(i).message);
                        tvDetail3_1.setText(messageOverviewVoList.get(i).stationName);
                    } else {
                        // This card shows the maintenance placeholder when message is empty.
                        tvDetail3.setText(AppHelper.getInstance().getContext().getString(R.string.tv_msg_empty_maintain_txt));
                        rlDataDetai3.setVisibility(View.GONE);
                    }
                    if (messageOverviewVoList.get(i).unTreatedNo == 0) {
                        tvTimes_Day.setVisibility(View.GONE);
                    } else if (messageOverviewVoList.get(i).unTreatedNo > 0 &&
                            messageOverviewVoList.get(i).unTreatedNo < 99) {
                        tvTimes_Day.setVisibility(View.VISIBLE);
                        tvTimes_Day.setText(String.valueOf(messageOverviewVoList.get(i).unTreatedNo));
                    } else if (messageOverviewVoList.get(i).unTreatedNo >= 99) {
                        tvTimes_Day.setVisibility(View.VISIBLE);
                        tvTimes_Day.setText("99+");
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
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Assumes the overview call always answers with a MessageBean.
                        handleMessages((MessageBean) response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleFailure((MessageBean) response);
                    }

                    public void handleMessages(MessageBean response) {
                        // Null data counts as empty. Non-null data reaches showMessageList even if
                        // its list is null.
                        if (response.data != null) {
                            view.setEmptyState(false);
                            view.showMessageList(response.data.messageOverviewVoList);
                            // Posts to the "refresh_msg_main" tag with true when totalMessageNo is
                            // positive and false otherwise, plus the count as text. For example, 5
                            // posts (true, "5") and 0 posts (false, "0").
                            if (response.data.totalMessageNo > 0) {
                                EventBus.getDefault().post(new NetResult(true, "" +
                                        response.data.totalMessageNo), "refresh_msg_main");
                            } else {
                                EventBus.getDefault().post(new NetResult(false, "" +
                                        response.data.totalMessageNo), "refresh_msg_main");
                            }
                        } else {
                            view.setEmptyState(true);
                        }
                    }

                    public void handleFailure(MessageBean response) {
                        // ProgressSubscriber's default failure handling runs first, then the view
                        // switches to empty.
                        super.onFailure(response);
                        view.setEmptyState(true);
                    }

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
