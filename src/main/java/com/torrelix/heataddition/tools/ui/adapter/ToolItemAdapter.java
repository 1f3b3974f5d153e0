/*
 * Adapter for a ListView of rows, each showing a name, a value with its unit and an optional
 * divider. Rows are recycled through an ItemViewHolder kept in the row view's tag. A tap on a row
 * passes the view, its position and the item's isSelect flag to the registered listener.
 */
package com.torrelix.heataddition.tools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.net.entities.CommonBaseBean;

import java.util.List;

public class ToolItemAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in; getCount and getView read it directly.
     */
    private List<CommonBaseBean> items = null;
    private OnItemClickListener itemClickListener;
    private Context context;

    public ToolItemAdapter(Context context, List<CommonBaseBean> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when the list order changes.
        return position;
    }


    class ItemViewHolder {
        public RelativeLayout rowLayout;
        public TextView nameView;
        public ImageView selectIcon;
        public TextView unitView;
        public TextView valueView;
        public View dividerView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.month_item, parent, false);
            holder = new ItemViewHolder();
            holder.rowLayout = convertView.findViewById(R.id.rv_item);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.unitView = convertView.findViewById(R.id.tv_tools_item_value_unit);
            holder.valueView = convertView.findViewById(R.id.tv_tools_item_value);
            holder.selectIcon = convertView.findViewById(R.id.tv_select);
            holder.dividerView = convertView.findViewById(R.id.v_divider);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final CommonBaseBean item = items.get(position);
        // Null or blank text becomes "", so a recycled row never keeps an earlier item's text;
        // value and unit follow the same rule. For example, a name of "  " trims to "" and the row
        // shows an empty name.
        if (item.name == null || "".equals(item.name.trim())) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(item.name);
        }

        if (item.value == null || "".equals(item.value.trim())) {
            holder.valueView.setText("");
        } else {
            holder.valueView.setText(item.value);
        }

        if (item.unit == null || "".equals(item.unit.trim())) {
            holder.unitView.setText("");
        } else {
            holder.unitView.setText(item.unit);
        }

        if (item.isHaveDivide) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            holder.dividerView.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is set on each bind, so it reports this row's position rather than the
        // one the recycled view last showed. setOnItemClickListener must have been called before
        // any tap.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, item.isSelect);

            }
        });
        return convertView;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, Boolean isSelect);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
