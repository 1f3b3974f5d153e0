/*
 * Lists locally collected files and uploads a chosen one. The user picks a station from a bottom
 * wheel dialog. The file is then zipped beside itself and sent with station, device, user and
 * location details as query parameters, while a second bottom dialog shows progress and the
 * outcome. Station data arrives asynchronously through the presenter into onStationInfo, and
 * coordinates come from AMap location callbacks. Both must arrive before an upload can use them:
 * station data is required, and the coordinates stay 0.0 until the first accepted fix. On a 200
 * response the database record and the in-memory list entry are both marked uploaded ("1") with
 * the station name, and the row is refreshed.
 */
package com.torrelix.collect.module.collect.view.activity;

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
import com.torrelix.collect.R;
import com.torrelix.collect.common.db.CollectDataManager;
import com.torrelix.collect.common.entities.FileBean;
import com.torrelix.collect.common.entities.StationInfoBean;
import com.torrelix.collect.module.collect.api.ApiUrls;
import com.torrelix.collect.module.collect.presenter.CollectDataPresenter;
import com.torrelix.collect.module.collect.presenter.CollectDataView;
import com.torrelix.collect.module.collect.http.upload.listener.progress.UploadProgressListener;
import com.torrelix.collect.module.collect.http.upload.client.UploadClient;
import com.torrelix.collect.module.collect.view.adapter.CollectDataAdapter;
import com.torrelix.common.utils.FileUtils;
import com.torrelix.common.utils.PrefUtils;
import com.torrelix.heataddition.lib_common.chart.ZipUtils;
import com.torrelix.heataddition.lib_ui.mvp.presenter.BasePresenter;
import com.torrelix.heataddition.lib_ui.mvp.view.activity.BaseMvpActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import rx.functions.Action1;

public class CollectDataActivity extends BaseMvpActivity implements AMapLocationListener,
        CollectDataView {

    private RecyclerView recyclerView;
    /**
     * Indexed by the adapter position passed to onUpload, so its order must match the data given
     * to the adapter.
     */
    private List<FileBean> collectFiles;
    private CollectDataAdapter adapter;
    /**
     * Null until onStationInfo runs, and showStationDialog refuses to open while it is null or
     * empty.
     */
    private StationInfoBean stationInfo;
    /**
     * latitude and longitude stay 0.0 until a fix is accepted in onLocationChanged, and are sent
     * as "latitude,longitude".
     */
    private double latitude;
    private double longitude;
    /**
     * Replaced by every call to uploadFile. The cancel button and the progress listener read this
     * field at the moment they run, not a captured call.
     */
    private Call uploadCall;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which is protected so a subclass can supply a different
        // presenter.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_data;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("采集列表");
        recyclerView = findViewById(R.id.collect_data);
        // 获取文件列表
        collectFiles = CollectDataManager.getInstance().getFileList();
        //设置RecyclerView的布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectDataAdapter(this);
        recyclerView.setAdapter(adapter);
        // Installed before the data check so the adapter can show it when no data is added.
        initEmptyView();
        if (collectFiles == null || collectFiles.size() == 0) {
            setHasData(false);
        } else {
            adapter.addData(collectFiles);
            setHasData(true);
        }
        // 点击上传后
        adapter.setUploadListener(new CollectDataAdapter.OnUploadClickListener() {
            @Override
            public void onUpload(FileBean data, int position) {
                showStationDialog(data, position);
            }
        });
        // 获取站信息
        String openId = PrefUtils.getString("open_id");
        ((CollectDataPresenter) presenter).getStationInfo(openId, this);
        // 获取定位权限
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((Action1<Boolean>) granted -> onLocationPermission(granted));
    }

    /**
     * Location starts only on a grant; otherwise a toast asks the user to enable location in
     * settings, and the coordinates stay 0.0.
     */
    private void onLocationPermission(Boolean aBoolean) {
        if (aBoolean) {
            startLocation();
        } else {
            Toast.makeText(this, "请到设置中开启定位权限！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initEmptyView() {
        // Inflating against recyclerView without attaching gives the view layout params, which are
        // then overwritten with the full screen size.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_content_margin,
                recyclerView, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        emptyView.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyView);
    }

    protected CollectDataPresenter buildPresenter() {
        return new CollectDataPresenter();
    }

    private void showStationDialog(FileBean data, int position) {
        // Needs at least one station; otherwise a toast asks the user to try again later and no
        // dialog is built.
        if (stationInfo == null || stationInfo.getData() == null || stationInfo.getData().size() <= 0) {
            Toast.makeText(this, "暂无站信息,请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(this, R.style.selectDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.upload_dialog);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_select_stand, null);
        dialog.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        // The dialog is anchored at the bottom and stretched to the full screen width.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        dialog.show();

        WheelView wheelView = view.findViewById(R.id.wheelView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wheelView.getLayoutParams();
        params.width = displayMetrics.widthPixels;
        wheelView.setLayoutParams(params);
        View cancel = view.findViewById(R.id.cancel);
        View confirm = view.findViewById(R.id.update);
        // Names are copied in the same order as stationInfo.getData(), so the wheel's selected
        // index maps straight back to that entry when the parameters are built.
        String[] items = new String[stationInfo.getData().size()];
        for (int i = 0; i < stationInfo.getData().size(); i++) {
            items[i] = stationInfo.getData().get(i).getName();
        }
        wheelView.setItems(items);
        wheelView.setCycleDisable(true);
        wheelView.setTextSize(18);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setTextColor(0x88FFFFFF, 0xFFFFFFFF);
        wheelView.setDividerColor(0xFF000000);
        wheelView.setFilterTouchesWhenObscured(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Confirm opens the upload status dialog, zips the file and starts the upload. The status
        // dialog cannot be cancelled by back or an outside touch, so only its cancel icon or the
        // timed dismissal closes it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog uploadDialog = new Dialog(CollectDataActivity.this, R.style.selectDialog);
                uploadDialog.setCancelable(false);
                Window window = uploadDialog.getWindow();
                window.setWindowAnimations(R.style.upload_dialog);
                View viewUpload = getLayoutInflater().inflate(R.layout.layout_dialog_update_status, null);
                uploadDialog.setContentView(viewUpload);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                layoutParams.width = displayMetrics.widthPixels;
                window.setAttributes(layoutParams);
                uploadDialog.show();

                ImageView statusImage = viewUpload.findViewById(R.id.update_status);
                TextView statusText = viewUpload.findViewById(R.id.update_text);
                ProgressBar progressBar = viewUpload.findViewById(R.id.progress);
                statusText.setText("正在上传…");
                statusImage.setImageResource(R.mipmap.icon_update_status_uploading);
                final ImageView cancel = viewUpload.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel stops the request, updates the status display and schedules the dismissal.
                        if (uploadCall != null) uploadCall.cancel();
                        statusText.setText("上传已取消");
                        statusImage.setImageResource(R.mipmap.icon_update_status_cancel);
                        cancel.setVisibility(View.GONE);
                        dismissDelayed(uploadDialog);
                    }
                });
                // Example: "/sdcard/collect/run1" gives filePath "/sdcard/collect" and fileName
                // "run1.zip", so the archive is written beside the source.
                String path = (data.getFile_path());
                String filePath = path.substring(0, path.lastIndexOf(File.separator));
                String fileName = path.substring(path.lastIndexOf(File.separator) + 1) + ".zip";
                try {
                    // If zipping throws, the failure state is shown and any partial archive is
                    // deleted. The status dialog is dismissed after the delay, the station dialog
                    // is cancelled, and no upload starts.
                    ZipUtils.zip(data.getFile_path(), filePath, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    statusImage.setImageResource(R.mipmap.icon_update_status_fail);
                    statusText.setText("上传失败！");
                    cancel.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    FileUtils.deleteFile(filePath + File.separator + fileName);
                    dismissDelayed(uploadDialog);
                    dialog.cancel();
                    return;
                }
                // The station id and name are read from the wheel's current selection when confirm
                // is pressed.
                HashMap<String, String> params = new HashMap<>();
                params.put("name", data.getName_collect());
                params.put("stationId", stationInfo.getData().get(wheelView.getSelectedIndex())
                        .getId());
                params.put("stationName", stationInfo.getData().get(wheelView.getSelectedIndex())
                        .getName());
                params.put("acqEquipment", Build.MODEL);
                params.put("location", latitude + "," + longitude);
                params.put("acqUser", PrefUtils.getString("userName"));
                String uploadPath = filePath + File.separator + fileName;
                // The upload runs asynchronously. Then the adapter's popup, if any, and the
                // station picker are closed, while the status dialog stays open for progress.
                uploadFile(data, position, params, uploadPath, uploadDialog, statusImage, statusText, cancel, progressBar);
                if (adapter.getPopupWindow() != null)
                    adapter.getPopupWindow().dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Builds the upload URL from params and sends the zip at uploadPath through UploadClient with
     * a progress listener. Results are reported in the status views passed in, and the zip is
     * deleted once the call fails or responds.
     */
    private void uploadFile(FileBean data, int position, HashMap<String, String> params,
                            String uploadPath, Dialog dialog, ImageView statusImage,
                            TextView statusText, ImageView cancel, ProgressBar progressBar) {
        //实现自己的ProgressListener 来回调当前的上传进度
        UploadProgressListener listener = new UploadProgressListener() {
            @Override
            public void onProgress(long currentBytesCount, long totalBytesCount, boolean done) {
                // Once the call is cancelled, further progress is ignored so the cancelled status
                // shown by the cancel button is not overwritten.
                if (uploadCall != null && uploadCall.isCanceled()) return;
                // Multiplying before dividing keeps integer division from truncating early.
                // Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                int progress = (int) ((currentBytesCount * 100) / totalBytesCount);
                // Each progress update resets the image, text and cancel icon to the uploading
                // state.
                statusImage.setImageResource(R.mipmap.icon_update_status_uploading);
                statusText.setText("正在上传…");
                cancel.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }

            // onStart and onFinish only defer to the base listener.
            @Override
            public void onStart(long currentBytesCount, long totalBytesCount, boolean done) {
                super.onStart(currentBytesCount, totalBytesCount, done);
            }

            @Override
            public void onFinish(long currentBytesCount, long totalBytesCount, boolean done) {
                super.onFinish(currentBytesCount, totalBytesCount, done);

            }
        };
        // Builds UPLOAD_URL?k1=v1&k2=v2. Pair order follows HashMap iteration, which is
        // unspecified. Values are percent-encoded.
        StringBuilder parameters = new StringBuilder();
        parameters.append(ApiUrls.UPLOAD_URL);
        if (params != null && params.size() > 0) {
            boolean first = true;
            parameters.append('?');
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    parameters.append("&");
                }
                first = false;
                parameters.append(entry.getKey());
                parameters.append("=");
                parameters.append(Uri.encode(entry.getValue()));
            }
        }
        // Stored in the field before enqueue so the cancel button can reach the call while it is
        // running.
        uploadCall = UploadClient.getInstance().getOkHttpClient()
                .newCall(UploadClient.buildRequest(parameters.toString(), uploadPath, listener));
        // OkHttp calls these callbacks on a background thread, so all view changes are posted with
        // runOnUiThread.
        uploadCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        CollectDataActivity.this.runOnUiThread(() -> {
                            // A cancelled call skips this, since the cancel button has already set
                            // the status and scheduled the dismissal.
                            if (call.isCanceled()) return;
                            statusImage.setImageResource(R.mipmap.icon_update_status_fail);
                            statusText.setText("上传失败！");
                            cancel.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            dismissDelayed(dialog);

                        });
                        // Runs outside the UI lambda, so the zip is deleted at once, whether or
                        // not the call was cancelled.
                        FileUtils.deleteFile(uploadPath);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        CollectDataActivity.this.runOnUiThread(() -> {
                            if (call.isCanceled()) return;
                            // Only status 200 counts as success; any other code, such as 201 or
                            // 500, shows the failure state.
                            if (response.code() == 200) {
                                statusImage.setImageResource(R.mipmap.icon_update_status_succ);
                                statusText.setText("上传已完成！");
                                cancel.setVisibility(View.INVISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                // Persists the uploaded flag and station name by record id, then
                                // mirrors both into the in-memory entry so the refreshed row
                                // matches the database.
                                CollectDataManager.getInstance().updateFile(data.getId(), null,
                                        "1", params.get("stationName"));
                                collectFiles.get(position).setUploaded("1");
                                collectFiles.get(position).setOther(params.get("stationName"));
                                adapter.notifyItemChanged(position);
                            } else {
                                statusImage.setImageResource(R.mipmap.icon_update_status_fail);
                                statusText.setText("上传失败！");
                                cancel.setVisibility(View.INVISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                            dismissDelayed(dialog);
                        });
                        // The zip is removed whatever the status code.
                        FileUtils.deleteFile(uploadPath);
                        // The UI lambda reads only response.code(), not the body, so closing here,
                        // possibly before the lambda runs, does not affect it.
                        response.close();
                    }
                });
    }

    /**
     * Waits 2000 ms so the final status stays visible before the dialog closes; a null dialog is
     * ignored. new Handler() binds to the calling thread's looper, and every shown caller runs on
     * the UI thread.
     */
    private void dismissDelayed(Dialog dialog) {
        if (dialog == null)
            return;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明locationOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Creates a fresh client and options, registers this activity as the listener, applies
     * high-accuracy mode and the other options, then starts locating. Fixes arrive in
     * onLocationChanged.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.b(true);
        locationOption.a(2000);
        locationOption.a(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null updates are ignored. Coordinates are stored only when c() returns 0; otherwise the
        // last stored values are kept.
        if (aMapLocation == null) return;
        if (aMapLocation.c() == 0) {
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if startLocation ran, which happens only after the location
        // permission was granted.
        if (locationClient != null) locationClient.b();
    }

    @Override
    public void onStationInfo(StationInfoBean stationInfo) {
        this.stationInfo = stationInfo;
    }

    @Override
    public void onResult(Boolean isSuccess) {

    }
}
