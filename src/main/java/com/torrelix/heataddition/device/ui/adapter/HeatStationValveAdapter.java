/*
 * Lists HeatStationObj valves in item_heat_station_valve rows with name, valve status name and
 * opening, and reports a tap on a row to one optional listener. setData copies the given list into
 * the adapter's own list and tells the RecyclerView that every row changed, so the list must be
 * non-null.
 */
package com.torrelix.heataddition.device.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.heataddition.device.R;
import com.torrelix.heataddition.device.net.entities.HeatStationObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 换热站调节阀列表：名称、状态、开度；点行看详情
 */
public class HeatStationValveAdapter extends RecyclerView.Adapter<HeatStationValveAdapter.ViewHolder> {

    public interface ItemClickListener {
        /**
         * sel is always false from this adapter; view is the tapped row.
         */
        void onItemClick(View view, int position, Boolean sel);
    }

    private final Context context;
    private final List<HeatStationObj> data = new ArrayList<>();
    private ItemClickListener listener;

    public HeatStationValveAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HeatStationObj> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_heat_station_valve, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HeatStationObj obj = data.get(position);
        holder.name.setText(obj.getName());
        holder.status.setText(obj.getValveStatusName());
        holder.progress.setText(obj.getProgress());
        // The listener is looked up on each tap, so setOnItemClickListener may be called after
        // rows are already bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after rows move. It is -1 (NO_POSITION) while an update is pending.
                listener.onItemClick(v, holder.getAdapterPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;
        final TextView progress;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_valve_name);
            status = itemView.findViewById(R.id.tv_valve_status);
            progress = itemView.findViewById(R.id.tv_valve_progress);
        }
    }
}
