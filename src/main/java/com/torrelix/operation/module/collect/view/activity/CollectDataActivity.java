/*
 * Lists collected data folders and uploads a chosen one to a selected station. initPresenter fills
 * the list from CollectDataManager, asks the presenter for station data (stored through
 * setStationInfo) and starts location updates once permission is granted. Tapping upload on a row
 * opens a station picker. Confirming zips the folder, builds the upload URL with name, station,
 * device, location and user parameters, and sends it through OkHttpUtils while a dialog shows
 * progress, cancel, success or failure. A 200 reply marks the row uploaded in the manager and in
 * the list.
 */
package com.torrelix.operation.module.collect.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.widget.WheelView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torrelix.common.util.FileUtils;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_common.util.ZipUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;
import com.torrelix.operation.module.collect.config.CollectConfig;
import com.torrelix.operation.module.collect.presenter.CollectPresenter;
import com.torrelix.operation.module.collect.presenter.CollectView;
import com.torrelix.operation.module.collect.upload.http.OkHttpUtils;
import com.torrelix.operation.module.collect.upload.listener.adapter.ProgressListenerAdapter;
import com.torrelix.operation.module.collect.view.adapter.CollectDataAdapter;
import com.torrelix.operations.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 采集列表
 */
public class CollectDataActivity extends BaseMvpActivity implements AMapLocationListener, CollectView {

  private AMapLocationClient locationClient;
  private AMapLocationClientOption locationOption = null;
  /**
   * Coordinates of the last successful fix. Both stay 0.0 until the first location with error code
   * 0 arrives, and they are sent as "latitude,longitude" in the location parameter.
   */
  private double latitude;
  private double longitude;
  /**
   * The list from CollectDataManager, which may be null. The adapter position handed to the upload
   * callback indexes into this list when a row is marked uploaded.
   */
  private List<FileBean> fileList;
  private RecyclerView recyclerView;
  private CollectDataAdapter adapter;
  /**
   * Null until setStationInfo is called. showUploadDialog refuses to open until it holds at least
   * one station.
   */
  private StationInfoBean stationInfo;
  /**
   * The most recent upload. The cancel button cancels it, and the progress listener and HTTP
   * callbacks check cancellation so that a cancelled upload keeps its cancelled state.
   */
  private Call uploadCall;

  @Override
  protected BasePresenter providePresenter() {
    // Delegates to newPresenter; initPresenter later casts the result to CollectPresenter.
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_collect_data;
  }

  @Override
  protected void initPresenter() {
    super.initPresenter();
    setTitle("采集列表");
    recyclerView = findViewById(R.id.collect_data);
    fileList = CollectDataManager.getInstance().getFiles();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new CollectDataAdapter(this);
    recyclerView.setAdapter(adapter);

    initEmptyView();
    // With a null or empty list the app bar is collapsed and the adapter shows the empty view set
    // in initEmptyView.
    if (fileList == null || fileList.size() == 0) {
      setAppBarExpanded(false);
    } else {
      adapter.addData(fileList);
      setAppBarExpanded(true);
    }

    // Each row's upload action opens the station picker with that row's bean and adapter position.
    adapter.setListener(new CollectDataAdapter.OnUploadListener() {
      @Override
      public void onUpload(FileBean fileBean, int position) {
        showUploadDialog(fileBean, position);
      }
    });

    //获取站信息
    String openId = SpUtils.getString("open_id");
    ((CollectPresenter) presenter).loadStationInfo(openId, this);

    //权限设置
    RxPermissions.getInstance(this)
        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe(granted -> {
          // Location starts only when the request reports granted. Otherwise a toast asks the user
          // to enable location in settings, and the coordinates stay 0.0.
          if (granted) {
            startLocation();
          } else {
            Toast.makeText(this, "请到设置中开启定位权限！", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void initEmptyView() {
    // Inflated against the RecyclerView without attaching, so the root gets layout params, which
    // are then stretched to the full screen size.
    View empty = LayoutInflater.from(this).inflate(R.layout.view_empty_content, recyclerView, false);
    ViewGroup.LayoutParams lp = empty.getLayoutParams();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    lp.width = dm.widthPixels;
    lp.height = dm.heightPixels;
    empty.setLayoutParams(lp);
    adapter.setEmptyView(empty);
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  /**
   * Creates the presenter returned from providePresenter.
   */
  protected CollectPresenter newPresenter() {
    return new CollectPresenter();
  }

  /**
   * 显示站信息对话框
   */
  private void showUploadDialog(final FileBean data, final int position) {
    // Without station data the picker would be empty, so the user is told to try later and nothing
    // opens.
    if (stationInfo == null || stationInfo.data == null || stationInfo.data.size() <= 0) {
      Toast.makeText(this, "暂无站信息,请稍后再试", Toast.LENGTH_SHORT).show();
      return;
    }

    // Bottom-anchored dialog stretched to the screen width. It is shown before its views are
    // wired, which works because they come from the already inflated view.
    final Dialog stationDialog = new Dialog(this, R.style.selectDialog);
    Window window = stationDialog.getWindow();
    window.setWindowAnimations(R.style.upload_dialog);
    View view = getLayoutInflater().inflate(R.layout.layout_dialog_select_stand, null);
    stationDialog.setContentView(view);
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    DisplayMetrics dm = getResources().getDisplayMetrics();
    lp.width = dm.widthPixels;
    window.setAttributes(lp);
    stationDialog.show();

    WheelView wheelView = view.findViewById(R.id.wheelView);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
    params.width = dm.widthPixels;
    wheelView.setLayoutParams(params);
    View cancel = view.findViewById(R.id.cancel);
    View update = view.findViewById(R.id.update);

    // 初始化站名字
    String[] sitePower = new String[stationInfo.data.size()];
    // Names are copied in stationInfo.data order, so the wheel's selected index maps straight back
    // to the matching station id and name when uploading.
    for (int i = 0; i < stationInfo.data.size(); i++) {
      sitePower[i] = stationInfo.data.get(i).name;
    }
    wheelView.setItems(sitePower);
    wheelView.setCycleDisable(false);
    wheelView.setTextSize(18);
    wheelView.setGravity(Gravity.CENTER);
    wheelView.setTextColor(0x88ffffff, 0xffffffff);
    wheelView.setDividerColor(0xff000000);
    wheelView.setFilterTouchesWhenObscured(true);

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        stationDialog.cancel();
      }
    });
    // Confirming opens a second, non-cancellable status dialog, zips the folder, starts the upload
    // and then closes the picker. The status dialog outlives the picker and closes itself later.
    update.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final Dialog uploadingDialog = new Dialog(CollectDataActivity.this, R.style.selectDialog);
        // Back presses and outside touches cannot close it; only its cancel icon or the delayed
        // dismiss can.
        uploadingDialog.setCancelable(false);
        final Window window = uploadingDialog.getWindow();
        window.setWindowAnimations(R.style.upload_dialog);
        View mView = getLayoutInflater().inflate(R.layout.layout_dialog_update_status, null);
        uploadingDialog.setContentView(mView);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        uploadingDialog.show();
        final ImageView updateStatus = mView.findViewById(R.id.update_status);
        final TextView updateText = mView.findViewById(R.id.update_text);
        final ProgressBar progressBar = mView.findViewById(R.id.progress);
        updateText.setText("正在上传…");
        updateStatus.setImageResource(R.mipmap.icon_update_status_uploading);
        final ImageView cancel = mView.findViewById(R.id.cancel);
        // Stops the upload, switches the dialog to the cancelled state and closes it two seconds
        // later.
        cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (uploadCall != null) uploadCall.cancel();
            updateText.setText("上传已取消");
            updateStatus.setImageResource(R.mipmap.icon_update_status_cancel);
            cancel.setVisibility(View.GONE);
            dismissDelayed(uploadingDialog);
          }
        });

        //先压缩文件夹
        String parentPath =
            data.getFile_path().substring(0, data.getFile_path().lastIndexOf(File.separator));
        // For a file path a/b/run1, parentPath is a/b and zipFn is run1.zip, so the archive is
        // written beside the folder at a/b/run1.zip.
        final String zipFn = data.getFile_path()
            .substring(data.getFile_path().lastIndexOf(File.separator) + 1) + ".zip";
        // A zip failure shows the failure state and stops before the upload below.
        try {
          // Zipping runs synchronously inside the click handler on the UI thread, so the upload
          // starts only after the archive is complete.
          ZipUtils.zipFiles(data.getFile_path(), parentPath, zipFn);
        } catch (Exception e) {
          e.printStackTrace();
          updateStatus.setImageResource(R.mipmap.icon_update_status_fail);
          updateText.setText("上传失败！");
          cancel.setVisibility(View.INVISIBLE);
          progressBar.setVisibility(View.INVISIBLE);
          dismissDelayed(uploadingDialog);
          // Any partly written archive is deleted and the picker is closed before returning.
          FileUtils.deleteFile(parentPath + File.separator + zipFn);
          stationDialog.cancel();
          return;
        }

        //上传文件
        HashMap<String, String> params = new HashMap<>();
        // The name comes from the collected record. stationName is reused after a successful
        // upload to label the row.
        params.put("name", data.getName_collect());
        params.put("stationId",
            stationInfo.data.get(wheelView.getSelectedIndex()).id);
        params.put("stationName",
            stationInfo.data.get(wheelView.getSelectedIndex()).name);
        params.put("acqEquipment", Build.MODEL);
        // Joined as "latitude,longitude", which gives "0.0,0.0" when no fix has arrived yet.
        params.put("location", latitude + "," + longitude);
        params.put("acqUser", SpUtils.getString("userName"));
        final String zipPath = parentPath + File.separator + zipFn;
        // startUpload only enqueues the request and returns, so the picker closes below while the
        // upload continues in the background.
        startUpload(data, position, params, zipPath, uploadingDialog, updateStatus, updateText,
            cancel, progressBar);

        // Any popup the adapter has open for the row is closed as well.
        if (null != adapter.getPopupWindow()) {
          adapter.getPopupWindow().dismiss();
        }

        stationDialog.cancel();
      }
    });
  }

  /**
   * 上传文件
   */
  private void startUpload(
      final FileBean data, final int position, HashMap<String, String> params,
      final String zipPath, final Dialog dialog, final ImageView updateStatus,
      final TextView updateText, final ImageView cancel, final ProgressBar progressBar) {


    // Created on the UI thread. Its callbacks arrive on the main thread through the adapter's
    // handler, so views can be updated directly.
    ProgressListenerAdapter listener = new ProgressListenerAdapter() {
      @Override
      public void onProgressUpdate(long currentBytes, long contentLength, boolean done) {
        // Progress messages still queued when cancel was pressed are ignored, so they do not bring
        // back the uploading state.
        if (uploadCall != null && uploadCall.isCanceled()) return;
        // 100 * currentBytes is computed as a long before dividing, so large files do not
        // overflow; 512 of 2048 bytes gives 25.
        int progress = (int) (100 * currentBytes / contentLength);
        updateStatus.setImageResource(R.mipmap.icon_update_status_uploading);
        updateText.setText("正在上传…");
        cancel.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
      }

      // These only call the empty base versions. The final dialog state is set by the HTTP
      // callbacks instead.
      @Override
      public void onStart(long currentBytes, long contentLength, boolean done) {
        super.onStart(currentBytes, contentLength, done);
      }

      @Override
      public void onFinish(long currentBytes, long contentLength, boolean done) {
        super.onFinish(currentBytes, contentLength, done);
      }
    };

    // Parameters go into the query string, not the multipart body. Keys are appended as given and
    // values are percent-encoded.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(CollectConfig.UPLOAD_URL);
    // With params name=x and stationId=7, the URL becomes UPLOAD_URL?name=x&stationId=7, with
    // pairs in HashMap iteration order rather than insertion order. isFirstFlag keeps the
    // ampersand off the first pair.
    if (params != null && params.size() > 0) {
      stringBuilder.append('?');

      boolean isFirstFlag = true;
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (!isFirstFlag) {
          stringBuilder.append("&");
        }

        isFirstFlag = false;

        stringBuilder.append(entry.getKey())
            .append("=")
            .append(Uri.encode(entry.getValue()));
      }
    }

    uploadCall = OkHttpUtils.upload(
        stringBuilder.toString(),
        zipPath,
        listener,
        new Callback() {
          @Override
          public void onFailure(Call call, final IOException e) {
            // OkHttp runs these callbacks on a background thread, so view changes are posted with
            // runOnUiThread. A cancelled call returns early, so the state set by the cancel button
            // stays.
            CollectDataActivity.this.runOnUiThread(() -> {
              if (call.isCanceled()) return;
              updateStatus.setImageResource(R.mipmap.icon_update_status_fail);
              updateText.setText("上传失败！");
              cancel.setVisibility(View.INVISIBLE);
              progressBar.setVisibility(View.INVISIBLE);
              dismissDelayed(dialog);
            });

            // The archive is removed on the callback thread whether or not the call was cancelled.
            FileUtils.deleteFile(zipPath);
          }

          @Override
          public void onResponse(Call call, Response response) {
            // The body is closed at once because only the status code is used, and the code stays
            // readable after closing.
            response.body().close();
            CollectDataActivity.this.runOnUiThread(() -> {
              if (call.isCanceled()) return;
              // Success only when response.code() equals HTTP_OK (200). Any other value shows the
              // failure state.
              if (response.code() == HttpURLConnection.HTTP_OK) {
                updateStatus.setImageResource(R.mipmap.icon_update_status_succ);
                updateText.setText("上传已完成！");
                cancel.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The upload is saved to CollectDataManager with status "1" and the station name.
                // It is then copied into the list item, so the row can be redrawn without
                // reloading.
                CollectDataManager.getInstance()
                    .updateCollectData(data.getId(), null, "1", params.get("stationName"));
                fileList.get(position).setUploaded("1");
                fileList.get(position).setOther(params.get("stationName"));
                adapter.notifyItemChanged(position);
              } else {
                updateStatus.setImageResource(R.mipmap.icon_update_status_fail);
                updateText.setText("上传失败！");
                cancel.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
              }
              // In both outcomes the status dialog closes two seconds later.
              dismissDelayed(dialog);
            });

            // As in onFailure, the archive is deleted once the reply has arrived.
            FileUtils.deleteFile(zipPath);
          }
        }
    );
  }

  /**
   * new Handler() binds to the calling thread's looper. Every caller here runs on the UI thread,
   * so the dismiss happens there after 2000 ms. A null dialog is ignored.
   */
  private void dismissDelayed(final Dialog dialog) {
    if (null == dialog) {
      return;
    }

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
      }
    }, 2000L);
  }

  /**
   * Requests continuous high-accuracy fixes with address data every 2000 ms, each delivered to
   * onLocationChanged. It runs only after permission is granted.
   */
  private void startLocation() {
    //初始化定位
    locationClient = new AMapLocationClient(this);
    //初始化定位参数
    locationOption = new AMapLocationClientOption();
    //设置定位回调监听
    locationClient.setLocationListener(this);
    //设置定位模式为高精度模式
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    locationOption.setNeedAddress(true);
    locationOption.setInterval(2000);
    locationOption.setOnceLocation(false);

    //给定位客户端对象设置定位参数
    locationClient.setLocationOption(locationOption);
    //启动定位
    locationClient.startLocation();
  }

  @Override
  public void onLocationChanged(AMapLocation loc) {
    // Only a fix with error code 0 updates the coordinates; a null or failed fix keeps the
    // previous values.
    if (null != loc) {
      //解析定位结果
      if (loc.getErrorCode() == 0) {
        latitude = loc.getLatitude();
        longitude = loc.getLongitude();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // locationClient is null when permission was denied, because startLocation never ran.
    if (locationClient != null) {
      locationClient.onDestroy();
    }
  }


  /**
   * Stores the station list that showUploadDialog reads for the wheel's names and for the ids sent
   * with uploads.
   */
  @Override
  public void setStationInfo(StationInfoBean stationInfo) {
    this.stationInfo = stationInfo;
  }

  @Override
  public void onResult(Boolean isSuccess) {

  }
}
