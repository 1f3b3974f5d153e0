/*
 * Drop-down list adapter for station filter entries. Each row shows a station's name in blue when
 * its position is the selected one and in gray otherwise. Rows are reused through a ViewHolder
 * kept in the view's tag, and setSelectedPosition redraws the list.
 */
package com.torrelix.heataddition.message.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.heataddition.message.R;
import com.torrelix.heataddition.message.net.entities.StationInfoBean;

import java.util.List;

public class StationFilterAdapter extends BaseAdapter {
    private Context context;
    private List<?> data;
    /**
     * Starts at 0, so the first row is highlighted until another position is set. A value of -1
     * leaves the text colors untouched.
     */
    private int selectedPosition = 0;


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public StationFilterAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }



    @Override
    public int getCount() {
        // Null and empty data both give a count of 0.
        if (data != null && !data.isEmpty()) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        if (v != null) {
            // A recycled view already carries its holder in its tag, so inflation and view lookup
            // are skipped.
            viewHolder = (ViewHolder) v.getTag();
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_down_menu, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        }

        bindView(position, viewHolder);

        return v;
    }


    private void bindView(final int position, ViewHolder viewHolder) {
        // Items are cast to StationInfoBean.DataBean even though the field is List<?>, so the list
        // must hold only that type.
        viewHolder.mText.setText(((StationInfoBean.DataBean) data.get(position)).name);
        // With -1 no color is set, so a recycled row keeps whatever color it had before.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.blue_0780ED));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.gray_999999));
            }
        }
    }

    public void setData(List<StationInfoBean.DataBean> data) {
        // This does not call notifyDataSetChanged, so the caller must refresh the list after
        // replacing data.
        this.data= data;
    }

    static class ViewHolder {
        @BindView(R.id.tv_down_menu_view)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
