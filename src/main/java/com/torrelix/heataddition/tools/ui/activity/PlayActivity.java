/*
 * Plays a live camera stream for one device channel, with loading progress, network panels,
 * quality switching, sound, a bitrate readout, rotation to full screen and device renaming.
 * initData reads the intent extras, sets the SDK access token, creates the player and binds it to
 * a main-thread Handler and the SurfaceView holder; onResume starts play, onStop stops it and
 * onDestroy releases it. Player callbacks, quality-switch results and a one-second timer all
 * arrive as Messages in handleMessage, which drives isStreamReady, the loading view and the error
 * panels. Landscape and portrait each have their own error panel, and onConfigurationChanged
 * carries a visible one across a rotation.
 */
package com.torrelix.heataddition.tools.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.heataddition.lib_ui.ui.cutomview.LoadingTextView;
import com.torrelix.heataddition.lib_ui.ui.cutomview.UpdateInfoDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.WithBackgroundTextView;
import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.presenter.DeviceRenameContract;
import com.torrelix.heataddition.tools.presenter.PlayPresenter;
import com.torrelix.heataddition.tools.net.entities.WifiChangeEvent;
import com.torrelix.heataddition.tools.receiver.WifiChangeReceiver;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;

import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves at once as the player's Handler.Callback, the surface callback, the rename dialog's
 * listener and the presenter's rename listener, so every one of these paths ends in this
 * instance's shared fields.
 */
public class PlayActivity extends BaseMvpActivity implements
        Handler.Callback, SurfaceHolder.Callback, UpdateInfoDialog.OnDialogListener, DeviceRenameContract.RenameListener {

    /**
     * Created in initPlayer for deviceId and channelNo, started in onResume, stopped in onStop and
     * released in onDestroy.
     */
    private EZPlayer player;

    @BindView(R.id.realplay_loading)
    LoadingTextView mRealPlayPlayLoading;
    @BindView(R.id.ll_realplay_loading)
    RelativeLayout mRealPlayLoadingRl;
    @BindView(R.id.fullscreen_button)
    CheckTextButton mFullscreenButton;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R.id.realplay_flow_tv)
    TextView mRealPlayFlowTv;
    @BindView(R.id.realplay_sound_btn)
    ImageButton mRealPlaySoundBtn;
    @BindView(R.id.realplay_control_rl)
    LinearLayout playControl;
    @BindView(R.id.realplay_quality_btn)
    Button changeLevelBt;

    @BindView(R.id.tv_device_name)
    TextView deviceNameTv;
    @BindView(R.id.tv_station_name)
    TextView stationNameTv;
    @BindView(R.id.tv_device_id)
    TextView deviceIdTv;

    @BindView(R.id.tv_content_hint)
    TextView contentHint;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.wbtv_cancel)
    WithBackgroundTextView cancelTvwb;
    @BindView(R.id.wbtv_sure)
    WithBackgroundTextView sureTvwb;

    @BindView(R.id.tv_content_hint_portrail)
    TextView portrailContentHint;
    @BindView(R.id.tv_content_portrail)
    TextView portrailContentTv;
    @BindView(R.id.wbtv_cancel_portrail)
    WithBackgroundTextView portrailCancelTvwb;
    @BindView(R.id.wbtv_sure_portrail)
    WithBackgroundTextView portrailSureTvwb;

    @BindView(R.id.ll_play_error_portrail)
    LinearLayout portrailPlayErrorLl;
    @BindView(R.id.ll_play_error)
    LinearLayout playErrorLl;
    @BindView(R.id.realplay_play_rl)
    RelativeLayout playRl;

    /**
     * Created on the main thread in initPlayer and shared by the player, the flow timer thread and
     * the quality-switch thread, so the UI work they trigger runs on the main thread through
     * handleMessage. Stays null when createPlayer returns null.
     */
    private Handler handler = null;
    private String deviceId;
    private String deviceName;
    private String stationName;
    private String stationId;
    private int channelNo;
    private String accessToken;

    private SurfaceHolder surfaceHolder = null;
    private LocalInfo localInfo = null;
    /**
     * Cumulative stream byte count seen at the previous timer tick; showStreamFlow subtracts it to
     * get the last second's bytes, and onStop resets it to 0.
     */
    private long lastStreamFlow = 0;

    /**
     * Set only in onConfigurationChanged. It picks which error panel variant onEvent and
     * handleMessage show, and together with isStreamReady decides whether back rotates to portrait
     * or leaves.
     */
    private boolean isLandscape = false;
    private Timer flowTimer = null;
    private TimerTask flowTimerTask = null;

    private OrientationListener orientationListener;
    private WifiChangeReceiver wifiChangeReceiver;
    private UpdateInfoDialog renameDialog;
    private boolean isDeviceNameChanged = false;


    /**
     * Becomes true on message 102 and false on message 103. It gates the sound, full-screen and
     * quality clicks, and the landscape back behaviour.
     */
    private boolean isStreamReady = false;
    /**
     * Starts at HD and is changed by the quality-switch thread; a failed switch sets it to FLUNET.
     * updateQualityButtonText turns it into the button label.
     */
    private EZConstants.EZVideoLevel currentVideoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    /**
     * Holds the single open quality popup; dismissQualityPopup and the popup's own dismiss
     * listener reset it to null.
     */
    private PopupWindow qualityPopup = null;

    /**
     * Shared by the three buttons inflated in showQualityPopup; each id maps to one video level
     * and any other id does nothing.
     */
    private View.OnClickListener qualityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.quality_hd_btn) {
                switchVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
            } else if (v.getId() == R.id.quality_balanced_btn) {
                switchVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
            } else if (v.getId() == R.id.quality_flunet_btn) {
                switchVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
            }
        }
    };


    @Override
    protected BasePresenter createPresenter() {
        // onAffirm later casts presenter back to PlayPresenter, which holds because newPresenter
        // is declared to return that type.
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initData() {
        // Order matters: the extras supply deviceId, channelNo and the token that initPlayer
        // needs, and initLocalInfo creates the orientationListener that onResume enables.
        super.initData();
        readIntentExtras();
        initLocalInfo();
        initPlayer();
        registerWifiReceiver();
    }

    private void readIntentExtras() {
        // The activity must be started with an extras Bundle; a missing String key reads as null
        // and a missing channelNo reads as 0.
        Bundle extras = getIntent().getExtras();
        deviceId = extras.getString("deviceId");
        channelNo = extras.getInt("channelNo");
        stationName = extras.getString("stationName");
        stationId = extras.getString("stationId");
        deviceName = extras.getString("deviceName");
        accessToken = extras.getString("accessToken");
        deviceNameTv.setText(deviceName);
        stationNameTv.setText(stationName);
        deviceIdTv.setText(deviceId);
        // The token goes to the SDK singleton before initPlayer asks that singleton for a player.
        EZOpenSDK.getInstance().setAccessToken(accessToken);
    }

    private void initLocalInfo() {
        orientationListener = new OrientationListener(PlayActivity.this);
        localInfo = LocalInfo.getInstance();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen size goes into the shared LocalInfo singleton. The navigation bar height is 25 dp
        // rounded up, e.g. density 2.75 gives ceil(68.75) = 69 px.
        localInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);
        float density = getResources().getDisplayMetrics().density;
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * density));
    }

    private void initPlayer() {
        // When createPlayer returns null, no handler is created and no surface callback is
        // registered.
        player = EZOpenSDK.getInstance().createPlayer(deviceId, channelNo);
        if (player == null) {
            return;
        }
        handler = new Handler(this);
        // The player posts its status codes to this handler, which hands them to handleMessage.
        player.setHandler(handler);
        surfaceHolder = mRealPlaySv.getHolder();
        // The surface is given to the player later, in surfaceCreated, since it may not exist yet
        // at this point.
        surfaceHolder.addCallback(this);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(WifiChangeEvent event) {
        if (isLandscape) {
            if (event.isNet) {
                if (!event.isWifi) {
                    showLandscapeNoWifi();
                } else {
                    player.startRealPlay();
                }
            } else {
                showLandscapeLoadError();
            }
        } else {
            if (event.isNet) {
                if (!event.isWifi) {
                    showPortraitNoWifi();
                } else {
                    player.startRealPlay();
                }
            } else {
                showPortraitLoadError();
            }
        }
    }


    /**
     * Retry variant of the landscape panel: the cancel button is gone, the hint stays invisible
     * but keeps its space, and the sure button restarts play and hides the panel. Each call
     * replaces the click listener. onConfigurationChanged tells this variant from the Wi-Fi one by
     * the cancel button being hidden.
     */
    private void showLandscapeLoadError() {
        playErrorLl.setVisibility(View.VISIBLE);
        cancelTvwb.setVisibility(View.GONE);
        contentHint.setVisibility(View.INVISIBLE);
        contentTv.setText("监控加载失败，请重新尝试");
        sureTvwb.setText("点击重试");
        sureTvwb.setOnClickListener((v) -> {
            player.startRealPlay();
            playErrorLl.setVisibility(View.GONE);
        });
    }

    /**
     * Wi-Fi variant of the landscape panel: cancel hides the panel and finishes the activity,
     * while sure starts play anyway. The visible cancel button is what marks this variant for
     * onConfigurationChanged.
     */
    private void showLandscapeNoWifi() {
        playErrorLl.setVisibility(View.VISIBLE);
        cancelTvwb.setVisibility(View.VISIBLE);
        contentHint.setVisibility(View.VISIBLE);
        contentTv.setText("未连接Wi-Fi");
        cancelTvwb.setOnClickListener((v) -> {
            playErrorLl.setVisibility(View.GONE);
            finish();
        });
        sureTvwb.setText("继续观看");
        sureTvwb.setOnClickListener((v) -> {
            player.startRealPlay();
            playErrorLl.setVisibility(View.GONE);
        });
    }

    /**
     * Portrait counterpart of showLandscapeLoadError, working on the portrait panel views.
     */
    private void showPortraitLoadError() {
        portrailPlayErrorLl.setVisibility(View.VISIBLE);
        portrailCancelTvwb.setVisibility(View.GONE);
        portrailContentHint.setVisibility(View.INVISIBLE);
        portrailContentTv.setText("监控加载失败，请重新尝试");
        portrailSureTvwb.setText("点击重试");
        portrailSureTvwb.setOnClickListener((v) -> {
            player.startRealPlay();
            portrailPlayErrorLl.setVisibility(View.GONE);
        });
    }

    /**
     * Portrait counterpart of showLandscapeNoWifi, working on the portrait panel views.
     */
    private void showPortraitNoWifi() {
        portrailPlayErrorLl.setVisibility(View.VISIBLE);
        portrailCancelTvwb.setVisibility(View.VISIBLE);
        portrailContentHint.setVisibility(View.VISIBLE);
        portrailContentTv.setText("未连接Wi-Fi");
        portrailCancelTvwb.setOnClickListener((v) -> {
            portrailPlayErrorLl.setVisibility(View.GONE);
            finish();
        });
        portrailSureTvwb.setText("继续观看");
        portrailSureTvwb.setOnClickListener((v) -> {
            player.startRealPlay();
            portrailPlayErrorLl.setVisibility(View.GONE);
        });
    }


    /**
     * Covers connectivity changes, Wi-Fi enable state, signal strength and network state;
     * onDestroy unregisters the same receiver instance.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiChangeReceiver = new WifiChangeReceiver();
        Objects.requireNonNull(registerReceiver(wifiChangeReceiver, filter));
    }

    /**
     * Stores the stage's percent in the view's tag. The delayed runnable only changes the text
     * while the tag still equals this percent, so a newer stage wins; e.g. a 40 call followed by a
     * 60 call within 500 ms leaves the 40 runnable doing nothing. The random addition is 0 to 19,
     * so stage 80 can show up to 99%.
     */
    private void showLoadingProgress(final int progress) {
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        // 加入一点点随机进度，显示拖动效果
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer tag = (Integer) mRealPlayPlayLoading.getTag();
                    if (tag != null && tag == progress) {
                        Random random = new Random();
                        int tempProgress = progress + random.nextInt(20);
                        mRealPlayPlayLoading.setText(tempProgress + "%");
                    }
                }
            }
        }, 500);
    }

    private void showLoadingView() {
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        mRealPlayLoadingRl.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, since handler is created there in initPlayer. The player's progress
     * codes 100, 125, 126 and 127 map to 20, 40, 60 and 80 percent. Codes 105 and 106 come from
     * switchVideoLevel and code 200 from flowTimer. Returning false lets Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                showLoadingProgress(20);
                break;
            // Stream is playing: startFlowTimer also reapplies the sound state, and the ready flag
            // unlocks the play controls.
            case 102:
                startFlowTimer(msg);
                updateQualityButtonText();
                isStreamReady = true;
                hideLoadingView();
                break;
            // Play failed: the ready flag drops so back and the controls act as before playback.
            // Error code 20006 only hides the loading view, with no error panel.
            case 103: {
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                int errorCode = errorInfo.errorCode;
                isStreamReady = false;
                if (errorCode != 20006) {
                    if (isLandscape) {
                        showLandscapeLoadError();
                    } else {
                        showPortraitLoadError();
                    }
                }
                hideLoadingView();
                break;
            }
            case 105:
                // 清晰度切换成功后重新播放
                restartPlayer();
                break;
            // Quality switch failed: the popup closes and the button shows the fallback level,
            // without restarting play.
            case 106:
                dismissQualityPopup();
                updateQualityButtonText();
                hideLoadingView();
                break;
            case 125:
                showLoadingProgress(40);
                break;
            case 126:
                showLoadingProgress(60);
                break;
            case 127:
                showLoadingProgress(80);
                break;
            // msg.obj is read as two integers separated by a colon; a malformed string is caught
            // and its stack trace printed.
            case 134:
                try {
                    String[] strings = ((String) msg.obj).split(":");
                    Integer.parseInt(strings[0]);
                    Integer.parseInt(strings[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200:
                // 定时器触发，刷新码流速率
                onFlowTick();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reached from message 105 on the main thread; SystemClock.sleep pauses that thread 500 ms
     * between stop and start.
     */
    private void restartPlayer() {
        dismissQualityPopup();
        updateQualityButtonText();
        player.stopRealPlay();
        SystemClock.sleep(500);
        player.startRealPlay();
    }

    /**
     * stopFlowTimer runs first so repeated 102 messages leave a single timer. The task fires at
     * once and then every 1000 ms on the Timer's own thread, and only posts message 200, so the
     * bitrate read and text update happen on the main thread.
     */
    private void startFlowTimer(Message msg) {
        applySoundState();
        stopFlowTimer();
        flowTimer = new Timer();
        flowTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(200);
                }
            }
        };
        flowTimer.schedule(flowTimerTask, 0, 1000);
    }

    /**
     * Also removes queued 200 messages, so a tick already posted cannot update the readout after
     * the stop. Expects handler to have been created.
     */
    private void stopFlowTimer() {
        handler.removeMessages(200);
        if (flowTimer != null) {
            flowTimer.cancel();
            flowTimer = null;
        }
        if (flowTimerTask != null) {
            flowTimerTask.cancel();
            flowTimerTask = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHold(holder);
        }
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setSurfaceHold(null);
        }
        surfaceHolder = null;
    }


    @OnClick({R.id.realplay_sound_btn, R.id.realplay_quality_btn, R.id.fullscreen_button,
            R.id.tv_back, R.id.ll_change_device_name})
    public void onClick(View v) {

        if (isStreamReady) {
            if (v.getId() == R.id.realplay_sound_btn) {
                toggleSound();
            } else if (v.getId() == R.id.fullscreen_button) {
                // Only requests landscape; onConfigurationChanged then switches the layout to full
                // screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (v.getId() == R.id.realplay_quality_btn) {
                showQualityPopup(changeLevelBt);
            }
        }

        if (v.getId() == R.id.tv_back) {
            if (isLandscape&&isStreamReady) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.onBackPressed();
            }
        } else if (v.getId() == R.id.ll_change_device_name) {
            renameDialog = new UpdateInfoDialog(this);
            renameDialog.setListener(this);
            renameDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The refresh event with tag refresh_device_name is posted only after leaving, and only
        // when onDeviceNameUpdated has run during this activity.
        if (isLandscape&&isStreamReady) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            if (isDeviceNameChanged) EventBus.getDefault().post("refresh", "refresh_device_name");
        }
    }

    /**
     * The flag lives in the LocalInfo singleton, which applySoundState reads again each time
     * startFlowTimer runs at play start.
     */
    private void toggleSound() {
        if (localInfo.isSoundOpen()) {
            localInfo.setSoundOpen(false);
            mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
        } else {
            localInfo.setSoundOpen(true);
            mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
        }
        applySoundState();
    }

    private void applySoundState() {
        if (player != null) {
            if (localInfo.isSoundOpen()) {
                player.openSound();
            } else {
                player.closeSound();
            }
        }
    }


    /**
     * Needs a network, otherwise it shows a toast and keeps the current level. setVideoLevel runs
     * on a new thread, and the result comes back to the main thread as 105 on success, which
     * restarts play at the new level, or 106 on BaseException, where the level falls back to
     * FLUNET. The loading view shown here stays until 102, 103 or 106 hides it.
     */
    private void switchVideoLevel(final EZConstants.EZVideoLevel videoLevel) {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastUtils.show("没有连接网络！");
            return;
        }
        showLoadingView();
        if (player != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(deviceId, channelNo, videoLevel.getVideoLevel());
                        currentVideoLevel = videoLevel;
                        Message msg = Message.obtain();
                        msg.what = 105;
                        handler.sendMessage(msg);
                    } catch (BaseException e) {
                        currentVideoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 106;
                        handler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    /**
     * Compares the levels' integer values; a level other than these three leaves the label as it
     * was.
     */
    private void updateQualityButtonText() {
        if (player == null) return;
        if (currentVideoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET
                .getVideoLevel()) {
            changeLevelBt.setText("流畅");
        } else if (currentVideoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED
                .getVideoLevel()) {
            changeLevelBt.setText("均衡");
        } else if (currentVideoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD
                .getVideoLevel()) {
            changeLevelBt.setText("高清");
        }
    }

    /**
     * Any open popup is closed first so only one exists. The offsets place the 105 dp popup above
     * its anchor, 5 dp to the left: y moves up by popup height plus anchor height plus 8 dp, e.g.
     * at density 2 a 210 px popup over a 60 px button gives -(210 + 60 + 16) = -286 px.
     */
    private void showQualityPopup(View parent) {
        if (player == null) return;
        dismissQualityPopup();
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.realplay_quality_items, null, true);
        Button mHDQualityBtn = popupView.findViewById(R.id.quality_hd_btn);
        mHDQualityBtn.setOnClickListener(qualityClickListener);
        Button mBalanedQualityBtn = popupView.findViewById(R.id.quality_balanced_btn);
        mBalanedQualityBtn.setOnClickListener(qualityClickListener);
        Button mFlunetQualityBtn = popupView.findViewById(R.id.quality_flunet_btn);
        mFlunetQualityBtn.setOnClickListener(qualityClickListener);
        mFlunetQualityBtn.setVisibility(View.VISIBLE);
        mBalanedQualityBtn.setVisibility(View.VISIBLE);
        mHDQualityBtn.setVisibility(View.VISIBLE);
        int height = Utils.dip2px(this, 105);
        qualityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);
        qualityPopup.setBackgroundDrawable(new BitmapDrawable());
        qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field before calling dismissQualityPopup makes that call a no-op,
                // so the popup is not dismissed a second time from its own listener.
                qualityPopup = null;
                dismissQualityPopup();
            }
        });
        try {
            qualityPopup.showAsDropDown(parent, -Utils.dip2px(this, 5.0F), -(height + parent.getHeight() + Utils.dip2px(this, 8.0F)));
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissQualityPopup();
        }
    }

    private void dismissQualityPopup() {
        if (qualityPopup != null) {
            dismissPopup(qualityPopup);
            qualityPopup = null;
        }
    }

    /**
     * Skips dismissal while the activity is finishing and swallows any exception from dismiss.
     */
    private void dismissPopup(PopupWindow popup) {
        if (popup != null) {
            if (PlayActivity.this.isFinishing() == false) {
                try {
                    popup.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    private void onFlowTick() {
        refreshStreamFlow();
    }

    /**
     * Shows deviceName, which onAffirm already set to the entered name, and flags the change for
     * onBackPressed.
     */
    @Override
    public void onDeviceNameUpdated() {
        deviceNameTv.setText(deviceName);
        isDeviceNameChanged = true;
    }

    /**
     * Reads the counter only while the bitrate text is visible; otherwise lastStreamFlow keeps its
     * older value.
     */
    private void refreshStreamFlow() {
        if (null != player
                && mRealPlayFlowTv.getVisibility() == View.VISIBLE) {
            long playFlow = player.getStreamFlow();
            showStreamFlow(playFlow);
        }
    }

    /**
     * Ticks are one second apart, so the byte difference is bytes per second, shown in units of
     * 1024 with two decimals. E.g. 1,200,000 then 1,350,000 gives 150000 / 1024 = 146.48 k/s; a
     * counter that went down clamps to 0.
     */
    private void showStreamFlow(long streamFlow) {
        long speed = streamFlow - lastStreamFlow;
        speed = speed < 0 ? 0 : speed;
        float floatSpeed = speed / 1024.0f;
        String text = String.format("%.2f k/s ", floatSpeed);
        mRealPlayFlowTv.setText(text);
        lastStreamFlow = streamFlow;
    }

    protected PlayPresenter newPresenter() {
        return new PlayPresenter();
    }


    @Override
    public void onCancle() {
        if (renameDialog != null) renameDialog.dismiss();
    }

    @Override
    public void onAffirm(String param) {
        if (param == null || renameDialog == null) return;
        this.deviceName = param;
        renameDialog.dismiss();
        ((PlayPresenter) presenter).updateDeviceName(this, stationId, deviceId, param);
    }


    @Override
    protected void onResume() {
        // Each resume shows the loading view and restarts the stream, so the progress messages 100
        // to 127 and then 102 or 103 run again.
        super.onResume();
        showLoadingView();
        orientationListener.enable();
        player.startRealPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    @Override
    protected void onStop() {
        // Stops play and the bitrate timer together, so no ticks arrive while the activity is
        // hidden.
        super.onStop();
        lastStreamFlow = 0;
        player.stopRealPlay();
        stopFlowTimer();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and unregisters the receiver that initData registered.
        super.onDestroy();
        player.release();
        unregisterReceiver(wifiChangeReceiver);
    }


    /**
     * The error panel for the new orientation is shown only if the stream is not ready and the
     * other panel was showing, with the same variant. The other
     * panel is always hidden. Landscape uses the full screen height and removes padding. Portrait
     * uses a 220 dp surface with 23 dp top padding.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            // The cancel button's visibility tells the Wi-Fi variant from the retry variant.
            if (!isStreamReady && portrailPlayErrorLl.getVisibility() == View.VISIBLE) {
                if (portrailCancelTvwb.getVisibility() == View.VISIBLE) {
                    showLandscapeNoWifi();
                } else {
                    showLandscapeLoadError();
                }
            }
            portrailPlayErrorLl.setVisibility(View.GONE);
            applyFullscreenFlag(true);
            applyPlayPadding(true);
            ViewGroup.LayoutParams layoutParams = mRealPlaySv.getLayoutParams();
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            mRealPlaySv.setLayoutParams(layoutParams);
        } else {
            isLandscape = false;
            if (!isStreamReady && playErrorLl.getVisibility() == View.VISIBLE) {
                if (cancelTvwb.getVisibility() == View.VISIBLE) {
                    showPortraitNoWifi();
                } else {
                    showPortraitLoadError();
                }
            }
            playErrorLl.setVisibility(View.GONE);
            applyFullscreenFlag(false);
            applyPlayPadding(false);
            ViewGroup.LayoutParams layoutParams = mRealPlaySv.getLayoutParams();
            // E.g. at density 3 the portrait surface is 660 px tall.
            layoutParams.height = DensityUtils.dp2px(this, 220f);
            mRealPlaySv.setLayoutParams(layoutParams);
        }
    }

    private void applyPlayPadding(boolean full) {
        if (full) {
            playRl.setPadding(0, 0, 0, 0);
        } else {
            playRl.setPadding(0, DensityUtils.dp2px(this, 23f), 0, 0);
        }
    }

    /**
     * Full screen sets FLAG_FULLSCREEN to hide the status bar and FLAG_LAYOUT_NO_LIMITS to let the
     * window extend past the screen decorations; portrait clears both.
     */
    private void applyFullscreenFlag(boolean full) {
        if (full) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private void setSensorOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Enabled in onResume and disabled in onPause. On each change of quadrant it flips the
     * requested orientation: if the activity requests neither fixed portrait nor fixed landscape
     * it locks to portrait, otherwise it switches to sensor mode so the system may rotate freely.
     * E.g. after the full-screen button requests landscape, the next quadrant change sets sensor
     * mode.
     */
    public class OrientationListener extends OrientationEventListener {
        private WindowManager windowManager;
        /**
         * Starts at 0, so a first reading in the upright quadrant counts as no change.
         */
        private int lastOrientation = 0;
        private int requestedOrientation;

        public OrientationListener(Context context) {
            super(context);
            windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int newOrientation = quantizeOrientation(orientation);
            if (newOrientation != lastOrientation) {
                lastOrientation = newOrientation;
                requestedOrientation = getRequestedOrientation();
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setPortraitOrientation();
                } else {
                    setSensorOrientation();
                }
            }
        }

        // 将传感器角度归整为 0/90/180/270
        private int quantizeOrientation(int orientation) {
            // Angles from 45 up to but not including 315 fall into 90-degree bands giving 90, 180
            // or 270; all else, including 315 to 359, 0 to 44 and the -1 that
            // OrientationEventListener reports for an unknown tilt, gives 0. E.g. 130 gives 90 and
            // 140 gives 180.
            if (orientation < 315 && orientation >= 45) {
                if (orientation >= 45 && orientation < 135) {
                    return 90;
                }
                if (orientation >= 135 && orientation < 225) {
                    return 180;
                }
                if (orientation >= 225 && orientation < 315) {
                    return 270;
                }
                return 0;
            }
            return 0;

        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
