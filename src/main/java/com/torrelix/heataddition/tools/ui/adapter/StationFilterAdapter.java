/*
 * Supplies station filter rows to a list view, drawing each item's name and coloring the chosen
 * row. getView reuses recycled row views through a holder kept in the view tag, then bindItemView
 * fills it. setSelectedPosition and setItems change state and call notifyDataSetChanged so visible
 * rows are redrawn.
 */
package com.torrelix.heataddition.tools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.heataddition.tools.R;
import com.torrelix.heataddition.tools.net.entities.StationFilterBean;

import java.util.List;

public class StationFilterAdapter extends BaseAdapter  {

    private List<?> items;
    private Context context;
    private int selectedPosition = 0;

    public StationFilterAdapter(Context context, List<?> list) {
        this.context = context;
        this.items = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is not asked for any.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries the holder stored by setTag below, so no new view
            // lookup is needed.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_menu_station, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItemView(pos, holder);
        return convertView;
    }

    private void bindItemView(int pos, ViewHolder holder) {
        // Each item must be a StationFilterBean.DataBean; any other type in the list fails this
        // cast.
        holder.mText.setText(((StationFilterBean.DataBean) items.get(pos)).name);
        // With -1 no row is highlighted, and every row shows the unselected text color.
        if (selectedPosition != -1) {
            // With selectedPosition 2, row 2 is drawn blue and rows 0, 1 and 3 gray; the else
            // branches always set a color, so reused views never keep an old highlight.
            if (selectedPosition == pos)
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue_0780ED));
            else
                holder.mText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    public void setItems(List<StationFilterBean.DataBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @BindView(R.id.tv_down_menu_view)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
