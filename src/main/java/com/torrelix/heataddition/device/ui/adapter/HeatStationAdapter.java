/*
 * Lists HeatStationObj boilers in item_heat_station_boiler rows that show name, score and status
 * name, plus an action icon chosen by the status code. A tap on the row goes to onItemClick and a
 * tap on the icon goes to onItemChildClick; both pass the current adapter position, and sel is
 * always false. setData copies the given list into the adapter's own list and tells the
 * RecyclerView that every row changed.
 */
package com.torrelix.heataddition.device.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.net.entities.HeatStationObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 换热站锅炉列表：名称、评分、状态；点行看详情，点右侧按钮启停（状态 0 离线、2 运行、4 停炉）
 */
public class HeatStationAdapter extends RecyclerView.Adapter<HeatStationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Boolean sel);

        void onItemChildClick(View view, int position, Boolean sel);
    }

    private final Context context;
    private final List<HeatStationObj> data = new ArrayList<>();
    private OnItemClickListener listener;

    public HeatStationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HeatStationObj> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_heat_station_boiler, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HeatStationObj obj = data.get(position);
        holder.name.setText(obj.getName());
        // A missing score shows as empty text; otherwise the label is followed by the value, so a
        // score of 92 becomes "评分 92".
        holder.score.setText(obj.getEvaluationScore() == null ? "" : "评分 " + obj.getEvaluationScore());
        holder.status.setText(obj.getStoveStatusName());
        // The status is compared with the literal first, so a null status falls through to the
        // last branch instead of throwing.
        if ("0".equals(obj.getStoveStatus())) {
            holder.action.setImageResource(R.mipmap.icon_heat_off_line);
        } else if ("2".equals(obj.getStoveStatus())) {
            holder.action.setImageResource(R.mipmap.icon_heat_on);
        } else if ("4".equals(obj.getStoveStatus())) {
            holder.action.setImageResource(R.mipmap.icon_heat_stop);
        } else {
            // Rows are recycled, so an unknown status must clear the icon. Otherwise the row would
            // keep the icon of the item it showed before.
            holder.action.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), false);
            }
        });
        // Setting a listener makes the icon clickable, so the icon consumes its own tap and that
        // tap does not also fire the row's onItemClick.
        holder.action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(v, holder.getAdapterPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView score;
        final TextView status;
        final ImageView action;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_heat_boiler_name);
            score = itemView.findViewById(R.id.tv_heat_evaluate);
            status = itemView.findViewById(R.id.tv_heat_device_statue_name);
            action = itemView.findViewById(R.id.iv_station_item_device_statue);
        }
    }
}
