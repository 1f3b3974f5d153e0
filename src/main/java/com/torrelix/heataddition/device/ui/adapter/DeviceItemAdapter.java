/*
 * Shows RecycleItemModel rows inflated from item_device_sum, with the model's name and value in
 * two text views. Taps go to one optional listener as the row's adapter position. The adapter
 * keeps its own list, and setData replaces that list wholesale.
 */
package com.torrelix.heataddition.device.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.heataddition.R;
import com.torrelix.heataddition.device.net.entities.RecycleItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总指标列表：每行 名称(单位) / 数值，点击回调行号
 */
public class DeviceItemAdapter extends RecyclerView.Adapter<DeviceItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * The adapter owns this copy, so later edits to the list passed to setData don't reach the
     * adapter until setData is called again.
     */
    private final List<RecycleItemModel> data = new ArrayList<>();
    private OnItemClickListener listener;

    public DeviceItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * list must be non-null, since addAll throws on null.
     */
    public void setData(List<RecycleItemModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_sum, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RecycleItemModel model = data.get(position);
        holder.name.setText(model.name);
        holder.value.setText(model.value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current index even if items moved after
                    // binding. It is -1 (NO_POSITION) while an adapter update is pending, and the
                    // listener has to tolerate that.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            value = itemView.findViewById(R.id.tv_item_value);
        }
    }
}
