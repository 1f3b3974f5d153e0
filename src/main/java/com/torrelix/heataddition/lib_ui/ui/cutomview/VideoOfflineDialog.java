/*
 * Passes the video_offline_tips string to the inherited setContentView(String) during
 * construction, so the text is in place before the dialog is shown.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 视频设备离线提示
 */
public class VideoOfflineDialog extends CommonDeviceDialog {

    public VideoOfflineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(context.getString(R.string.video_offline_tips));
    }
}
