/*
 * Screen listing video devices as a grid, with a popup to filter by station. initView reads the
 * launch extras (gotoType, stationId, stationName) and wires the adapter, pull-to-refresh and
 * popup. initData then asks the presenter for the station list and the video list. The presenter
 * answers through showStationList, showVideoList, showEmptyView or showErrorView. The stationId
 * field is the shared state: every video request sends it, the popup highlights the matching
 * station, and picking a station changes it and reloads. Tapping an online device opens
 * PlayActivity with its details, while an offline one shows a dialog.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.common.util.ActivityNavigator;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.GridSpacingItemDecoration;
import com.torrelix.heataddition.lib_ui.ui.cutomview.VideoOfflineDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.PullToRefreshLayout;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.heataddition.message.ui.adapter.StationFilterAdapter;
import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.R2;
import com.torrelix.heataddition.tools.mvp.VideoControlContract;
import com.torrelix.heataddition.tools.mvp.VideoControlPresenter;
import com.torrelix.heataddition.tools.net.entities.VideoControlBean;
import com.torrelix.heataddition.tools.ui.adapter.VideoControlAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/tools/video_control")
public class VideoControlActivity extends BaseMvpActivity<VideoControlPresenter> implements AppBarLayout.OnOffsetChangedListener,
    VideoControlContract.VideoListView {
  /**
   * Simple class name, used as the log tag for LogUtil calls.
   */
  private final String tag = getClass().getSimpleName();
  private VideoControlAdapter videoAdapter;
  @BindView(R2.id.lv_content) RecyclerView rvVideoControl;
  @BindView(R2.id.refreshView_video) PullToRefreshLayout reFreshViewVideo;
  /**
   * Replaced wholesale by showVideoList. Item clicks index into this list, so it has to be the
   * same list given to the adapter.
   */
  private List<VideoControlBean.DataBean> videoList = new ArrayList<>();
  /**
   * Created on first use by showOfflineDialog and then reused for later offline taps.
   */
  private VideoOfflineDialog offlineDialog;

  //站点列表
  @BindView(R2.id.tv_station_list_title) TextView tvStationListTitle;
  @BindView(R2.id.iv_station_list_icon) ImageView ivStationListIcon;
  @BindView(R2.id.ll_station_info) LinearLayout llStationInfo;
  private StationFilterAdapter stationFilterAdapter;
  private PopupWindow stationFilterPopup;
  private String gotoType;//跳转类型，"1"表示全部站
  private String stationId;//站点Id
  private String stationName;//站点名称

  @Override protected VideoControlPresenter createPresenter() {
    return newPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_video_control;
  }

  /**
   * Registered here and removed in onPause, so offset callbacks only arrive while the screen is in
   * the foreground.
   */
  @Override public void onResume() {
    super.onResume();
    appBarLayout.addOnOffsetChangedListener(this);
  }

  @Override public void onPause() {
    super.onPause();
    appBarLayout.removeOnOffsetChangedListener(this);
  }

  /**
   * The offset is 0 when the app bar is fully expanded and negative while collapsing. For example,
   * i = -40 disables pull-down, so a refresh can start only from the very top.
   */
  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    if (i >= 0) {
      //完全展开
      reFreshViewVideo.setPullDownEnable(true);
    } else {
      //不处于完全展开状态
      reFreshViewVideo.setPullDownEnable(false);
    }
  }

  @Override protected void initView() {
    super.initView();
    setTitle("视频监控");
    // Any of the three extras may be absent, in which case getStringExtra returns null.
    gotoType = getIntent().getStringExtra("gotoType");
    stationId = getIntent().getStringExtra("stationId");
    stationName = getIntent().getStringExtra("stationName");
    LogUtil.log(tag, "initView: gotoType=" + gotoType + ",stationId=" + stationId + ",stationName=" + stationName);
    //初始化站点select布局
    if ("1".equals(gotoType)) {
      // An empty string stands for all stations here. It is sent to getVideoList and compared
      // against station ids in showStationList.
      stationId = "";
      tvStationListTitle.setText("全部站");
    } else {
      // With no stationName extra, the title keeps whatever text the layout gives it.
      if (StringUtils.isNotEmpty(stationName)) tvStationListTitle.setText(stationName);
    }
    initStationFilter();

    //初始化下拉刷新
    reFreshViewVideo.setOnPullListener(new RefreshListener());
    reFreshViewVideo.setPullUpEnable(false);
    videoAdapter = new VideoControlAdapter(this);
    rvVideoControl.setAdapter(videoAdapter);
    // The grid starts with one column. showVideoList switches to two, and the empty and error
    // views go back to one so their placeholder spans the full width.
    rvVideoControl.setLayoutManager(new GridLayoutManager(this, 1));
    // Spacing is configured for two columns, matching the layout that showVideoList applies, with
    // a 16dp gap converted to pixels.
    rvVideoControl.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getApplication(), 16.0F), false));
    rvVideoControl.setItemAnimator(new DefaultItemAnimator());
    videoAdapter.setOnVideoItemListener(new VideoControlAdapter.VideoItemListener() {
      @Override public void onItemClick(View view, int position, Boolean selected) {
        // position comes from the adapter, so this lookup relies on videoList being the list last
        // handed to videoAdapter.setData.
        VideoControlBean.DataBean dataBean = videoList.get(position);
        // A status of 0 is treated as offline. Any other value opens the player.
        if (dataBean.getStatus() == 0) {
          //不在线
          showOfflineDialog();
        } else {
          // These six values are the extras the player screen receives. channelNo is the only int
          // among them.
          Bundle b = new Bundle();
          b.putString("deviceId", dataBean.getDeviceId());
          b.putString("deviceName", dataBean.getDeviceName());
          b.putString("stationName", dataBean.getStationName());
          b.putString("stationId", dataBean.getStationId());
          b.putInt("channelNo", dataBean.getChannelNo());
          b.putString("accessToken", dataBean.getAccessToken());
          ActivityNavigator.startPage(VideoControlActivity.this, PlayActivity.class, b);
        }
      }

      // Retry from the error view reloads the list for the current stationId.
      @Override public void onRetry() {
        //加载错误重试
        requestVideoList(false);
      }
    });
  }

  @Override protected void initData() {
    super.initData();
    // Both requests use stationId as initView left it, so initView has to run first.
    presenter.getStationList(this, false);
    presenter.getVideoList(this, stationId, false);
  }

  /**
   * Handler for the "refresh_device_name" event bus tag. A null or empty payload is ignored.
   * Otherwise both lists are reloaded for the current station.
   */
  @Subscriber(tag = "refresh_device_name") private void refreshView(String str) {
    if (!StringUtils.isNotEmpty(str)) return;
    presenter.getStationList(this, false);
    presenter.getVideoList(this, stationId, false);
  }

  //初始化站点list
  private void initStationFilter() {
    // Inflated without a parent because the view becomes the content of a full-screen PopupWindow
    // rather than part of the activity layout.
    View stationView = LayoutInflater.from(getApplication()).inflate(R.layout.view_filter_list_station, null);
    LinearLayout llStationListRoot = stationView.findViewById(R.id.ll_station_list_root);
    ListView lvStationList = stationView.findViewById(R.id.lv_station_list);
    lvStationList.setDividerHeight(0);
    // The popup fills the screen, so a tap on the root outside the list lands here and closes it.
    llStationListRoot.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (stationFilterPopup != null) stationFilterPopup.dismiss();
      }
    });
    // Starts with no data. showStationList fills it once the presenter responds.
    stationFilterAdapter = new StationFilterAdapter(this, null);
    lvStationList.setAdapter(stationFilterAdapter);
    lvStationList.setOnItemClickListener(new StationItemClickListener());
    // Focusable true lets the back key and outside touches dismiss the popup.
    stationFilterPopup = new PopupWindow(stationView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    stationFilterPopup.setAnimationStyle(R.style.contextAnim_teacherDetail);
    stationFilterPopup.setContentView(stationView);
    // Undoes the blue text and up arrow set in onViewClicked. It runs on every dismiss path:
    // outside tap, back key, or a station pick.
    stationFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        tvStationListTitle.setTextColor(getResources().getColor(R.color.gray_D8D8D8));
        ivStationListIcon.setImageResource(R.mipmap.icon_triangle_down);
      }
    });
  }

  /**
   * createPresenter delegates here. Being protected, a subclass can supply a different presenter.
   */
  protected VideoControlPresenter newPresenter() {
    return new VideoControlPresenter();
  }

  /**
   * The cast is unchecked, so the presenter must pass a List of VideoControlBean.DataBean.
   * Clearing happens on the old list object before the reference is replaced with the new one.
   */
  @Override public <E> void showVideoList(E data) {
    rvVideoControl.setLayoutManager(new GridLayoutManager(this, 2));
    videoList.clear();
    videoList = (List<VideoControlBean.DataBean>) data;
    videoAdapter.setData(videoList);
  }

  @Override public void showEmptyView() {
    //当前是没有视频
    rvVideoControl.setLayoutManager(new GridLayoutManager(this, 1));
    videoAdapter.showEmpty();
  }

  @Override public void showErrorView() {
    //请求错误
    rvVideoControl.setLayoutManager(new GridLayoutManager(this, 1));
    videoAdapter.showError();
  }

  //设置站点列表数据
  @Override public <E> void showStationList(E data) {
    List<StationInfoBean.DataBean> stationList = (List<StationInfoBean.DataBean>) data;
    stationFilterAdapter.setData(stationList);
    stationFilterAdapter.notifyDataSetChanged();
    if (stationList != null && stationList.size() > 0) {
      for (int i = 0; i < stationList.size(); i++) {
        StationInfoBean.DataBean dataBean = stationList.get(i);
        if (stationId.equals(dataBean.id)) {
          stationFilterAdapter.setSelectedPosition(i);
          break;
        }
      }
    }
  }

  /**
   * Lazily built with the MyDialog style. Its sure button only dismisses it.
   */
  private void showOfflineDialog() {
    if (offlineDialog == null) {
      offlineDialog = new VideoOfflineDialog(this, R.style.MyDialog);
      offlineDialog.setOnSettingListener(new VideoOfflineDialog.OnSettingListener() {
        @Override public void onSure() {
          offlineDialog.dismiss();
        }
      });
    }
    offlineDialog.show();
  }

  /**
   * Always requests the video list for the current stationId, with false as the presenter's last
   * argument.
   */
  private void requestVideoList(boolean showLoading) {
    presenter.getVideoList(this, stationId, false);
  }

  /**
   * Pull-down refresh reloads the current station's videos. refreshFinish is called right after
   * the request is issued, not when the result arrives.
   */
  private class RefreshListener implements PullToRefreshLayout.OnPullListener {
    @Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      LogUtil.log(tag, "onRefresh: ");
      requestVideoList(false);
      pullToRefreshLayout.refreshFinish(0);
    }

    /**
     * Pull-up is disabled in initView, so this only closes the refresh state.
     */
    @Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      LogUtil.log(tag, "onLoadMore: ");
      pullToRefreshLayout.refreshFinish(0);
    }
  }

  private class StationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Highlights the tapped station, shows its name as the title, stores its id (null becomes the
     * empty all-stations value), reloads the videos, and closes the popup.
     */
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      stationFilterAdapter.setSelectedPosition(i);
      StationInfoBean.DataBean dataBean = (StationInfoBean.DataBean) stationFilterAdapter.getItem(i);
      tvStationListTitle.setText(dataBean.name);
      stationId = dataBean.id == null ? "" : dataBean.id;
      requestVideoList(false);
      stationFilterPopup.dismiss();
    }
  }

  /**
   * Toggles the station popup. Showing it anchors it below llStationInfo and switches to the up
   * arrow and blue text. The dismiss listener restores both.
   */
  @OnClick(R2.id.ll_station_info) public void onViewClicked(View view) {
    if (view.getId() == R.id.ll_station_info) {
      if (stationFilterPopup.isShowing()) {
        stationFilterPopup.dismiss();
      } else {
        stationFilterPopup.showAsDropDown(llStationInfo);
        ivStationListIcon.setImageResource(R.mipmap.icon_triangle_up);
        tvStationListTitle.setTextColor(getResources().getColor(R.color.blue_0780ED));
      }
    }
  }
}
