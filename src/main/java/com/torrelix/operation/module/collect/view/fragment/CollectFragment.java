/*
 * Records accelerometer vibration data. Each accepted reading has its gravity part filtered out,
 * goes into a rolling window for the ShakeView chart, and is appended as text to a buffer.
 * LogFileWriter writes that buffer every 60 elapsed seconds and on each pause. The start button's
 * label acts as the session state: start, pause and continue run 500 ms size animations, and only
 * when an animation finishes are the sensor, wake lock and `paused` flag switched. Finish stores a
 * named FileBean through CollectDataManager, while reset and confirmed quits delete the log save
 * directory. Views and services are set up in initView, and onResume and onPause register and
 * unregister the phone-state receiver as a pair.
 */
package com.torrelix.operation.module.collect.view.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.ui.cutomview.AccValue;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonCancelDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonStandDialog;
import com.torrelix.heataddition.lib_ui.ui.cutomview.ShakeView;
import com.torrelix.heataddition.lib_ui.ui.fragment.BaseFragment;
import com.torrelix.library.FileManager;
import com.torrelix.library.log.file.LogFileWriter;
import com.torrelix.library.utils.FileUtils;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.module.collect.view.activity.CollectActivity;
import com.torrelix.operation.module.collect.view.activity.CollectDataActivity;
import com.torrelix.operation.module.collect.view.broadcast.PhoneStatReceiver;
import com.torrelix.operations.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 震动采集fragment
 */

public class CollectFragment extends BaseFragment implements View.OnClickListener {
  /**
   * The start button's text doubles as the session state: index 0 before any recording, index 1
   * while sampling (a press pauses), index 2 while paused (a press continues). Several handlers
   * compare the label against these strings.
   */
  private static final String[] BUTTON_LABELS = {"开始", "暂停", "继续"};
  /**
   * Low-pass factor: each reading moves the gravity estimate 20% of the way toward itself.
   */
  private static final float ALPHA = 0.8f;
  private ShakeView shakeView;
  /**
   * Recent linear-acceleration samples passed to the chart; once full, entries are recycled from
   * the head rather than newly allocated.
   */
  private ArrayDeque<AccValue> accValues = new ArrayDeque<>(150);
  /**
   * Starts at zero, so early readings count mostly as acceleration: with a raw z of 9.8, the first
   * estimate is 1.96, then 3.53, converging toward 9.8.
   */
  private float[] gravity = new float[3]; //重力加速分量
  private CommonCancelDialog quitDialog;
  private CommonStandDialog standDialog;

  private TextView maxValueView, avgValueView, avgSpeedView, timeView;
  private Button resetButton, startButton, finishButton;
  private SensorManager sensorManager;
  private PowerManager.WakeLock wakeLock;

  private PhoneStatReceiver phoneStatReceiver;


  private Sensor accelerometer;

  //加速度数据
  private long startTime; //采集开始时间
  /**
   * Kept across pauses, so that continuing can rebase startTime and the clock resumes where it
   * stopped.
   */
  private long elapsedMillis; //采集时间
  /**
   * Many samples share one whole second, so this stops the periodic save from repeating within
   * that second.
   */
  private long lastSavedSecond; //上一次存文件的时间
  private float avgAcc, maxAcc; //加速度平均值、加速度最大值
  /**
   * Elapsed-time threshold below which events are dropped; it grows by 100 per accepted sample, so
   * samples are spaced about 100 ms apart even though the sensor is requested at 50 ms.
   */
  private long nextSampleTime; //下次取样时间

  /**
   * `paused` starts true, so no event is used before the first start animation ends. `recording`
   * is false after a flush, which makes the listener write a timestamp before its next sample.
   * `fileOpened` limits FileManager.openFile to once per session.
   */
  private boolean fileOpened, recording, paused = true; //文件是否打开、标识是否正在采集、标识是否暂停
  /**
   * Text record: timestamps in seconds ending with ';', and samples as four comma-separated values
   * ending with ';'. It is emptied after each write.
   */
  private StringBuilder dataBuffer;//数据缓存
  private CollectActivity collectActivity;


  /**
   * Only onBackPressed uses it, to finish the activity; while it is null, a back press can still
   * show the quit dialog but never finishes.
   */
  public void setCollectActivity(CollectActivity collectActivity) {
    this.collectActivity = collectActivity;
  }

  public CollectFragment() {
    startTime = 0;
    dataBuffer = new StringBuilder();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_shake;
  }

  /**
   * Title-bar right icon. While sampling, it pauses and asks for confirmation; confirming discards
   * the session and opens the list. When not sampling, it opens the list directly.
   */
  @Override protected void onRightImageClick() {
    if(BUTTON_LABELS[1].equals(startButton.getText().toString())){
      pauseCollect();
      // This new dialog replaces the one from initView, so the listener set here belongs to this
      // instance only.
      quitDialog = new CommonCancelDialog(getAppContext());
      quitDialog.setOnDialogListener(new CommonCancelDialog.OnQuitDialogListener(){
        @Override
        public void onTrue() {
          resetState();
          recording = false;
          fileOpened = false;

          // Deleting the whole save directory also removes data already flushed, so leaving loses
          // the session.
          FileUtils.delete(new File(FileManager.getInstance().getLogSaveDir()));
          sensorManager.unregisterListener(sensorListener);
          quitDialog.dismiss();

            openCollectList();
        }
        @Override public void onCancel() {
          // Staying keeps the data: the buffer is written out with a closing timestamp. Sampling
          // stays paused, because pauseCollect already ran.
          flushData(true);
          quitDialog.dismiss();
        }
      });
      quitDialog.show();
      quitDialog.getTitleText().setText("数据正在采集中，直接离开将无法保存，确认离开？");
    }else{
      openCollectList();
    }

  }

  /**
   * Reset and finish start dimmed and unclickable, and only pauseCollect enables them. The sensor
   * is looked up here, but the listener is registered only on a start press.
   */
  @Override protected void initView() {
    super.initView();
    setTitle("振动采集");
    setTitleScrollable(false);
    getRightImage().setImageResource(R.mipmap.title_bar_right_icon);
    setRightImageVisible(true);
    shakeView = findView(R.id.shake);

    maxValueView = findView(R.id.max_value);
    avgValueView = findView(R.id.avg_value);
    avgSpeedView = findView(R.id.avg_speed);
    timeView = findView(R.id.time);

    View xView = findView(R.id.coord_x);
    View yView = findView(R.id.coord_y);
    View zView = findView(R.id.coord_z);
    View tView = findView(R.id.coord_t);
    xView.setOnClickListener(this);
    yView.setOnClickListener(this);
    zView.setOnClickListener(this);
    tView.setOnClickListener(this);

    resetButton = findView(R.id.reset);
    startButton = findView(R.id.start);
    finishButton = findView(R.id.finish);
    // An alpha of 77 out of 255 is about 30% opacity, the disabled look also restored by
    // resetState and animateStart.
    resetButton.getBackground().setAlpha(77);
    finishButton.getBackground().setAlpha(77);
    resetButton.setOnClickListener(this);
    startButton.setOnClickListener(this);
    finishButton.setOnClickListener(this);
    resetButton.setClickable(false);
    finishButton.setClickable(false);
    phoneStatReceiver = new PhoneStatReceiver();
    // Reacts only to a ringing state while the label is index 1, so an already paused session is
    // left alone.
    phoneStatReceiver.setListener(new PhoneStatReceiver.OnCallStateListener() {
      @Override public void onCallStateChanged(int state) {
        // An incoming call pauses a running recording.
        if(state == TelephonyManager.CALL_STATE_RINGING
            && BUTTON_LABELS[1].equals(startButton.getText().toString())){
          pauseCollect();
        }
      }
    });
    // Keeps the screen bright while sampling. If PowerManager is null, wakeLock stays null and
    // every later use is skipped by its null check.
    PowerManager pm =
            (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
    if (pm != null) {
      wakeLock =
              pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                      getClass().getName());
    }
    //加速度
    sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    quitDialog = new CommonCancelDialog(getAppContext());

  }

  // 格式化已运行时间
  private String formatElapsed(long elapsed) {
    // `elapsed` is in seconds. An hours value of 24 or more is shown as 00, while minutes and
    // seconds still come from the full value: 90061 s gives 25 h, which becomes "00:01:01".
    long hours = elapsed / 3600;
    //一天内的时间
    hours = hours < 24 ? hours : 0;

    long minutes = elapsed % 3600 / 60;
    long seconds = elapsed % 60;

    return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
  }

  /**
   * Unregisters the listener and closes both dialogs so that neither outlives the fragment.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (sensorManager != null) {
      sensorManager.unregisterListener(sensorListener);
    }
    if (quitDialog != null) {
      quitDialog.dismiss();
      quitDialog.cancel();
    }
    if (standDialog != null) {
      standDialog.dismiss();
      standDialog.cancel();
    }
  }

  private void openCollectList() {
    startActivity(new Intent(getActivity(), CollectDataActivity.class));
  }

  //加速度传感器监听器
  private SensorEventListener sensorListener = new SensorEventListener() {
    // For each event while not paused: throttle, optional timestamp, gravity filter, linear
    // acceleration and its magnitude, buffer append, periodic save, statistics and labels, then
    // the chart window.
    @Override public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        if (!paused) {
          //取系统时间，毫秒
          if (startTime == 0) {
            // Falls back to the current time if startTime is still zero; animateStart normally
            // sets it first.
            startTime = System.currentTimeMillis();
          }
          elapsedMillis = System.currentTimeMillis() - startTime;

          //传感器取样间隔限制
          if (nextSampleTime > elapsedMillis) {
            // Example: with nextSampleTime at 300, an event at 250 ms is dropped; one at 310 ms is
            // used and moves the threshold to 400.
            return;
          }
          //开始写时间戳
          if (!recording) {
            // The session start time in seconds marks a new block when no opening timestamp has
            // been written since the last flush.
            dataBuffer.append(startTime / 1000);
            dataBuffer.append(";");
          }
          //计算重力加速度
          gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0]; //重力加速度X分量
          gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1]; //重力加速度Y分量
          gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2]; //重力加速度Z分量
          //线性加速度
          AccValue accValue;
          // At 165 entries the oldest object is taken out, cleared and reused, then re-added at
          // the tail, so the window stays at 165; the constructor's 150 is only an initial
          // capacity.
          if (accValues.size() >= 165) {
            accValue = accValues.pollFirst();
            accValue.clear();
          } else {
            accValue = new AccValue();
          }

          // Acceleration is gravity minus the raw value, divided by 10, so its sign is the reverse
          // of the raw change: a raw z of 12.0 against a gravity of 9.8 gives -0.22.
          accValue.value[0] = (gravity[0] - event.values[0]) / 10;//加速度X分量
          accValue.value[1] = (gravity[1] - event.values[1]) / 10; //加速度Y分量
          accValue.value[2] = (gravity[2] - event.values[2]) / 10; //加速度Z分量
          // The magnitude of the three components, e.g. (0.3, 0.4, 0) gives 0.5. The record prints
          // each value with %05.02f, so 0.5 is written as 00.50.
          accValue.value[3] = (float) Math.sqrt(
              accValue.value[0] * accValue.value[0] + accValue.value[1] * accValue.value[1]
                  + accValue.value[2] * accValue.value[2]);//加速度总分量
          //写入缓存内存
          dataBuffer.append(
              String.format(Locale.CHINA, "%05.02f,%05.02f,%05.02f,%05.02f;", accValue.value[0], accValue.value[1],
                  accValue.value[2], accValue.value[3]));

          // A save happens on the first accepted sample of each whole second that is a multiple of
          // 60. At second 0, lastSavedSecond is also 0, so nothing is written there.
          long elapsed = elapsedMillis / 1000;
          // 每60秒，更新数据到本地文件中去
          if (lastSavedSecond != elapsed && elapsed % 60 == 0) {

            //写入本地
            LogFileWriter.write(CollectFragment.class.getName(),dataBuffer.toString());
            //清空缓存
            dataBuffer.delete(0, dataBuffer.length());
            lastSavedSecond = elapsed;
          }
          //绘图相关数据计算
          avgAcc += accValue.value[3];
          // Halving after the add makes this a weighted running value rather than a mean: from
          // 0.4, a new magnitude of 0.2 gives 0.3, and older values halve at each sample.
          avgAcc /= 2;
          maxAcc = Math.max(maxAcc, accValue.value[3]);

          //绘图
          maxValueView.setText(String.format(Locale.CHINA, "%.02f", maxAcc));
          avgValueView.setText(String.format(Locale.CHINA, "%.02f", avgAcc));
          avgSpeedView.setText(String.format(Locale.CHINA, "%.02f", accValue.value[3]));
          // The clock label is driven by whole elapsed seconds, in the same units used by the save
          // check.
          timeView.setText(formatElapsed(elapsed));

          //传感器取样
          nextSampleTime += 100;

          // The chart receives the deque itself after the newest sample is added.
          accValues.addLast(accValue);
          shakeView.updateVisualizer(accValues);
        }
      }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
  };

  /**
   * 暂停采集
   */
  private void pauseCollect() {
      // Animates the start button to 93 dp over 500 ms, applying the value to both width and
      // height. The pause takes effect only in the frame where play time reaches 500, so events
      // are still sampled during the animation.
      ValueAnimator animator = ValueAnimator.ofInt(startButton.getLayoutParams().height,
              ShakeView.dp2px(getActivity(), 93));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          final int value = (int) valueAnimator.getAnimatedValue();
          ViewGroup.LayoutParams params = startButton.getLayoutParams();
          startButton.getLayoutParams().width = value;
          params.height = value;
          startButton.requestLayout();

          if (valueAnimator.getCurrentPlayTime() >= 500) {
              // Writes a closing timestamp and the buffer, then stops the sensor and enables reset
              // and finish at full opacity; finish can only be pressed after this.
              flushData(true);
              if(wakeLock != null && wakeLock.isHeld()) {
                  wakeLock.release();
              }

              startButton.setText(BUTTON_LABELS[2]);
              paused = true;
              sensorManager.unregisterListener(sensorListener);

              resetButton.setTextColor(getResources().getColor(R.color.gray_999999));
              resetButton.getBackground().setAlpha(255);
              finishButton.setTextColor(getResources().getColor(R.color.gray_999999));
              finishButton.getBackground().setAlpha(255);
              resetButton.setClickable(true);
              finishButton.setClickable(true);
          }
        }
      });
    animator.setDuration(500);
    animator.start();
  }



  //更新到本地文件
  private void flushData(boolean recordTimeStamp) {
    // Pause and the stay choice pass true. Finish passes false because it is reachable only after
    // a pause, which has already written the closing timestamp.
    if (recordTimeStamp) {
      //记录时间戳
      appendTimestamp();
    }
    //写入文件
    LogFileWriter.write(CollectFragment.class.getName(),dataBuffer.toString());
    //清空缓存
    dataBuffer.delete(0, dataBuffer.length());
    //脱离正在写文件状态
    recording = false;
  }

  //记录时间
  private void appendTimestamp() {
    //记录时间戳
    dataBuffer.append(System.currentTimeMillis() / 1000);
    dataBuffer.append(";");
  }

  // 重置采集相关参数
  private void resetState() {
    //重置数据
    startTime = 0;
    // Clearing elapsedMillis matters because animateStart sets startTime to now minus
    // elapsedMillis; a stale value would continue the old clock. Callers clear `recording` and
    // `fileOpened` themselves.
    elapsedMillis = 0;
    nextSampleTime = 0;

    //清空采集图表
    accValues.clear();

    //重置绘图数据
    avgAcc = 0;
    maxAcc = 0;
    //重置绘图
    avgValueView.setText("- -");
    maxValueView.setText("- -");
    avgSpeedView.setText("- -");
    timeView.setText("00:00:00");
    // Back to index 0, so the reset and finish guards treat the session as not started, and the
    // next press runs the start animation.
    startButton.setText(BUTTON_LABELS[0]);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) startButton.getLayoutParams();
    params.width = params.height = ShakeView.dp2px(getActivity(), 93);
    startButton.setLayoutParams(params);
    resetButton.setTextColor(getResources().getColor(R.color.gray_666666));
    resetButton.getBackground().setAlpha(77);
    finishButton.setTextColor(getResources().getColor(R.color.gray_666666));
    finishButton.getBackground().setAlpha(77);
    resetButton.setClickable(false);
    finishButton.setClickable(false);
    //重置图表
    shakeView.reset();
    shakeView.invalidate();
  }

  /**
   * The view's tag serves as a toggle: null means the axis is shown. The first click sets the tag,
   * greys the background and hides the axis; the next click restores the passed colour value and
   * shows it. The background must be a GradientDrawable.
   */
  private void toggleCoordinate(View container, ShakeView.Coord coord, int colorRes) {
    if (container.getTag() == null) {
      container.setTag(container);
      ((GradientDrawable) container.getBackground()).setColor(
          getResources().getColor(R.color.color_D8D8D8));
      shakeView.setVisible(coord, ShakeView.Coord.GONE);
    } else {
      container.setTag(null);
      ((GradientDrawable) container.getBackground()).setColor(colorRes);
      shakeView.setVisible(coord, ShakeView.Coord.VISIBLE);
    }
    shakeView.invalidate();
  }

  /**
   * Same confirmation as the right icon, but it reuses the quitDialog created in initView; the
   * null check on startButton keeps calls made before initView out of the dialog branch.
   */
  public void onBackPressed() {
    if(startButton != null && BUTTON_LABELS[1].equals(startButton.getText().toString())){
      quitDialog.setOnDialogListener(new CommonCancelDialog.OnQuitDialogListener(){
        @Override
        public void onTrue() {
          resetState();
          recording = false;
          fileOpened = false;

          FileUtils.delete(new File(FileManager.getInstance().getLogSaveDir()));
          sensorManager.unregisterListener(sensorListener);
          quitDialog.dismiss();
          if(collectActivity != null) {
            collectActivity.finishCollect();
          }
        }
        @Override public void onCancel() {
          flushData(true);
          quitDialog.dismiss();
        }
      });
      // The pause animation starts after the listener is set, and the dialog appears while the 500
      // ms animation is still running.
      pauseCollect();
      quitDialog.show();
      quitDialog.getTitleText().setText("数据正在采集中，直接离开将无法保存，确认离开？");
    }else if(collectActivity != null) {
      collectActivity.finishCollect();
    }
  }

  //开始采集动画
  private void animateStart(final Button view) {
    // Label index 1 means sampling, so the press pauses. Otherwise the button animates to 60 dp
    // over 500 ms and sampling begins at the end. onClick has already registered the sensor even
    // for a pausing press, and pauseCollect unregisters it when it finishes.
    if(!BUTTON_LABELS[0].equals(view.getText().toString()) && !BUTTON_LABELS[2].equals(view.getText().toString())){
      pauseCollect();
    }else{
      ValueAnimator animator = ValueAnimator.ofInt(view.getLayoutParams().height,
              ShakeView.dp2px(getActivity(), 60));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
          // Runs on the first frame only while fileOpened is false, so continuing does not reopen
          // the file.
          if (!fileOpened) {
            FileManager.getInstance().openFile(getContext());
            fileOpened = true;
          }
          final int value = (int) valueAnimator.getAnimatedValue();
          view.getLayoutParams().height = value;
          view.getLayoutParams().width = value;
          view.requestLayout();

          if (valueAnimator.getCurrentPlayTime() >= 500) {
            // Rebases startTime so the clock continues: paused at 42,000 ms, the next elapsed
            // value is about 42,000. A timestamp is then written and `recording` set, and `paused`
            // is cleared last, so events count only once setup is done.
            startTime = System.currentTimeMillis() - elapsedMillis;
            appendTimestamp();
            recording = true;
            if(wakeLock != null && !wakeLock.isHeld()) {
              wakeLock.acquire();
            }
            paused = false;

            view.setText(BUTTON_LABELS[1]);

            resetButton.setTextColor(getResources().getColor(R.color.gray_666666));
            resetButton.getBackground().setAlpha(77);
            finishButton.setTextColor(getResources().getColor(R.color.gray_666666));
            finishButton.getBackground().setAlpha(77);
            resetButton.setClickable(false);
            finishButton.setClickable(false);
          }
        }
      });
      animator.setDuration(500);
      animator.start();
    }
  }

  /**
   * Registered here and unregistered in onPause; the two calls must stay paired, since
   * unregistering a receiver that was never registered throws.
   */
  @Override public void onResume() {
    super.onResume();
    // 设置广播
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PHONE_STATE");
    filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
    getActivity().registerReceiver(phoneStatReceiver, filter);
  }

  /**
   * Releases the wake lock but leaves the sensor listener and the `paused` flag as they are.
   */
  @Override public void onPause() {
    super.onPause();
    if(wakeLock != null && wakeLock.isHeld()) {
        wakeLock.release();
    }
    getActivity().unregisterReceiver(phoneStatReceiver);
  }

  /**
   * Title-bar back goes through the same confirmation as the hardware back button.
   */
  @Override protected void goBack() {
    onBackPressed();
  }

  @Override public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.coord_x) {
      toggleCoordinate(view, ShakeView.Coord.X, getResources().getColor(R.color.color_44D428));
    } else if (i == R.id.coord_y) {
      toggleCoordinate(view, ShakeView.Coord.Y, getResources().getColor(R.color.color_00AFC3));
    } else if (i == R.id.coord_z) {
      toggleCoordinate(view, ShakeView.Coord.Z, getResources().getColor(R.color.color_FF9200));
    } else if (i == R.id.coord_t) {
      toggleCoordinate(view, ShakeView.Coord.T, getResources().getColor(R.color.color_0780ED));
    } else if (i == R.id.start) {
      //注册加速度传感器，采样间隔50000微秒
      sensorManager.registerListener(sensorListener, accelerometer,
          50000);
      // The 50000 µs period requests 20 Hz, and the listener halves that to one sample every 100
      // ms.
      animateStart((Button) view);
    } else if (i == R.id.reset) {
      // Ignored before the first start. Otherwise the session is cleared and the save directory
      // deleted; the sensor is already stopped by the pause that enabled this button.
      if(startButton.getText().toString().equals(BUTTON_LABELS[0])) {
        return;
      }
      resetState();
      recording = false;
      fileOpened = false;

      FileUtils.delete(new File(FileManager.getInstance().getLogSaveDir()));
    } else if (i == R.id.finish) {
      if(startButton.getText().toString().equals(BUTTON_LABELS[0])){
        return;
      }
      // An empty name shows an error and keeps the dialog open; cancelling only closes the dialog
      // and leaves the paused session intact.
      sensorManager.unregisterListener(sensorListener);
      standDialog = new CommonStandDialog(getActivity());
      standDialog.setListener(new CommonStandDialog.OnDialogListener() {
        @Override
        public void onCancle() {
          standDialog.dismiss();
        }

        @Override
        public void onAffirm(String text) {
          if (TextUtils.isEmpty(text)) {
            standDialog.setErrText("命名不能为空！");
            return;
          }
          fileOpened = false;
          //存储到本地
          flushData(false);
            FileBean fileDB = new FileBean();
            fileDB.setName_collect(text);
            fileDB.setTime_duration(formatDuration(elapsedMillis));
            fileDB.setTime_create(new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
            // The record points to the same directory that reset and confirmed quits delete.
            fileDB.setFile_path(FileManager.getInstance().getLogSaveDir());
            fileDB.setUnique_key("");
            fileDB.setUploaded("");
            fileDB.setOther("");

          //存入数据库
          CollectDataManager.getInstance().insert(fileDB);
          // After the insert, the screen returns to its initial state and the list opens.
          resetState();
          standDialog.dismiss();
          openCollectList();
        }
      });
      standDialog.show();
      standDialog.showSoftInputFromWindow();
    }
  }

  /**
   * Days, hours and minutes appear only when non-zero, and seconds always: 3,725,000 ms gives 3725
   * s, which is 1 hour, 2 minutes and 5 seconds. Under one second yields 0 seconds, and zero or
   * negative input returns null.
   */
  private String formatDuration(long elapsedMillis) {
    if (elapsedMillis > 0) {
      StringBuilder durationBuilder = new StringBuilder();
      long elapsed = elapsedMillis / 1000;
      long day = elapsed / 86400;
      if (day > 0) {
        durationBuilder.append(day);
        durationBuilder.append("天");
        elapsed %= 86400;
      }
      long hour = elapsed / 3600;
      if (hour > 0) {
        durationBuilder.append(hour);
        durationBuilder.append("时");
        elapsed %= 3600;
      }
      long min = elapsed / 60;
      if (min > 0) {
        durationBuilder.append(min);
        durationBuilder.append("分");
        elapsed %= 60;
      }
      durationBuilder.append(elapsed);
      durationBuilder.append("秒");

      return durationBuilder.toString();
    }
    return null;
  }

}
