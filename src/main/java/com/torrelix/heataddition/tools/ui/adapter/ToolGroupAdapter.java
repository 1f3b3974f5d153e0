/*
 * Shows a list of groups, each with a title and a nested ListView of rows built by
 * ToolItemAdapter. Each bind copies the group's ProfessionItemModel entries into CommonBaseBean
 * rows. Taps on a title or a row go to OnGroupClickListener with the group position and, for rows,
 * the row position. The last group is inflated from a footer layout but bound the same way.
 */
package com.torrelix.heataddition.tools.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.net.entities.CommonBaseBean;
import com.torrelix.heataddition.tools.net.entities.ProfessionItemModel;
import com.torrelix.heataddition.tools.net.entities.RecycleItemModel;

import java.util.ArrayList;
import java.util.List;

public class ToolGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as given, not copied. setGroups swaps it and turns null into an empty list, while the
     * constructor stores whatever it is passed.
     */
    private List<RecycleItemModel> groups;
    /**
     * Must be set before any title or row is tapped, because the click handlers call it without a
     * null check.
     */
    private OnGroupClickListener groupClickListener;
    private Context context;

    public ToolGroupAdapter(Context context, List<RecycleItemModel> groups) {
        this.context = context;
        this.groups = groups;
    }


    /**
     * With three groups, positions 0 and 1 get type 0 and position 2 gets type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // the last group uses the footer layout
        return position == groups.size() - 1 ? 1 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are read through the same GroupViewHolder, so each must hold the item_title
        // and lv_content views.
        return new GroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_my_tools_recycleview : R.layout.item_my_tools_foot_recycleview, parent, false));
    }


    /**
     * On null the adapter is given a new empty list; otherwise the given list replaces the
     * current one.
     */
    public void setGroups(List<RecycleItemModel> groups) {
        if (groups != null)
            this.groups = groups;
        else
            this.groups = new ArrayList<>();
        notifyDataSetChanged();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        private ListView itemListView;

        public GroupViewHolder(View convertView) {
            super(convertView);
            titleView = convertView.findViewById(R.id.item_title);
            itemListView = convertView.findViewById(R.id.lv_content);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final RecycleItemModel item = groups.get(position);
        GroupViewHolder holder = (GroupViewHolder) h;
        // A null group leaves the holder as it was last bound, so a recycled row keeps showing its
        // earlier content.
        if (null != item) {
            if (null != item.titleName) {
                holder.titleView.setText(item.titleName);
                holder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupClickListener.onGroupClick(position);
                    }
                });
            } else {
                // Resetting the text and listener keeps a recycled holder from showing, or firing
                // for, an earlier group.
                holder.titleView.setText(null);
                holder.titleView.setOnClickListener(null);
            }
            if (null != item.modelList && item.modelList.size() > 0) {
                List<CommonBaseBean> datas = new ArrayList<>();
                for (ProfessionItemModel data : item.modelList) {
                    datas.add(new CommonBaseBean(data.name, data.value, data.valueUnit, data.isSelected, data.isHaveDivider));
                }
                // A new child adapter is made on every bind. Its row handler reports the group
                // position captured at bind time together with the row position.
                final ToolItemAdapter itemAdapter = new ToolItemAdapter(this.context, datas);
                holder.itemListView.setAdapter(itemAdapter);
                itemAdapter.setOnItemClickListener(new ToolItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1, Boolean isSelect) {
                        groupClickListener.onChildClick(position, position1);
                    }
                });
            } else {
                // A null or empty model list empties the nested ListView.
                holder.itemListView.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnGroupClickListener {
        void onGroupClick(int position);

        void onChildClick(int position, int childPosition);
    }

    public void setOnGroupClickListener(OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }
}
