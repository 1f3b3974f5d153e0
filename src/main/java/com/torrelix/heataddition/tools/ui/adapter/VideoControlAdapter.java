/*
 * Shows either one row per video device or a single placeholder row for the empty or error state.
 * One mode field decides this: setData, showEmpty and showError set it, and each calls
 * notifyDataSetChanged so the list rebinds. The mode is also the view type for every position, so
 * onCreateViewHolder picks one layout for the whole list. onBindViewHolder wires the retry button
 * on the error row and fills the name, station and status on device rows. Clicks go to the
 * listener given to setOnVideoItemListener.
 */
package com.torrelix.heataddition.tools.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.net.entities.VideoControlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频设备列表；没有设备或加载失败时只显示一项空白页/错误页
 */
public class VideoControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types double as the adapter's mode; every position reports the same one.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ERROR = 2;

    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setData. setData stores the caller's
     * list reference, and it must not be null, because video mode reads its size.
     */
    private List<VideoControlBean.DataBean> data = new ArrayList<>();
    private int type = TYPE_VIDEO;
    private VideoItemListener videoItemListener;

    public VideoControlAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns to video mode even after showEmpty or showError. An empty list here gives zero rows,
     * not the empty page, so callers must choose showEmpty themselves for that case.
     */
    public void setData(List<VideoControlBean.DataBean> data) {
        this.data = data;
        type = TYPE_VIDEO;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current data; getItemCount ignores it and reports one row until setData is called
     * again.
     */
    public void showEmpty() {
        type = TYPE_EMPTY;
        notifyDataSetChanged();
    }

    public void showError() {
        type = TYPE_ERROR;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 devices in video mode the list has 3 rows, and in empty or error mode it
        // has 1 row whatever data holds.
        return type == TYPE_VIDEO ? data.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? R.layout.item_video_empty
                : viewType == TYPE_ERROR ? R.layout.item_video_error : R.layout.item_video_control;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. No views are
        // cached, so onBindViewHolder looks them up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The empty row needs no binding; only the error and device rows get listeners.
        if (type == TYPE_ERROR) {
            holder.itemView.findViewById(R.id.tv_video_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoItemListener != null) videoItemListener.onRetry();
                }
            });
        } else if (type == TYPE_VIDEO) {
            // The click listener below captures this position and bean as they were at bind time.
            final VideoControlBean.DataBean bean = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_video_device_name)).setText(bean.getDeviceName());
            ((TextView) holder.itemView.findViewById(R.id.tv_video_station_name)).setText(bean.getStationName());
            ((TextView) holder.itemView.findViewById(R.id.tv_video_status)).setText(bean.getStatus() == 0 ? "离线" : "在线");
            // A status of 0 is shown as offline and any other value as online. The click passes
            // isOnline as status != 0, so it always agrees with the label.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; with none set, clicks do nothing.
                    if (videoItemListener != null) videoItemListener.onItemClick(v, position, bean.getStatus() != 0);
                }
            });
        }
    }

    public void setOnVideoItemListener(VideoItemListener videoItemListener) {
        this.videoItemListener = videoItemListener;
    }

    public interface VideoItemListener {
        void onItemClick(View view, int position, Boolean isOnline);

        void onRetry();
    }
}
